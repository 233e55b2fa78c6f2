/*
 * Request that sends an SMS code for a mileage-account login. It holds nameCn, a member card
 * number and an ID type and number, all strings with get/set pairs.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 国航里程账户登录：发送短信验证码。
 */
public class LoginSmsRequest extends RequestOption {
    private static final long serialVersionUID = 1L;

    private String nameCn;
    private String memberCardNo;
    /**
     * The ID type is a String here, while CertificateOfBank uses an int id.
     */
    private String idType;
    private String idNo;

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getMemberCardNo() {
        return memberCardNo;
    }

    public void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
}
