package com.velralio.android.home.entity.resp;

public class CommonBannerResp {
    private String bannerInfoList;
    private boolean isError;

    public String getBannerInfoList() {
        return bannerInfoList;
    }

    public boolean isIsError() {
        return isError;
    }
}
