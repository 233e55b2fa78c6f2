/*
 * Carries the fields of a request that adds a credit card, built on RequestOption like the other
 * request classes here. Each getter and setter pair is tagged with a fastjson JSONField name equal
 * to its field name, so the JSON keys stay fixed even if an accessor is renamed. No field has a
 * default or a check: unset strings stay null, and the nested CreditCard object stays null until
 * it is set.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;
import com.meituan.robust.ChangeQuickRedirect;

public class AddCreditCardReq extends RequestOption {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String operatorIp;
    private String accessToken;
    private String cardNo;
    /**
     * The field has the same name as its type, CreditCard, and its JSON key keeps the capital C,
     * as set by the annotations on its accessors.
     */
    private CreditCard CreditCard;
    private String operatorName;
    private String pwd;


    @JSONField(name = "accessToken")
    public String getAccessToken() {
        return accessToken;
    }

    @JSONField(name = "accessToken")
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @JSONField(name = "cardNo")
    public String getCardNo() {
        return cardNo;
    }

    @JSONField(name = "cardNo")
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    @JSONField(name = "CreditCard")
    public CreditCard getCreditCard() {
        return CreditCard;
    }

    @JSONField(name = "CreditCard")
    public void setCreditCard(CreditCard CreditCard) {
        this.CreditCard = CreditCard;
    }

    @JSONField(name = "operatorIp")
    public String getOperatorIp() {
        return operatorIp;
    }

    @JSONField(name = "operatorIp")
    public void setOperatorIp(String operatorIp) {
        this.operatorIp = operatorIp;
    }

    @JSONField(name = "operatorName")
    public String getOperatorName() {
        return operatorName;
    }

    @JSONField(name = "operatorName")
    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    @JSONField(name = "pwd")
    public String getPwd() {
        return pwd;
    }

    @JSONField(name = "pwd")
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
