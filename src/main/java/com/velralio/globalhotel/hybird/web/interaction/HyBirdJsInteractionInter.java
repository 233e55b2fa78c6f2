package com.velralio.globalhotel.hybird.web.interaction;

/**
 * HyBird 页面注入的 JS 交互：把结果回调给 h5
 */
public interface HyBirdJsInteractionInter {

    void appCallback(String callbackId, String ApiMessage);
}
