package com.velralio.hotel.entity;

import java.io.Serializable;

public class VerifyProductBeforeCreateOrderPrice implements Serializable {
    private static final long serialVersionUID = 1L;

    private String availableDate;
    private String finalPrice;
    private String finalPirceInRMB;

    public String getAvailableDate() {
        return availableDate;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getFinalPirceInRMB() {
        return finalPirceInRMB;
    }
}
