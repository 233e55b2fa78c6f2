package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelInvoiceInfoList implements Serializable {
    private static final long serialVersionUID = 1L;

    private java.util.List<com.velralio.hotel.entity.InvoiceItem> invoiceItems;
    private double payAmount;
    private String tradeNo;
    private String notifyUrl;
    private int businessType;
    private com.velralio.hotel.entity.InvoicePayStatus invoicePayStatus;
    public double delieverFeeType;
    public Double delieverFeeAmount;

    public java.util.List<com.velralio.hotel.entity.InvoiceItem> getInvoiceItems() {
        return invoiceItems;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public int getBusinessType() {
        return businessType;
    }

    public com.velralio.hotel.entity.InvoicePayStatus getInvoicePayStatus() {
        return invoicePayStatus;
    }
}
