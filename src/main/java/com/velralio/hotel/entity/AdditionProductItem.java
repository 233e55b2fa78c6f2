package com.velralio.hotel.entity;

import java.io.Serializable;

public class AdditionProductItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String productKindCode;
    private String productCode;
    private String productShowName;
    private Double productAmount;
    private String productTitle;

    public String getProductKindCode() {
        return productKindCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductShowName() {
        return productShowName;
    }

    public Double getProductAmount() {
        return productAmount;
    }

    public String getProductTitle() {
        return productTitle;
    }

    private boolean additionFree;
    private boolean additionPriceClaim;

    public boolean isAdditionFree() {
        return additionFree;
    }

    public boolean isAdditionPriceClaim() {
        return additionPriceClaim;
    }
}
