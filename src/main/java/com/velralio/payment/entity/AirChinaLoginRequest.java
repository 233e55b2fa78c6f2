/*
 * Request that confirms a mileage-account login with an SMS code. It extends RequestOption and
 * holds the code, a member card number, a business type and a trade number as get/set properties.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 国航里程账户登录（短信验证码确认）。
 */
public class AirChinaLoginRequest extends RequestOption {
    private static final long serialVersionUID = 1L;

    private String smsCode;
    private String memberCardNo;
    /**
     * Integer business-type code, which is 0 until set.
     */
    private int businessType;
    private String tradeNo;

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getMemberCardNo() {
        return memberCardNo;
    }

    public void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
