package com.velralio.android.home.entity;

public class SaleChannelInfo {
    private String channelId;
    private String id;
    private String imgUrl;
    private String link;
    private int linkType;
    private int login;
    private String nameCn;
    private String paramId;
    private String typeId;

    public String getChannelId() {
        return channelId;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getLogin() {
        return login;
    }

    public String getNameCn() {
        return nameCn;
    }

    public String getParamId() {
        return paramId;
    }

    public String getTypeId() {
        return typeId;
    }
}
