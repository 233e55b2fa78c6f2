package com.velralio.hotel.entity;

import java.io.Serializable;

public class RoomGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    private com.velralio.hotel.entity.RoomGroupInfo roomInfo;
    private String minAveragePriceSubTotal;
    private String minAveragePriceRmb;
    private boolean showMinAveragePriceSub;

    public com.velralio.hotel.entity.RoomGroupInfo getRoomInfo() {
        return roomInfo;
    }

    public String getMinAveragePriceSubTotal() {
        return minAveragePriceSubTotal;
    }

    public String getMinAveragePriceRmb() {
        return minAveragePriceRmb;
    }

    public boolean getShowMinAveragePriceSub() {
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
