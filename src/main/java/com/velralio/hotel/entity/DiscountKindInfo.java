package com.velralio.hotel.entity;

import java.io.Serializable;

public class DiscountKindInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String productName;
    private double productAmount;
    private double reduceAmount;
    private String reduceName;

    public String getProductName() {
        return productName;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public double getReduceAmount() {
        return reduceAmount;
    }

    public String getReduceName() {
        return reduceName;
    }
}
