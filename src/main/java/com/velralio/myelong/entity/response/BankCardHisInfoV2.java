/*
 * Carries one saved card record as public fields with no behaviour: card number forms, holder name
 * and billing address, phones and email, identity document, credit and citizenship data, and a
 * nested RiskControlEntity.
 */
package com.velralio.myelong.entity.response;

import com.velralio.payment.entity.RiskControlEntity;

import java.io.Serializable;

public class BankCardHisInfoV2 implements Serializable {
    public String bankCardLast4Num;
    public String bankCardNo;
    public String bankCardHolder;
    public String bankCardValidDate;
    public int cardHistoryType;
    public long cardHistoryId;
    public int isOutCard;
    public int validResult;
    /**
     * Kept at 1 so forms written by Java serialization stay readable across compatible field
     * changes; changing it makes earlier forms fail to load.
     */
    private static final long serialVersionUID = 1L;
    public String phoneNumber1;
    public String phoneNumber2;
    public String mobile;
    public String extension;
    public String email;
    public String bankCardType;
    public String bank;
    public int cardCategoryId;
    public String lastName;
    public String billingCountry;
    public String address1;
    public String address2;
    public String city;
    public String province;
    public String country;
    public String postalCode;
    public String middleName;
    public String firstName;
    public int certificateType;
    public String certificateNo;
    public String creditLevel;
    public String gender;
    public String birthday;
    public String citizenShip;
    public String custSsNum;
    /**
     * A long card number held apart from the string bankCardNo; nothing in this class keeps the
     * two in step.
     */
    public long cardNo;
    public RiskControlEntity riskControlEntity;
}
