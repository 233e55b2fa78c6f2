/*
 * Builds a credit card body for JSON from private fields with capitalised names. The setters carry
 * no annotations, and each getter's JSONField name equals its field, so fastjson writes keys such
 * as CreditCardNO and HolderName. String fields start empty and CertificateType starts at 8001, so
 * a card with nothing set still yields non-null values unless a setter passes null.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GlobalCreditCard implements Serializable {

    private static final long serialVersionUID = 1L;
    public static final String TAG = "GlobalCreditCard";

    private String CertificateNO = "";
    /**
     * 证件类型
     */
    private int CertificateType = 8001;

    /**
     * 信用卡卡号
     */
    private String CreditCardNO = "";

    /**
     * CVV 信用卡后三位（CVV码）
     */
    private String CreditVerifyCode = "";

    /**
     * 信用卡有效期
     */
    private String ExpiredTime = "";

    /**
     * 持卡人姓名
     */
    private String HolderName = "";

    /**
     * 身份证号码是否属于国际版
     */
    private boolean IsInternationalID = false;

    /**
     * 信用卡类型
     */
    private String PaymentCreditCardType = "";

    /**
     * A public no-argument constructor, so fastjson can create the object and then fill it through
     * the setters. The field initialisers run before this body.
     */
    public GlobalCreditCard() {
        super();
    }

    public void setCertificateNO(String certificateNO) {
        CertificateNO = certificateNO;
    }

    public void setCertificateType(int certificateType) {
        CertificateType = certificateType;
    }

    public void setCreditCardNO(String creditCardNO) {
        CreditCardNO = creditCardNO;
    }

    public void setCreditVerifyCode(String creditVerifyCode) {
        CreditVerifyCode = creditVerifyCode;
    }

    public void setExpiredTime(String expiredTime) {
        ExpiredTime = expiredTime;
    }

    public void setHolderName(String holderName) {
        HolderName = holderName;
    }

    /**
     * This setter is named setIsInternationalID while the getter is isInternationalID, so bean
     * tools see two different property names for the same field.
     */
    public void setIsInternationalID(boolean isInternationalID) {
        IsInternationalID = isInternationalID;
    }

    public void setPaymentCreditCardType(String paymentCreditCardType) {
        PaymentCreditCardType = paymentCreditCardType;
    }

    @JSONField(name = "CertificateNO")
    public String getCertificateNO() {
        return CertificateNO;
    }

    @JSONField(name = "CertificateType")
    public int getCertificateType() {
        return CertificateType;
    }

    @JSONField(name = "CreditCardNO")
    public String getCreditCardNO() {
        return CreditCardNO;
    }

    @JSONField(name = "CreditVerifyCode")
    public String getCreditVerifyCode() {
        return CreditVerifyCode;
    }

    @JSONField(name = "ExpiredTime")
    public String getExpiredTime() {
        return ExpiredTime;
    }

    @JSONField(name = "HolderName")
    public String getHolderName() {
        return HolderName;
    }

    /**
     * The annotation restores the key IsInternationalID; without it this boolean getter would map
     * to internationalID.
     */
    @JSONField(name = "IsInternationalID")
    public boolean isInternationalID() {
        return IsInternationalID;
    }

    @JSONField(name = "PaymentCreditCardType")
    public String getPaymentCreditCardType() {
        return PaymentCreditCardType;
    }


}
