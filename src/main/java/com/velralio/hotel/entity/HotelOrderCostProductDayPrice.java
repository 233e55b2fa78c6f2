/*
 * Holds one night's room price in RMB with its date string, breakfast text and a flag for whether
 * to show breakfast, all private and reached only through accessors.
 */
package com.velralio.hotel.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class HotelOrderCostProductDayPrice implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String breakFast;
    private String date;
    private boolean isShowBreakfast;
    private double priceRMB;

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getPriceRMB() {
        return this.priceRMB;
    }

    public void setPriceRMB(double priceRMB) {
        this.priceRMB = priceRMB;
    }

    public String getBreakFast() {
        return this.breakFast;
    }

    public void setBreakFast(String breakFast) {
        this.breakFast = breakFast;
    }

    public boolean isShowBreakfast() {
        return this.isShowBreakfast;
    }

    /**
     * Bean naming maps isShowBreakfast and setShowBreakfast to the property showBreakfast, not to
     * the field name isShowBreakfast.
     */
    public void setShowBreakfast(boolean isShowBreakfast) {
        this.isShowBreakfast = isShowBreakfast;
    }
}
