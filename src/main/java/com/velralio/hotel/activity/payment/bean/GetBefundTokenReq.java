package com.velralio.hotel.activity.payment.bean;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Request of the password-free payment token of an order.
 */
public class GetBefundTokenReq extends RequestOption {

    private static final long serialVersionUID = 1L;
    public String OrderId;
}
