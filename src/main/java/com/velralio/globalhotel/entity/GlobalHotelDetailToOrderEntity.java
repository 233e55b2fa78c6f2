/*
 * Serializable bundle of everything the order screen reads. globalHotelOrder starts non-null so
 * callers can fill its fields directly, while the Calendars and room person stay null until set.
 * Every field type must stay Serializable for Intent transport.
 */
package com.velralio.globalhotel.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 详情页进入填单页时携带的参数。
 */
public class GlobalHotelDetailToOrderEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public GlobalHotelOrder globalHotelOrder = new GlobalHotelOrder();
    public Calendar checkInDate;
    public Calendar checkOutDate;
    public int checkInNightCount;
    public IHotelRoomPerson hotelRoomPerson;
    public int locationId;
    public int regionId;
    public String mapUrl;
    public String hotelShareInfo;
    public String hotelInsureInfos;
    public String channelId;
    public boolean showRoomDetailHeaderPic;
    public int minQuantityPerOrder;
    public boolean isLowestPriceInclodeTax;
    public int prePagePrice;
}
