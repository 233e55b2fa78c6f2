package com.velralio.android.home.entity.resp;

import java.util.List;

public class CommonBannerResp {
    private List<?> bannerInfoList;
    private boolean isError;

    public List<?> getBannerInfoList() {
        return bannerInfoList;
    }

    public boolean isIsError() {
        return isError;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }
}
