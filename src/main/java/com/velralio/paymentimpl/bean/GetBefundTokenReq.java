/*
 * Request carrying only the order id when fetching an order's payment token, on top of the options
 * inherited from RequestOption.
 */
package com.velralio.paymentimpl.bean;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取订单支付令牌的请求。
 */
public class GetBefundTokenReq extends RequestOption {
    private static final long serialVersionUID = 1L;

    public String OrderId;
}
