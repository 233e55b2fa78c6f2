package com.velralio.hotel.entity;

import java.io.Serializable;

public class ProductDayPriceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String rmbPrice;
    private String date;
    public String addBedPriceOrigin;
    private String price;
    private int breakFastNumber;
    public String bonusSaleCost;
    public String saleCost;
    public String currency;
    public String isAddBed;
    public String status;
    public String salePriceWithDrrSubCoupon;
    private boolean hasBreakFast;

    public String getRmbPrice() {
        return rmbPrice;
    }

    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }

    public int getBreakFastNumber() {
        return breakFastNumber;
    }

    public boolean isHasBreakFast() {
        return hasBreakFast;
    }



    public void setPrice(String price) {
        this.price = price;
    }

    public void setRmbPrice(String rmbPrice) {
        this.rmbPrice = rmbPrice;
    }
}
