/*
 * Plain data holder for credit-card payment parameters, adding order ids, an overseas flag, a
 * callback type and order details to BaseParamsObject.
 */
package com.dp.android.webapp.entity.base;

import com.dp.android.webapp.entity.pay.PayOrderInfo;

/**
 * 信用卡支付参数
 */
public class PayCreditcardParamsObject extends BaseParamsObject {
    // 交易中心订单id
    public String orderSerialId;
    // 是否海外
    public boolean isInternational;
    // 支付回调类型
    public String backType;
    // 拓展订单类型
    public String extendOrderType;
    public String orderId;
    public String orderMemberId;
    // 下单信息
    public PayOrderInfo payOrderInfo;
}
