package com.velralio.hotel.entity;

import java.io.Serializable;

public class ExpensivePayInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String productName;
    private String productAmount;

    public String getProductName() {
        return productName;
    }

    public String getProductAmount() {
        return productAmount;
    }
}
