package com.velralio.hotel.entity;

import java.io.Serializable;

public class Info implements Serializable {
    private static final long serialVersionUID = 1L;

    private int pageType;
    private String picUrl;
    private String jumpLink;
    private int jumpType;

    public int getPageType() {
        return pageType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public int getJumpType() {
        return jumpType;
    }
}
