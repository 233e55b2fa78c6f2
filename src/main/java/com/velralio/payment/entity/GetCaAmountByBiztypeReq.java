/*
 * Request parameters on top of the network framework's RequestOption: an access token, two long
 * card numbers, a business type, the order total kept as a String and a password. Each has a plain
 * getter and setter.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;

public class GetCaAmountByBiztypeReq extends RequestOption {

    private String AccessToken;

    /**
     * A long, like MemberCardNo, so an unset card number reads as 0.
     */
    private long   CardNo;

    private int    BizType;
    //业务订单总额
    private String orderPrice;

    private String Pwd;

    private long MemberCardNo;

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public long getCardNo() {
        return CardNo;
    }

    /**
     * The parameter name differs from the capitalised field, so assigning without this still sets
     * the field.
     */
    public void setCardNo(long cardNo) {
        CardNo = cardNo;
    }

    public int getBizType() {
        return BizType;
    }

    public void setBizType(int bizType) {
        BizType = bizType;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String pwd) {
        Pwd = pwd;
    }

    public long getMemberCardNo() {
        return MemberCardNo;
    }

    public void setMemberCardNo(long memberCardNo) {
        MemberCardNo = memberCardNo;
    }
}
