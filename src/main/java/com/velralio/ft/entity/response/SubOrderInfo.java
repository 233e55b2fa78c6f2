/*
 * One part of a payment, listed in GetPayInfoResp's subOrderList, with its number, integer type,
 * title, description and amount. Fields are private and reached only through plain getters and
 * setters that store values unchanged.
 */
package com.velralio.ft.entity.response;

import com.meituan.robust.ChangeQuickRedirect;

public class SubOrderInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The amount is kept as text, so summing parts requires parsing each value first.
     */
    private String subOrderAmount;
    private String subOrderDes;
    private String subOrderNo;
    private String subOrderTitle;
    /**
     * Integer type code, which stays 0 until set.
     */
    private int subOrderType;

    public String getSubOrderNo() {
        return this.subOrderNo;
    }

    public void setSubOrderNo(String subOrderNo) {
        this.subOrderNo = subOrderNo;
    }

    public int getSubOrderType() {
        return this.subOrderType;
    }

    public void setSubOrderType(int subOrderType) {
        this.subOrderType = subOrderType;
    }

    public String getSubOrderDes() {
        return this.subOrderDes;
    }

    public void setSubOrderDes(String subOrderDes) {
        this.subOrderDes = subOrderDes;
    }

    public String getSubOrderTitle() {
        return this.subOrderTitle;
    }

    public void setSubOrderTitle(String subOrderTitle) {
        this.subOrderTitle = subOrderTitle;
    }

    public String getSubOrderAmount() {
        return this.subOrderAmount;
    }

    public void setSubOrderAmount(String subOrderAmount) {
        this.subOrderAmount = subOrderAmount;
    }
}
