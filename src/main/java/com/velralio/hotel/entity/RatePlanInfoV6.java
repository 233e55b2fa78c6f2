package com.velralio.hotel.entity;

import java.io.Serializable;

public class RatePlanInfoV6 implements Serializable {
    private static final long serialVersionUID = 1L;

    private com.velralio.hotel.entity.AttachRpPackInfo rpPack;

    public com.velralio.hotel.entity.AttachRpPackInfo getRpPack() {
        return rpPack;
    }

    private java.util.List<com.velralio.hotel.entity.TagInfoV6> otherTags;
    private java.util.List<com.velralio.hotel.entity.TagInfoV6> tags;
    private String bedType;
    private String subTitle;
    private CancelRuleVisualization cancelRule;
    private String breName;
    private String mainTitle;
    private String hourRoom;

    public java.util.List<com.velralio.hotel.entity.TagInfoV6> getOtherTags() {
        return otherTags;
    }

    public java.util.List<com.velralio.hotel.entity.TagInfoV6> getTags() {
        return tags;
    }

    public String getBedType() {
        return bedType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public CancelRuleVisualization getCancelRule() {
        return cancelRule;
    }

    public String getBreName() {
        return breName;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getHourRoom() {
        return hourRoom;
    }
}
