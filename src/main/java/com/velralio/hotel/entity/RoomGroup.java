package com.velralio.hotel.entity;

import java.io.Serializable;

public class RoomGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    private com.velralio.hotel.entity.RoomGroupInfo roomInfo;
    private double minAveragePriceSubTotal;
    private double minAveragePriceRmb;
    private double showMinAveragePriceSub;

    public com.velralio.hotel.entity.RoomGroupInfo getRoomInfo() {
        return roomInfo;
    }

    public double getMinAveragePriceSubTotal() {
        return minAveragePriceSubTotal;
    }

    public double getMinAveragePriceRmb() {
        return minAveragePriceRmb;
    }

    public double getShowMinAveragePriceSub() {
        return showMinAveragePriceSub;
    }

    private boolean available;

    public boolean getAvailable() {
        return available;
    }

    private String name;

    public String getName() {
        return name;
    }
}
