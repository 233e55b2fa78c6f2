package com.velralio.android.home.entity;

public class HomeAdsEntity {
    private String arounds;
    private String headPics;
    private String isError;
    private String pages;
    private String userType;

    public String getArounds() {
        return arounds;
    }

    public String getHeadPics() {
        return headPics;
    }

    public String getIsError() {
        return isError;
    }

    public String getPages() {
        return pages;
    }

    public String getUserType() {
        return userType;
    }
}
