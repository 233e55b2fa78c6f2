package com.velralio.android.home.hotel.entity;

import java.util.ArrayList;

public class PriceRangeInfoList {
    private String destData;
    private ArrayList<com.velralio.android.home.hotel.entity.PriceRangeData> priceRange;

    public String getDestData() {
        return destData;
    }

    public ArrayList<com.velralio.android.home.hotel.entity.PriceRangeData> getPriceRange() {
        return priceRange;
    }
}
