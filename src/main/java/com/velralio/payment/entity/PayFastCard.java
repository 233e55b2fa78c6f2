/*
 * Card section of a quick payment request, as public fields. It covers trade number, amount and
 * currency, card and holder data, an identity document, product codes, phone and SMS code, and the
 * stored card ids.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 快捷支付请求中的银行卡部分。
 */
public class PayFastCard implements Serializable {
    private static final long serialVersionUID = 1L;

    public String fastTradeNo;
    public double fastAmt;
    public String cardHolder;
    public int fastCurrency;
    public String bankCardNo;
    public String expireDate;
    public int idType;
    public String idNo;
    public String productCode;
    public String productSubCode;
    public String phoneNumber;
    public String smsVerify;
    public long elongCardNo;
    public long cardHistoryId;
    public int cardCategoryId;
    public int bankCardType;
    public String verifyCode;
}
