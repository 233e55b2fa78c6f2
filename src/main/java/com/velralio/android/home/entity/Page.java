package com.velralio.android.home.entity;

public class Page {
    private String infos;
    private String key;

    public String getInfos() {
        return infos;
    }

    public String getKey() {
        return key;
    }
}
