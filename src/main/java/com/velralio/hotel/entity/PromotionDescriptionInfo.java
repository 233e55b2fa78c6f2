package com.velralio.hotel.entity;

import java.io.Serializable;

public class PromotionDescriptionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String des;
    private String color;
    private int type;

    public String getDes() {
        return des;
    }

    public String getColor() {
        return color;
    }

    public int getType() {
        return type;
    }
}
