/*
 * Request parameters tied to one order, built on RequestOption: card number, channel, business
 * type, language, order id, order amount and trade token. It also holds a product id that is left
 * out of the serialized JSON.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class GetPayProdsByOrderIdReq extends RequestOption {

    private long   cardNo;

    private int    channelType;

    private int    bizType;

    private int    language;

    private int    productId;

    private String orderId;

    /**
     * Held as a double, unlike the BigDecimal amounts in GetPayProdsByOrderIdV2Resp.
     */
    private double orderAmount;

    private String tradeToken;

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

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

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    /**
     * serialize = false drops productId from the JSON that fastjson writes, though code can still
     * set and read it. The setter carries no annotation, so reading JSON into this class is not
     * affected.
     */
    @JSONField(serialize = false)
    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getTradeToken() {
        return tradeToken;
    }

    public void setTradeToken(String tradeToken) {
        this.tradeToken = tradeToken;
    }

}
