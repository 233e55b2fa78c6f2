/*
 * Public request fields for querying the available amount for one business type. The order price
 * is sent as a string.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 按业务线查询现金账户可用金额。
 */
public class CashAmountByBizTypeRequest extends RequestOption {
    private static final long serialVersionUID = 1L;

    public String AccessToken;
    public long CardNo;
    public long MemberCardNo;
    public int BizType;
    public String orderPrice;
}
