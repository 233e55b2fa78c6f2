/*
 * Holds one user's coupon record as plain serializable data: the card number and coupon id it
 * links, an integer code for whether the coupon was claimed, one for whether it was exchanged, and
 * a string for how it was obtained. Each field is read and written only through its paired getter
 * and setter, with no checks and no defaults beyond Java's 0 and null.
 */
package com.velralio.myelong.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class UserCouponRecord implements Serializable{
	/**
	 * Static hook slot for the Robust hot-patch library; none of the accessors in this class
	 * consult it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private String cardNo;
    private String couponId;
    private int getStatus;// 领取状态
    private int exchangeStatus;// 兑换状态
    private String getCouponType;// 获取方式

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getGetStatus() {
        return getStatus;
    }

    public void setGetStatus(int getStatus) {
        this.getStatus = getStatus;
    }

    public int getExchangeStatus() {
        return exchangeStatus;
    }

    public void setExchangeStatus(int exchangeStatus) {
        this.exchangeStatus = exchangeStatus;
    }

    public String getGetCouponType() {
        return getCouponType;
    }

    public void setGetCouponType(String getCouponType) {
        this.getCouponType = getCouponType;
    }

}
