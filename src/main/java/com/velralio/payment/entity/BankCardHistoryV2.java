/*
 * Pairs one v2 history card's details with the payment product attributes for that card.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 一张历史卡及其支付产品属性（v2 接口）。
 */
public class BankCardHistoryV2 implements Serializable {
    private static final long serialVersionUID = 1L;

    public BankCardHisInfoV2 bankCardHisInfo;
    public PaymentProductAttributeV2 attribute;
}
