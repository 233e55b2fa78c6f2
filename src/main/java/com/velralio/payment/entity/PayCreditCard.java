/*
 * Holds one credit card payment: holder, amount, currency, service fee, card name, type and
 * number, expiry, identity document and verification code, plus risk-control card details. All
 * fields are private with plain accessors and no checks, and unlike CreditCardPayData the class
 * does not implement Serializable. Two fields, certificateType and id_type, are both commented as
 * certificate type. They are stored separately, so setting one leaves the other unchanged.
 */
package com.velralio.payment.entity;

import com.velralio.payment.riskcontrol.rcitool.ExtCardInfo;

/**
 *信用卡支付信息
 */
public class PayCreditCard {

    //卡持有人
    private String card_holder;
    //信用卡支付金额
    private double cc_amt;
    //信用卡支付币种
    private int cc_currency ;
    //信用卡支付手续费
    private double cc_customer_service_amt;
    //证件类型
    private int certificateType;
    //信用卡名
    private String creditCardName;
    //信用卡类型
    private String creditCardType;
    //信用卡号
    private String credit_card_no;
    /**
     * Unlike credit_card_no, this is a long, so it reads 0 until set.
     */
    private long   elongCardNo;
    //卡有效期
    private String expire_date;
    //证件号
    private String id_no;
    //证件类型
    private int id_type;
    //信用卡支付检证码
    private String verify_code;

    /**
     * Card details from the risk-control tool, null until setExtCardInfo is called.
     */
    private ExtCardInfo extCardInfo;

    public String getCard_holder() {
        return card_holder;
    }

    public void setCard_holder(String card_holder) {
        this.card_holder = card_holder;
    }

    public double getCc_amt() {
        return cc_amt;
    }

    /**
     * The amount is a double with no rounding here, so a value such as 100.1 is stored as the
     * nearest binary double.
     */
    public void setCc_amt(double cc_amt) {
        this.cc_amt = cc_amt;
    }

    public int getCc_currency() {
        return cc_currency;
    }

    /**
     * The currency is an int code with no range check.
     */
    public void setCc_currency(int cc_currency) {
        this.cc_currency = cc_currency;
    }

    public double getCc_customer_service_amt() {
        return cc_customer_service_amt;
    }

    public void setCc_customer_service_amt(double cc_customer_service_amt) {
        this.cc_customer_service_amt = cc_customer_service_amt;
    }

    public int getCertificateType() {
        return certificateType;
    }

    /**
     * Writes only certificateType; id_type keeps its own value.
     */
    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public String getCreditCardName() {
        return creditCardName;
    }

    public void setCreditCardName(String creditCardName) {
        this.creditCardName = creditCardName;
    }

    public String getCreditCardType() {
        return creditCardType;
    }

    public void setCreditCardType(String creditCardType) {
        this.creditCardType = creditCardType;
    }

    public String getCredit_card_no() {
        return credit_card_no;
    }

    public void setCredit_card_no(String credit_card_no) {
        this.credit_card_no = credit_card_no;
    }

    public long getElongCardNo() {
        return elongCardNo;
    }

    public void setElongCardNo(long elongCardNo) {
        this.elongCardNo = elongCardNo;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public int getId_type() {
        return id_type;
    }

    /**
     * Writes only id_type; certificateType keeps its own value.
     */
    public void setId_type(int id_type) {
        this.id_type = id_type;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public ExtCardInfo getExtCardInfo() {
        return extCardInfo;
    }

    public void setExtCardInfo(ExtCardInfo extCardInfo) {
        this.extCardInfo = extCardInfo;
    }
}
