package com.velralio.entity;

public class ShareContent {
    private String title;
    private String desc;
    private String img_url;
    private String link;
    private String shortlink;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLink() {
        return link;
    }

    public String getShortlink() {
        return shortlink;
    }

    public String getType() {
        return type;
    }
}
