package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Asks for the member's trust pay (先住后付) accounts and bills.
 */
public class TrustQueryReq extends RequestOption {
    public long cardNo;
    public String loginFrom;
    public int channelGroupId;
}
