package com.velralio.hotel.entity;

import java.io.Serializable;

public class DiscountKindInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String productName;
    private Double productAmount;
    private Double reduceAmount;
    private String reduceName;

    public String getProductName() {
        return productName;
    }

    public Double getProductAmount() {
        return productAmount;
    }

    public Double getReduceAmount() {
        return reduceAmount;
    }

    public String getReduceName() {
        return reduceName;
    }
}
