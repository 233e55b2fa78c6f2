/*
 * Request option for verifying a cash account password, with the card number, channel id, access
 * token, password, business type and order id behind getters and setters that only store and
 * return them.
 */
package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.meituan.robust.ChangeQuickRedirect;

public class VerifyCashAccountPwdReq extends RequestOption {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long CardNo;
    private String ChannelId;
    private String AccessToken;
    /**
     * @details 密码
     */
    private String Pwd;
    /**
     * 订单类型
     */
    private String bizType;

    /**
     * 订单id
     */
    private String orderId;


    public String getPwd() {
        return Pwd;
    }

    /**
     * The parameter Pwd shadows the field of the same name, so this.Pwd is required; without it
     * the assignment would write the parameter to itself and leave the field null.
     */
    public void setPwd(String Pwd) {
        this.Pwd = Pwd;
    }

    public long getCardNo() {
        return CardNo;
    }

    /**
     * The same shadowing as in setPwd: the parameter CardNo hides the field, so this.CardNo is
     * needed for the value to stick.
     */
    public void setCardNo(long CardNo) {
        this.CardNo = CardNo;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String channelId) {
        this.ChannelId = channelId;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        this.AccessToken = accessToken;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
