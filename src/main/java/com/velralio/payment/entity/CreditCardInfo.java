/*
 * Credit card data as public, capitalised fields with getters and no setters, so callers write the
 * fields directly and read them through getters. It holds card type, number, holder, security code
 * and certificate. The expiry is split into separate year and month ints, alongside an overdue
 * flag, a mobile number and an ExtCardInfo.
 */
package com.velralio.payment.entity;

import com.velralio.payment.riskcontrol.rcitool.ExtCardInfo;

import java.io.Serializable;

/**
 * 信用卡信息（历史卡或新填写的卡）。
 */
public class CreditCardInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Constant equal to the class's simple name.
     */
    public static final String TAG = "CreditCardInfo";

    /**
     * Both ids start at 0, which is also Java's default for long.
     */
    public long Id = 0;
    public long ElongCardNo = 0;
    /**
     * The field has the same name as its type. Inside this class, a bare CreditCardType in an
     * expression resolves to the field, so static members of the type need the qualified name.
     */
    public CreditCardType CreditCardType;
    public String CreditCardNumber;
    public String HolderName;
    public String VerifyCode;
    public String CertificateType;
    public String CertificateNumber;
    /**
     * Year and month are separate ints, each 0 until assigned.
     */
    public int ExpireYear;
    public int ExpireMonth;
    public boolean IsOverdue;
    public String Mobile;
    public int BankCardType;
    public int CardHistoryType;
    public ExtCardInfo extCardInfo;

    public long getId() {
        return Id;
    }

    public long getElongCardNo() {
        return ElongCardNo;
    }

    public CreditCardType getCreditCardType() {
        return CreditCardType;
    }

    public String getCreditCardNumber() {
        return CreditCardNumber;
    }

    public String getHolderName() {
        return HolderName;
    }

    public String getVerifyCode() {
        return VerifyCode;
    }

    public String getCertificateType() {
        return CertificateType;
    }

    public String getCertificateNumber() {
        return CertificateNumber;
    }

    public int getExpireYear() {
        return ExpireYear;
    }

    public int getExpireMonth() {
        return ExpireMonth;
    }

    /**
     * Named isIsOverdue after the field IsOverdue.
     */
    public boolean isIsOverdue() {
        return IsOverdue;
    }

    public String getMobile() {
        return Mobile;
    }

    public int getBankCardType() {
        return BankCardType;
    }

    public int getCardHistoryType() {
        return CardHistoryType;
    }

    public ExtCardInfo getExtCardInfo() {
        return extCardInfo;
    }
}
