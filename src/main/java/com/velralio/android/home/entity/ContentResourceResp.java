package com.velralio.android.home.entity;

public class ContentResourceResp {
    private boolean isError;
    public String contentList;

    public boolean isIsError() {
        return isError;
    }
}
