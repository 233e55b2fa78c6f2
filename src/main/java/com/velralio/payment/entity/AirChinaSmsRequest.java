/*
 * Request payload that groups member card number and type, partner and business types, order and
 * trade numbers, two amounts and a points count. It extends RequestOption and stores every value
 * as given. No setter checks a range or checks one field against another.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;
import com.meituan.robust.ChangeQuickRedirect;

public class AirChinaSmsRequest extends RequestOption {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String memberCardNo;

    private String memberCardType;

    private String partnerType;

    private String businessType;

    private String orderId;

    private String tradeNo;

    /**
     * totalAmt and amt are doubles, so a value such as 0.1 is held as the nearest binary fraction.
     * Nothing in this class relates amt to totalAmt or to points.
     */
    private double totalAmt;

    private double amt;

    /**
     * An int that defaults to 0 when never set, which is the same value as an explicit zero.
     */
    private int points;

    public String getMemberCardNo() {
        return memberCardNo;
    }

    public void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    public String getMemberCardType() {
        return memberCardType;
    }

    public void setMemberCardType(String memberCardType) {
        this.memberCardType = memberCardType;
    }

    public String getPartnerType() {
        return partnerType;
    }

    public void setPartnerType(String partnerType) {
        this.partnerType = partnerType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }


}
