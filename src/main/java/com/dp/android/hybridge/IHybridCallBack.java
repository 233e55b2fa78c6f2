package com.dp.android.hybridge;

/**
 * H5 交互结果的接收者：认领 callbackId 时返回 true。
 */
public interface IHybridCallBack {
    boolean onCallBack(String callbackId, String json);
}
