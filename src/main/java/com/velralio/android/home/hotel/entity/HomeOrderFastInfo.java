package com.velralio.android.home.hotel.entity;

public class HomeOrderFastInfo {
    private String mon;
    private String orderId;
    private String year;

    public String getMon() {
        return mon;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getYear() {
        return year;
    }
}
