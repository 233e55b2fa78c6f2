/*
 * One payment category with its list of PaymentProduct entries. The getter returns the stored list
 * itself, which is null until set.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一类支付方式及其下的支付产品。
 */
public class PaymentType implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<PaymentProduct> paymentProducts;

    public List<PaymentProduct> getPaymentProducts() {
        return paymentProducts;
    }

    public void setPaymentProducts(List<PaymentProduct> paymentProducts) {
        this.paymentProducts = paymentProducts;
    }
}
