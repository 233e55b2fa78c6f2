package com.velralio.common.floatview.bean;

public class DeepLinkHuaWeiType {
    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public void setUrl(String arg0) {
        this.url = arg0;
    }

    public void setName(String arg0) {
        this.name = arg0;
    }
}
