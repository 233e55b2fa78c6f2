package com.velralio.common.floatview.bean;

public class DeepLinkTencentType {
    private String key;
    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public void setKey(String arg0) {
        this.key = arg0;
    }

    public void setUrl(String arg0) {
        this.url = arg0;
    }

    public void setName(String arg0) {
        this.name = arg0;
    }
}
