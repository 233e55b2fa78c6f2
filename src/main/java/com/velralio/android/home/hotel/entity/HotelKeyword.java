package com.velralio.android.home.hotel.entity;

public class HotelKeyword {
    private String brandHotelFilterInfo;
    private String priceInfo;
    private String starInfo;

    public String getBrandHotelFilterInfo() {
        return brandHotelFilterInfo;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public String getStarInfo() {
        return starInfo;
    }
}
