package com.velralio.android.home.hotel.glentity;

public class GlobalHotelSearchFilterEntity {
    public String checkInDate;
    public String checkOutDate;
    public String country;
    public String globalCityName;
    public String highestPrice;
    public String lowestPrice;
    public String regionId;
    public String roomInfos;
}
