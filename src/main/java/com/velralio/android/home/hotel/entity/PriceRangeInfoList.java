package com.velralio.android.home.hotel.entity;

public class PriceRangeInfoList {
    private String destData;
    private String priceRange;

    public String getDestData() {
        return destData;
    }

    public String getPriceRange() {
        return priceRange;
    }
}
