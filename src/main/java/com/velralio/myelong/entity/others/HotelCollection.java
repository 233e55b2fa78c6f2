package com.velralio.myelong.entity.others;

import java.io.Serializable;

/**
 * A hotel the member collected: the hotel, its price then and now, its rating and when it was collected.
 */
public class HotelCollection implements Serializable {
    public String hotelId;

    public String hotelName;

    public String hotelNameEn;

    public String cityId;

    public String cityName;

    public String busiLine;

    public String address;

    public String trafficInfo;

    public String picUrl;

    public double price;

    public double collectionPrice;

    public double rating;

    public String ratingTips;

    public int totalComment;

    public long collectionTime;

    public String timeDesc;

    public boolean isOffline;

    public boolean isChecked;
}
