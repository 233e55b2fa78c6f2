package com.velralio.hotel.entity;

import java.io.Serializable;

public class ProductPromotionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;
    private String id;
    private double trueUpperlimit;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public double getTrueUpperlimit() {
        return trueUpperlimit;
    }
}
