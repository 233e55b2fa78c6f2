/*
 * Request option carrying only a card number for a certification-info lookup; the number stays
 * null until setCardNo is called.
 */
package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 认证信息的请求参数， 只是用来获取信息 不用做提交.
 */
public class CertificationInfoReq extends RequestOption {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String CardNo;

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }
}
