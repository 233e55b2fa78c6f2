/*
 * Pairs one saved bank card with its payment product attributes, as one entry of the list held by
 * BankcardHistoryResponse. Both accessor pairs carry fastjson JSONField names that match the field
 * names, and either object stays null until its setter is called.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

public class BankcardHistory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Bankcard bankcard;
    private PaymentProductAttribute paymentProductAttribute;


    @JSONField(name = "bankcard")
    public Bankcard getBankcard() {
        return bankcard;
    }

    @JSONField(name = "bankcard")
    public void setBankcard(Bankcard bankcard) {
        this.bankcard = bankcard;
    }

    @JSONField(name = "paymentProductAttribute")
    public PaymentProductAttribute getPaymentProductAttribute() {
        return paymentProductAttribute;
    }

    @JSONField(name = "paymentProductAttribute")
    public void setPaymentProductAttribute(PaymentProductAttribute paymentProductAttribute) {
        this.paymentProductAttribute = paymentProductAttribute;
    }
}
