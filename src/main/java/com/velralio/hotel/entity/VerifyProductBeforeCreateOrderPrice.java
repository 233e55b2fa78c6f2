package com.velralio.hotel.entity;

import java.io.Serializable;

public class VerifyProductBeforeCreateOrderPrice implements Serializable {
    private static final long serialVersionUID = 1L;

    private String availableDate;
    private double finalPrice;
    private double finalPirceInRMB;

    public String getAvailableDate() {
        return availableDate;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public double getFinalPirceInRMB() {
        return finalPirceInRMB;
    }
}
