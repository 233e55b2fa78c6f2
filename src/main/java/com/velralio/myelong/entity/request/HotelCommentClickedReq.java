package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Reports that the member opened the comment form of an order.
 */
public class HotelCommentClickedReq extends RequestOption {
    public String orderId;

    public String cardNo;

    public String businessType;
}
