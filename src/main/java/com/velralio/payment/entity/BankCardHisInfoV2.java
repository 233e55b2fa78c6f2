/*
 * Serializable record of one stored bank card as returned by the v2 history interface. Its public
 * fields hold card, holder, contact, billing-address and identity data, plus a nested
 * RiskControlEntity. Bankcard.changeV2Bank2V1 copies a subset of these fields into the v1
 * structure.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 历史银行卡信息（v2 接口）。bankCardNo 为加密后的卡号。
 */
public class BankCardHisInfoV2 implements Serializable {
    private static final long serialVersionUID = 1L;

    public String bankCardLast4Num;
    public String bankCardNo;
    public String bankCardHolder;
    /** yyyy-MM */
    public String bankCardValidDate;
    /**
     * changeV2Bank2V1 copies this field into Bankcard.bankCardType, not the string bankCardType
     * below.
     */
    public int cardHistoryType;
    public long cardHistoryId;
    /** 0 未知，1 有效，2 无效 */
    public int validResult;
    public String phoneNumber1;
    public String mobile;
    public String email;
    public String bankCardType;
    public String bank;
    public int cardCategoryId;
    public String firstName;
    public String lastName;
    public String billingCountry;
    public String address1;
    public String province;
    public String country;
    public String postalCode;
    public int certificateType;
    public String certificateNo;
    public String gender;
    public String birthday;
    public String citizenShip;
    /**
     * A numeric field, separate from the string bankCardNo.
     */
    public long cardNo;
    public RiskControlEntity riskControlEntity;
}
