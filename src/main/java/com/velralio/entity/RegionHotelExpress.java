package com.velralio.entity;

public class RegionHotelExpress {
    private String minPrice;
    private String score;
    private String mallName;
    private String distance;

    public String getMinPrice() {
        return minPrice;
    }

    public String getScore() {
        return score;
    }

    public String getMallName() {
        return mallName;
    }

    public String getDistance() {
        return distance;
    }
}
