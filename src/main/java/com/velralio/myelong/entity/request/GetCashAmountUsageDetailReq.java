/*
 * Request option for cash amount usage details, carrying two card numbers and an access token
 * through getters and setters that only store and return them.
 */
package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.meituan.robust.ChangeQuickRedirect;

public class GetCashAmountUsageDetailReq extends RequestOption {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both card numbers are primitive longs, so an unset one reads as 0 rather than null.
     */
    private long cardNo;
    private long memberCardNo;
    private String accessToken;

    public long getCardNo() {
        return cardNo;
    }

    public long getMemberCardNo() {
        return memberCardNo;
    }

    public void setMemberCardNo(long memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    public void setCardNo(long cardNo) {
        this.cardNo = cardNo;
    }

    public String getAccessToken() {
        return accessToken;
    }
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
