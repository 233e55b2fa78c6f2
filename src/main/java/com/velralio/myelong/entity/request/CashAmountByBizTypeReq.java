package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Asks for the cash account balance of a business type (0: all).
 */
public class CashAmountByBizTypeReq extends RequestOption {
    public long CardNo;
    public int BizType;
}
