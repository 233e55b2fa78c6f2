/*
 * Describes one third-party payment: the provider, amounts, operation type, status, currency and
 * method codes, return and cancel addresses, and a subject, body and request date as text. Every
 * field is private with a matching getter and setter that only store and return it, so values pass
 * through unchanged.
 */
package com.velralio.myelong.entity.others;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ThirdPartyPaymentInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    private int               PaymentProviderId;

    /**
     * Boxed Double, so an unset amount reads as null, unlike the int codes, which read as 0 when
     * unset; unboxing a null amount throws NullPointerException. As a binary floating-point value,
     * a decimal amount such as 0.1 is held only approximately.
     */
    private Double            PaymentAmount;

    private int               OperationType;

    private int               Status;

    private Double            CustomerServiceAmount;

    /**
     * Currency, PaymentMethod, OperationType and Status are bare int codes; this class keeps no
     * mapping from codes to meanings.
     */
    private int               Currency;

    private int               PaymentMethod;

    private String            ReturnUrl;

    private String            CancelUrl;

    private String            Subject;

    private String            Body;

    /**
     * Held as unparsed text; no date format is checked here.
     */
    private String            Requestdate;

    public int getPaymentProviderId() {
        return PaymentProviderId;
    }

    public void setPaymentProviderId(int paymentProviderId) {
        PaymentProviderId = paymentProviderId;
    }

    public Double getPaymentAmount() {
        return PaymentAmount;
    }

    public void setPaymentAmount(Double paymentAmount) {
        PaymentAmount = paymentAmount;
    }

    public int getOperationType() {
        return OperationType;
    }

    public void setOperationType(int operationType) {
        OperationType = operationType;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public Double getCustomerServiceAmount() {
        return CustomerServiceAmount;
    }

    public void setCustomerServiceAmount(Double customerServiceAmount) {
        CustomerServiceAmount = customerServiceAmount;
    }

    public int getCurrency() {
        return Currency;
    }

    public void setCurrency(int currency) {
        Currency = currency;
    }

    public int getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        PaymentMethod = paymentMethod;
    }

    public String getReturnUrl() {
        return ReturnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        ReturnUrl = returnUrl;
    }

    public String getCancelUrl() {
        return CancelUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        CancelUrl = cancelUrl;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getBody() {
        return Body;
    }

    public void setBody(String body) {
        Body = body;
    }

    public String getRequestdate() {
        return Requestdate;
    }

    public void setRequestdate(String requestdate) {
        Requestdate = requestdate;
    }

}
