/*
 * v2 payment product attributes as public fields: ids, product codes, a double bank service rate
 * and a set of flags such as isNeedCvv and isSupportPoint. The flags are ints, not booleans, and
 * are 0 until set.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 支付产品属性（v2 接口），由 PaymentProductAttribute.attrV2Entity2V1 转成 v1。
 */
public class PaymentProductAttributeV2 implements Serializable {
    private static final long serialVersionUID = 1L;

    public int paymentProductId;
    public int paymentTypeId;
    public int paymentTagsId;
    public String productCode;
    public String productSubCode;
    public int isOutCard;
    public double bankServiceRate;
    public int isNeedCvv;
    public int isNeedCertificateNo;
    public int isNeedCardholders;
    public int isNeedExpiredate;
    public int isNeedPaymentPassword;
    public int isNeedCardholdersPhone;
    public int isSupportCa;
    public int isSupportCoupon;
    public int isSupportPoint;
    public int isCollectItercardInfo;
    public int isNeedPhoneVerificationCode;
    public int isNeedPhoneCodeSec;
}
