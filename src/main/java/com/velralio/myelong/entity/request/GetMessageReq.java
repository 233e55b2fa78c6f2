/*
 * Request option for fetching messages for a card and a public account, carrying a message id with
 * its publish time and two separate next-page message ids. Each field sits behind a getter and
 * setter that only store and return it.
 */
package com.velralio.myelong.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 请求参数
 */
public class GetMessageReq extends RequestOption {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed version of the serialized form.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A primitive long, so leaving it unset gives 0; the other fields are strings and stay null
     * until set.
     */
    private long cardNo; // 卡号

    private String publicNumberNameId; // 公众号id

    private String msgId; // 消息id

    private String prevTime; // 消息id对应的发布时间

    /**
     * Kept apart from deviceIdNextPageMsgId below; the two are set and read independently, and
     * neither is derived from msgId.
     */
    private String cardNoNextPageMsgId;

    private String deviceIdNextPageMsgId;

    public long getCardNo() {
        return cardNo;
    }

    public void setCardNo(long cardNo) {
        this.cardNo = cardNo;
    }

    public String getPublicNumberNameId() {
        return publicNumberNameId;
    }

    public void setPublicNumberNameId(String publicNumberNameId) {
        this.publicNumberNameId = publicNumberNameId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getPrevTime() {
        return prevTime;
    }

    public void setPrevTime(String prevTime) {
        this.prevTime = prevTime;
    }

    public String getCardNoNextPageMsgId() {
        return cardNoNextPageMsgId;
    }

    public void setCardNoNextPageMsgId(String cardNoNextPageMsgId) {
        this.cardNoNextPageMsgId = cardNoNextPageMsgId;
    }

    public String getDeviceIdNextPageMsgId() {
        return deviceIdNextPageMsgId;
    }

    public void setDeviceIdNextPageMsgId(String deviceIdNextPageMsgId) {
        this.deviceIdNextPageMsgId = deviceIdNextPageMsgId;
    }
    
}
