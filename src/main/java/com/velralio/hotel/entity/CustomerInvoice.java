package com.velralio.hotel.entity;

import java.io.Serializable;

public class CustomerInvoice implements Serializable {
    private static final long serialVersionUID = 1L;

    public double delieverFeeType;
    public String delieverFeeAmount;

}
