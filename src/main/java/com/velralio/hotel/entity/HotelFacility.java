package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelFacility implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
