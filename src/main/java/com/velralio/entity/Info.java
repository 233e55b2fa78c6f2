package com.velralio.entity;

public class Info {
    private String adId;
    private String adType;
    private String jumpType;
    private String jumpLink;
    private String dimension;

    public String getAdId() {
        return adId;
    }

    public String getAdType() {
        return adType;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getDimension() {
        return dimension;
    }
}
