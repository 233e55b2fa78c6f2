/*
 * Request for a hotel order's confirmation details, sending the order id with its payment status
 * and the guarantee, instant, prepay and authorization flags.
 */
package com.velralio.paymentimpl.bean;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取酒店订单确认信息的请求。
 */
public class GetHotelOrderConfirmInfoReq extends RequestOption {
    private static final long serialVersionUID = 1L;

    public int OrderId;
    /** 1：已支付，0：未支付 */
    public int PayStatus;
    public boolean IsVouch;
    public boolean IsInstant;
    public boolean IsPrePay;
    public int AuthorizeType;
}
