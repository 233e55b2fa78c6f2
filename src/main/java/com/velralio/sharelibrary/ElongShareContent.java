/*
 * Holds the image address of share data through a plain getter and setter.
 */
package com.velralio.sharelibrary;

/**
 * 分享数据里带图片的部分：img_url 为要分享的图片地址。
 */
public class ElongShareContent {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
