package com.velralio.hotel.entity;

import java.io.Serializable;

public class AttachRpPackInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String underTitle;
    private String underHighLightStr;
    private String topTitle;
    private String topTip;
    private int attachFlag;

    public String getUnderTitle() {
        return underTitle;
    }

    public String getUnderHighLightStr() {
        return underHighLightStr;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public String getTopTip() {
        return topTip;
    }

    public int getAttachFlag() {
        return attachFlag;
    }

    private String planCode;

    public String getPlanCode() {
        return planCode;
    }
}
