package com.velralio.hotel.entity;

import java.io.Serializable;

public class ReissueInvoiceEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String hotelName;
    private int roomNum;
    private String orderNo;
    private int paymentFlowType;
    private java.math.BigDecimal payMoney;
    private java.util.List<com.velralio.hotel.entity.InvoiceOpenType> invoiceClass;

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPaymentFlowType(int paymentFlowType) {
        this.paymentFlowType = paymentFlowType;
    }

    public void setPayMoney(java.math.BigDecimal payMoney) {
        this.payMoney = payMoney;
    }

    public void setInvoiceClass(java.util.List<com.velralio.hotel.entity.InvoiceOpenType> invoiceClass) {
        this.invoiceClass = invoiceClass;
    }

    private String invoiceMode;

    public void setInvoiceMode(String invoiceMode) {
        this.invoiceMode = invoiceMode;
    }

    private String checkInDate;
    private String checkOutDate;

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    private String creditChannelId;

    public void setCreditChannelId(String creditChannelId) {
        this.creditChannelId = creditChannelId;
    }

    private java.math.BigDecimal invoiceMoney;

    public void setInvoiceMoney(java.math.BigDecimal invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }
}
