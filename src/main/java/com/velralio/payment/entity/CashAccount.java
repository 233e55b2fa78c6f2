/*
 * Account section of a payment request: the amount to charge, a member card number and an integer
 * currency code, as private fields with getters and setters.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 支付请求中的现金账户部分。
 */
public class CashAccount implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A double amount, so values carry binary floating-point rounding rather than exact decimals.
     */
    private double caAmt;
    private String memberCardNo;
    private int caCurrency;

    public double getCaAmt() {
        return caAmt;
    }

    public void setCaAmt(double caAmt) {
        this.caAmt = caAmt;
    }

    public String getMemberCardNo() {
        return memberCardNo;
    }

    public void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    public int getCaCurrency() {
        return caCurrency;
    }

    public void setCaCurrency(int caCurrency) {
        this.caCurrency = caCurrency;
    }
}
