package com.velralio.hotel.entity;

import java.io.Serializable;

public class AdditionProductCommon implements Serializable {
    private static final long serialVersionUID = 1L;

    private String productCode;
    private String productKindCode;

    public String getProductCode() {
        return productCode;
    }

    public String getProductKindCode() {
        return productKindCode;
    }
}
