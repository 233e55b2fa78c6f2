package com.velralio.hotel.entity;

import java.io.Serializable;

public class InvoicePayStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    private int detailType;
    private int transactionProcessType;
    private Integer canRefundAmount;
    private int transactionStatus;

    public int getDetailType() {
        return detailType;
    }

    public int getTransactionProcessType() {
        return transactionProcessType;
    }

    public Integer getCanRefundAmount() {
        return canRefundAmount;
    }

    public int getTransactionStatus() {
        return transactionStatus;
    }
}
