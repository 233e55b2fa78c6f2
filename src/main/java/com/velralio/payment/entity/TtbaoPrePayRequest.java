/*
 * Pre-payment request holding business type, card number, order id, trade token, order amount and
 * a Device, each as a private field with get/set. It extends RequestOption like the other request
 * types here.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 同同宝预支付。
 */
public class TtbaoPrePayRequest extends RequestOption {
    private static final long serialVersionUID = 1L;

    private int bizType;
    /**
     * Numeric card number, which is 0 until set.
     */
    private long cardNo;
    private String orderId;
    private String tradeToken;
    /**
     * A double amount, so it carries binary floating-point rounding.
     */
    private double orderAmount;
    /**
     * A nested Device object, which is null until setDevice is called.
     */
    private Device device;

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public long getCardNo() {
        return cardNo;
    }

    public void setCardNo(long cardNo) {
        this.cardNo = cardNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTradeToken() {
        return tradeToken;
    }

    public void setTradeToken(String tradeToken) {
        this.tradeToken = tradeToken;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
