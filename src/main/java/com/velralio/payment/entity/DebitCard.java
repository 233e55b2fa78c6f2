/*
 * Carries debit card payment fields under snake_case names. They use Integer and Double wrappers,
 * so an unset value stays null rather than becoming 0.
 */
package com.velralio.payment.entity;

/**
 * 储蓄卡支付
 */
public class DebitCard {

    public Integer external_bank_id;
    public Integer payment_method;
    public Integer payment_provider_id;
    public String subject;
    public String body;
    public String ext_code;
    public Double dc_amt;
    public Integer dc_currency;
    public Double dc_customer_service_amt;
    public String cancel_url;
    public String return_url;
    public String sms_code;
}
