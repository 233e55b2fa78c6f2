/*
 * Carries a credit card's details in a network request and turns them into JSON through fastjson,
 * with JSONField setting the key for each getter. toString returns that JSON.
 * convertToGlobalCreditCard copies the card data into a GlobalCreditCard, changing the certificate
 * type code and joining the expiry year and month into one string. Both methods first let a Robust
 * patch handle the call.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.payment.riskcontrol.rcitool.ExtCardInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RequestCreditCardInfo extends RequestOption {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "CreditCardInfo";
    private static final long serialVersionUID = 1L;
    public long Id = 0;
    public long ElongCardNo = 0;
    public CreditCardType CreditCardType;
    public String CreditCardNumber;
    public String HolderName;
    public String VerifyCode;
    /**
     * The two fields differ in name only by case: an int mapped to key "CertificateType" and a
     * String mapped to "certificateType"; the int getter below also targets "CertificateType".
     */
    @JSONField(name = "CertificateType")
    public int CertificateType;
    @JSONField(name = "certificateType")
    public String certificateType;
    public String CertificateNumber;
    public int ExpireYear;
    public int ExpireMonth;
    public boolean IsOverdue;
    public String Mobile;
    public ExtCardInfo extCardInfo;
    public int CardHistoryType;
    public int BankCardType;

    public RequestCreditCardInfo() {
    }

    /**
     * Without the name, fastjson would derive the key "cardHistoryType" from the getter; the
     * annotation keeps the key capitalized, as on the other getters.
     */
    @JSONField(name = "CardHistoryType")
    public int getCardHistoryType() {
        return this.CardHistoryType;
    }

    @JSONField(name = "BankCardType")
    public int getBankCardType() {
        return this.BankCardType;
    }

    @JSONField(name = "Id")
    public long getId() {
        return this.Id;
    }

    @JSONField(name = "Id")
    public void setId(long id) {
        this.Id = id;
    }

    @JSONField(name = "ElongCardNo")
    public long getElongCardNo() {
        return this.ElongCardNo;
    }

    @JSONField(name = "CreditCardType")
    public CreditCardType getCreditCardType() {
        return this.CreditCardType;
    }

    @JSONField(name = "CreditCardNumber")
    public String getCreditCardNumber() {
        return this.CreditCardNumber;
    }

    @JSONField(name = "HolderName")
    public String getHolderName() {
        return this.HolderName;
    }

    @JSONField(name = "VerifyCode")
    public String getVerifyCode() {
        return this.VerifyCode;
    }

    @JSONField(name = "CertificateType")
    public int getCertificateType() {
        return this.CertificateType;
    }

    @JSONField(name = "CertificateNumber")
    public String getCertificateNumber() {
        return this.CertificateNumber;
    }

    @JSONField(name = "ExpireYear")
    public int getExpireYear() {
        return this.ExpireYear;
    }

    @JSONField(name = "ExpireMonth")
    public int getExpireMonth() {
        return this.ExpireMonth;
    }

    @JSONField(name = "IsOverdue")
    public boolean isIsOverdue() {
        return this.IsOverdue;
    }

    @JSONField(name = "Mobile")
    public String getMobile() {
        return this.Mobile;
    }

    @JSONField(name = "extCardInfo")
    public ExtCardInfo getExtCardInfo() {
        return this.extCardInfo;
    }

    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31786, new Class[0], String.class);
        // A patch can supply the string; otherwise the whole object is rendered as JSON text by
        // fastjson.
        return result.isSupported ? (String) result.result : JSON.toJSONString(this);
    }

    @JSONField(serialize = false)
    public GlobalCreditCard convertToGlobalCreditCard() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31787, new Class[0], GlobalCreditCard.class);
        if (result.isSupported) {
            return (GlobalCreditCard) result.result;
        }
        GlobalCreditCard card = new GlobalCreditCard();
        card.setCertificateNO(this.CertificateNumber);
        card.setCertificateType(getGlobalCertificateType(this.CertificateType));
        card.setCreditCardNO(this.CreditCardNumber);
        card.setCreditVerifyCode(this.VerifyCode);
        // Joins the two numbers with no zero padding, so ExpireYear Y and ExpireMonth 7 give
        // "Y-7", never "Y-07".
        card.setExpiredTime(this.ExpireYear + "-" + this.ExpireMonth);
        card.setHolderName(this.HolderName);
        // Needs CreditCardType to be set, since its Name is read with no null check.
        card.setPaymentCreditCardType(this.CreditCardType.Name);
        return card;
    }

    @JSONField(serialize = false)
    private int getGlobalCertificateType(int type) {
        // Maps 0 to 8001, 4 to 8002 and every other value to 8020; e.g. 4 gives 8002 and 1 gives
        // 8020.
        return type == 0 ? 8001 : type == 4 ? 8002 : 8020;
    }
}
