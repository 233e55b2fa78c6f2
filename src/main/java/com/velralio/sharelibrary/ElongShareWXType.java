/*
 * Maps each WeChat share destination to the scene constant that the WeChat SDK expects in a send
 * request, read back through getValue.
 */
package com.velralio.sharelibrary;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 微信分享的去处：好友会话、朋友圈、收藏；getValue 是微信请求的 scene。
 */
public enum ElongShareWXType {
    SHARE_2_SESSION(SendMessageToWX.Req.WXSceneSession),
    SHARE_2_CIRCLE_OF_FRIENDS(SendMessageToWX.Req.WXSceneTimeline),
    SHARE_2_FAVORITE(SendMessageToWX.Req.WXSceneFavorite);

    /**
     * The SDK scene constant passed in by each constant.
     */
    private final int value;

    ElongShareWXType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
