package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Asks for the member's usable points (里程).
 */
public class GetUseableCreditsReq extends RequestOption {
    public long cardNo;
}
