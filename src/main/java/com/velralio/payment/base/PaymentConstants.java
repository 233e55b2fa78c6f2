/*
 * Holds the payment module's static constants: a debug flag and QQ app id taken from
 * PaymentConfig, channel values, pay-type codes and an extras key.
 */
package com.velralio.payment.base;

import com.velralio.payment.PaymentConfig;

/**
 * 支付模块常量。
 */
public class PaymentConstants {

    public static final boolean DEBUG = PaymentConfig.debugMode;

    /** 渠道：客户端 */
    public static final int CHANNEL_ID = 3;
    /**
     * Both card-check constants below copy CHANNEL_TYPE, so changing it changes them too.
     */
    public static final int CHANNEL_TYPE = 3;

    /** 历史卡校验、新卡校验请求使用的渠道类型 */
    public static final int CARD_VALIDATION_PARAM = CHANNEL_TYPE;
    public static final int CARD_VERIFY_FLAG = CHANNEL_TYPE;

    /** 支付方式 4222 对应的收银台支付类型（4201 为 2） */
    public static final int PAY_METHOD_4222 = 1;

    /** 微信好友代付的支付类型 */
    public static final int WX_FRIENDS_PAY_TYPE = 4222;

    public static final String KEY_CUSTOM_PARAMS = "custom_params";

    /**
     * QQ_PAY_SCHEME is built from the same PaymentConfig.qqAppId, so the id and the scheme stay in
     * step.
     */
    public static final String QQ_APP_ID = PaymentConfig.qqAppId;
    /** QQ 钱包支付完成后回到本应用的 scheme */
    public static final String QQ_PAY_SCHEME = "qwallet" + PaymentConfig.qqAppId;
}
