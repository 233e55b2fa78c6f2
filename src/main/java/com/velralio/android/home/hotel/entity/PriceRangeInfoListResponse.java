package com.velralio.android.home.hotel.entity;

public class PriceRangeInfoListResponse {
    private String priceRangeInfoList;

    public String getPriceRangeInfoList() {
        return priceRangeInfoList;
    }
}
