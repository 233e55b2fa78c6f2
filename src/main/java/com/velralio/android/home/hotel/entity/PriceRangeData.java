package com.velralio.android.home.hotel.entity;

public class PriceRangeData {
    private String maxPrice;
    private String minPrice;
    private String priceRangeTitle;

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getPriceRangeTitle() {
        return priceRangeTitle;
    }
}
