/*
 * Holds the reply to a claim-order request as a tip, a title and an integer response code.
 * fastjson maps each one to a JSON key of the same name through the annotated getter and setter.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MisClaimOrderResp implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(name = "claimTip")
    private String claimTip;
    @JSONField(name = "claimTitle")
    private String claimTitle;
    /**
     * This is a primitive int, so a reply without this key leaves it at 0 rather than null.
     */
    @JSONField(name = "responseCode")
    private int responseCode;

    @JSONField(name = "claimTip")
    public String getClaimTip() {
        return claimTip;
    }

    @JSONField(name = "claimTip")
    public void setClaimTip(String claimTip) {
        this.claimTip = claimTip;
    }

    @JSONField(name = "claimTitle")
    public String getClaimTitle() {
        return claimTitle;
    }

    @JSONField(name = "claimTitle")
    public void setClaimTitle(String claimTitle) {
        this.claimTitle = claimTitle;
    }

    @JSONField(name = "responseCode")
    public int getResponseCode() {
        return responseCode;
    }

    @JSONField(name = "responseCode")
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
