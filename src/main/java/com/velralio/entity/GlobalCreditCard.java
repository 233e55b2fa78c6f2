/*
 * Collects card and certificate values and exposes them for JSON output. Setters store raw values
 * without checks. Getters carry @JSONField names identical to the field names, so fastjson writes
 * keys such as CreditCardNO and HolderName. Every string starts as an empty string rather than
 * null, so an untouched instance still writes each key under fastjson's default handling of nulls.
 */
package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class GlobalCreditCard implements Serializable {
    public static final String TAG = "GlobalCreditCard";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed serialVersionUID lets serialized instances load again after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1;
    private String CertificateNO = "";
    /**
     * CertificateType keeps 8001 unless setCertificateType is called.
     */
    private int CertificateType = 8001;
    private String CreditCardNO = "";
    private String CreditVerifyCode = "";
    private String ExpiredTime = "";
    private String HolderName = "";
    private boolean IsInternationalID = false;
    private String PaymentCreditCardType = "";

    public void setCertificateNO(String str) {
        this.CertificateNO = str;
    }

    public void setCertificateType(int i) {
        this.CertificateType = i;
    }

    public void setCreditCardNO(String str) {
        this.CreditCardNO = str;
    }

    public void setCreditVerifyCode(String str) {
        this.CreditVerifyCode = str;
    }

    public void setExpiredTime(String str) {
        this.ExpiredTime = str;
    }

    public void setHolderName(String str) {
        this.HolderName = str;
    }

    public void setIsInternationalID(boolean isInternationalID) {
        this.IsInternationalID = isInternationalID;
    }

    public void setPaymentCreditCardType(String str) {
        this.PaymentCreditCardType = str;
    }

    @JSONField(name = "CertificateNO")
    public String getCertificateNO() {
        return this.CertificateNO;
    }

    @JSONField(name = "CertificateType")
    public int getCertificateType() {
        return this.CertificateType;
    }

    @JSONField(name = "CreditCardNO")
    public String getCreditCardNO() {
        return this.CreditCardNO;
    }

    @JSONField(name = "CreditVerifyCode")
    public String getCreditVerifyCode() {
        return this.CreditVerifyCode;
    }

    @JSONField(name = "ExpiredTime")
    public String getExpiredTime() {
        return this.ExpiredTime;
    }

    @JSONField(name = "HolderName")
    public String getHolderName() {
        return this.HolderName;
    }

    /**
     * Without this name, fastjson would derive the key internationalID from this is-prefixed
     * getter; the annotation keeps it as IsInternationalID.
     */
    @JSONField(name = "IsInternationalID")
    public boolean isInternationalID() {
        return this.IsInternationalID;
    }

    @JSONField(name = "PaymentCreditCardType")
    public String getPaymentCreditCardType() {
        return this.PaymentCreditCardType;
    }
}
