/*
 * Groups a list of payment types under one tag id with a Chinese and an English tag name, read and
 * set through plain getters and setters.
 */
package com.velralio.payment.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PaymentTag {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<PaymentType> paymentTypes;
    private int tagId;
    private String tagNameCN;
    private String tagNameEN;

    public PaymentTag() {
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this tag; it is null until setPaymentTypes is called.
     */
    public List<PaymentType> getPaymentTypes() {
        return this.paymentTypes;
    }

    public void setPaymentTypes(List<PaymentType> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }

    public int getTagId() {
        return this.tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagNameCN() {
        return this.tagNameCN;
    }

    public void setTagNameCN(String tagNameCN) {
        this.tagNameCN = tagNameCN;
    }

    public String getTagNameEN() {
        return this.tagNameEN;
    }

    public void setTagNameEN(String tagNameEN) {
        this.tagNameEN = tagNameEN;
    }
}
