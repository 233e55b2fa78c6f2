/*
 * Holds one payment product's attributes in a V1 shape: ids, product codes, a BigDecimal bank
 * service rate, int flags for the inputs the product needs and the deductions it supports, and a
 * RiskControlEntity. attrV2Entity2V1 builds a fresh instance from a PaymentProductAttributeV2 by
 * copying each V2 field into the matching V1 setter and attaching the given risk-control object.
 * It reads nothing from the receiver, so it can be called on any instance, and the receiver is
 * left unchanged. Before mapping, it offers the call to Robust's PatchProxy, which may return a
 * patched result instead.
 */
package com.velralio.payment.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;

/**
 * @description: 支付产品的属性列表V1
 */
public class PaymentProductAttribute {
    /**
     * Robust patch hook, read only by attrV2Entity2V1 when it calls PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int paymentProductId; // 支付产品ID
    private int paymentTypeId; // 支付大类ID
    private int paymentTagsId; // 支付标签ID
    private String productCode; // 支付产品码
    private String productSubCode; // 支付产品子码
    /**
     * Flags in this class are ints rather than booleans; the field comments give 1 for yes and 0
     * for no, but the setters store any int as given.
     */
    private int internationalCard; // 是否港澳台卡 (1:是 0:否)
    /**
     * BigDecimal keeps the rate's decimal digits; the field is null until set, including in an
     * attribute mapped from a null V2 object.
     */
    private BigDecimal bankServiceRate; // 银行手续费率
    private int needCvv; // 是否需要CVV
    private int needCertificateNo; // 是否需要证件号
    private int needCardHolders; // 是否需要持卡人
    private int needExpireDate; // 是否需要过期时间
    private int needPaymentPassword; // 是否需要支付密码
    private int needCardholdersPhone; // 是否需要持卡人手机
    private int supportCa; // 是否支持现金余额抵现(1:是 0:否)
    private int supportCoupon; // 是否支持优惠券支付(1:是 0:否)
    private int supportPoint; // 是否支持积分支付(1:是 0:否)
    private int collectIntercardInfo; // 是否需要收集港澳台卡信息
    private int needPhoneVerificationCode; //令牌支付时 是否需要输入短信验证码
    private int needPhoneCodeSec; // 令牌支付 是否需要互联网电话核身

    /**
     * Set only through its setter or by attrV2Entity2V1, which attaches the passed object as
     * given.
     */
    private RiskControlEntity riskControlEntity;

    public int getPaymentProductId() {
        return paymentProductId;
    }

    public void setPaymentProductId(int paymentProductId) {
        this.paymentProductId = paymentProductId;
    }

    public int getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(int paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public int getPaymentTagsId() {
        return paymentTagsId;
    }

    public void setPaymentTagsId(int paymentTagsId) {
        this.paymentTagsId = paymentTagsId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductSubCode() {
        return productSubCode;
    }

    public void setProductSubCode(String productSubCode) {
        this.productSubCode = productSubCode;
    }

    public int getInternationalCard() {
        return internationalCard;
    }

    public void setInternationalCard(int internationalCard) {
        this.internationalCard = internationalCard;
    }

    public BigDecimal getBankServiceRate() {
        return bankServiceRate;
    }

    public void setBankServiceRate(BigDecimal bankServiceRate) {
        this.bankServiceRate = bankServiceRate;
    }

    public int getNeedCvv() {
        return needCvv;
    }

    public void setNeedCvv(int needCvv) {
        this.needCvv = needCvv;
    }

    public int getNeedCertificateNo() {
        return needCertificateNo;
    }

    public void setNeedCertificateNo(int needCertificateNo) {
        this.needCertificateNo = needCertificateNo;
    }

    public int getNeedCardHolders() {
        return needCardHolders;
    }

    public void setNeedCardHolders(int needCardHolders) {
        this.needCardHolders = needCardHolders;
    }

    public int getNeedExpireDate() {
        return needExpireDate;
    }

    public void setNeedExpireDate(int needExpireDate) {
        this.needExpireDate = needExpireDate;
    }

    public int getNeedPaymentPassword() {
        return needPaymentPassword;
    }

    public void setNeedPaymentPassword(int needPaymentPassword) {
        this.needPaymentPassword = needPaymentPassword;
    }

    public int getNeedCardholdersPhone() {
        return needCardholdersPhone;
    }

    public void setNeedCardholdersPhone(int needCardholdersPhone) {
        this.needCardholdersPhone = needCardholdersPhone;
    }

    public int getSupportCa() {
        return supportCa;
    }

    public void setSupportCa(int supportCa) {
        this.supportCa = supportCa;
    }

    public int getSupportCoupon() {
        return supportCoupon;
    }

    public void setSupportCoupon(int supportCoupon) {
        this.supportCoupon = supportCoupon;
    }

    public int getSupportPoint() {
        return supportPoint;
    }

    public void setSupportPoint(int supportPoint) {
        this.supportPoint = supportPoint;
    }

    public int getCollectIntercardInfo() {
        return collectIntercardInfo;
    }

    public void setCollectIntercardInfo(int collectIntercardInfo) {
        this.collectIntercardInfo = collectIntercardInfo;
    }

    public int getNeedPhoneVerificationCode() {
        return needPhoneVerificationCode;
    }

    public void setNeedPhoneVerificationCode(int needPhoneVerificationCode) {
        this.needPhoneVerificationCode = needPhoneVerificationCode;
    }

    public int getNeedPhoneCodeSec() {
        return needPhoneCodeSec;
    }

    public void setNeedPhoneCodeSec(int needPhoneCodeSec) {
        this.needPhoneCodeSec = needPhoneCodeSec;
    }

    public RiskControlEntity getRiskControlEntity() {
        return riskControlEntity;
    }

    public void setRiskControlEntity(RiskControlEntity riskControlEntity) {
        this.riskControlEntity = riskControlEntity;
    }

    /**
     * Builds and returns a new V1 attribute. With a null V2 argument it returns a blank instance
     * whose ints are 0 and whose strings and rate are null. Its riskControlEntity also stays null
     * even when one is passed, because the risk object is attached only inside the non-null
     * branch.
     */
    public PaymentProductAttribute attrV2Entity2V1(PaymentProductAttributeV2 paymentProductAttributeV2, RiskControlEntity riskControlEntity) {
        // Offers the call and its arguments to PatchProxy first; the mapping below runs only when
        // no patch handles it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paymentProductAttributeV2, riskControlEntity}, this, changeQuickRedirect, false, 31779, new Class[]{PaymentProductAttributeV2.class, RiskControlEntity.class}, PaymentProductAttribute.class);
        if (result.isSupported) {
            return (PaymentProductAttribute) result.result;
        }
        // The result is a new object, so the receiver's own fields are not read or changed by the
        // mapping.
        PaymentProductAttribute attribute = new PaymentProductAttribute();
        if (null != paymentProductAttributeV2) {
            attribute.setPaymentProductId(paymentProductAttributeV2.paymentProductId);
            attribute.setPaymentTypeId(paymentProductAttributeV2.paymentTypeId);
            attribute.setPaymentTagsId(paymentProductAttributeV2.paymentTagsId);
            attribute.setProductCode(paymentProductAttributeV2.productCode);
            attribute.setProductSubCode(paymentProductAttributeV2.productSubCode);
            // V2's isOutCard becomes internationalCard; the names differ, but the value is passed
            // across unchanged.
            attribute.setInternationalCard(paymentProductAttributeV2.isOutCard);
            // The rate is the one value passed through a constructor rather than copied straight
            // across.
            attribute.setBankServiceRate(new BigDecimal(paymentProductAttributeV2.bankServiceRate));
            // The is-prefixed V2 flag values are passed to the int setters as they are.
            attribute.setNeedCvv(paymentProductAttributeV2.isNeedCvv);
            attribute.setNeedCertificateNo(paymentProductAttributeV2.isNeedCertificateNo);
            attribute.setNeedCardHolders(paymentProductAttributeV2.isNeedCardholders);
            attribute.setNeedExpireDate(paymentProductAttributeV2.isNeedExpiredate);
            attribute.setNeedPaymentPassword(paymentProductAttributeV2.isNeedPaymentPassword);
            attribute.setNeedCardholdersPhone(paymentProductAttributeV2.isNeedCardholdersPhone);
            attribute.setSupportCa(paymentProductAttributeV2.isSupportCa);
            attribute.setSupportCoupon(paymentProductAttributeV2.isSupportCoupon);
            attribute.setSupportPoint(paymentProductAttributeV2.isSupportPoint);
            // V2's isCollectItercardInfo maps to collectIntercardInfo.
            attribute.setCollectIntercardInfo(paymentProductAttributeV2.isCollectItercardInfo);
            attribute.setNeedPhoneVerificationCode(paymentProductAttributeV2.isNeedPhoneVerificationCode);
            attribute.setNeedPhoneCodeSec(paymentProductAttributeV2.isNeedPhoneCodeSec); // 互联网电话核身
            // The setter stores the reference directly, so later changes to the risk-control
            // object show through this attribute.
            attribute.setRiskControlEntity(riskControlEntity);
        }
        return attribute;
    }
}
