package com.velralio.entity;

public class LocalGrouponEntity {
    private String usableDate;
    private String qiandianUrl;
    private String title;
    private int grouponId;
    private int prodId;
    private String prodName;
    private int payType;
    private double salePrice;
    private int byLimit;
    private double expressFee;
    private int invoiceMode;
    private String endSaleDate;
    private String telNo;
    private String address;

    public void setUsableDate(String arg0) {
        this.usableDate = arg0;
    }

    public void setQiandianUrl(String arg0) {
        this.qiandianUrl = arg0;
    }

    public void setTitle(String arg0) {
        this.title = arg0;
    }

    public void setGrouponId(int arg0) {
        this.grouponId = arg0;
    }

    public void setProdId(int arg0) {
        this.prodId = arg0;
    }

    public void setProdName(String arg0) {
        this.prodName = arg0;
    }

    public void setPayType(int arg0) {
        this.payType = arg0;
    }

    public void setSalePrice(double arg0) {
        this.salePrice = arg0;
    }

    public void setByLimit(int arg0) {
        this.byLimit = arg0;
    }

    public void setExpressFee(double arg0) {
        this.expressFee = arg0;
    }

    public void setInvoiceMode(int arg0) {
        this.invoiceMode = arg0;
    }

    public void setEndSaleDate(String arg0) {
        this.endSaleDate = arg0;
    }

    public void setTelNo(String arg0) {
        this.telNo = arg0;
    }

    public void setAddress(String arg0) {
        this.address = arg0;
    }
}
