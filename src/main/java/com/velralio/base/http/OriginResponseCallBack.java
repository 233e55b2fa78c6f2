package com.velralio.base.http;

/**
 * 原始的返回对象
 */

public interface OriginResponseCallBack {

    /**
     * 返回原始字节数据
     * @param bytes 响应字节
     */
    void onResponseBytes(byte[] bytes);

}
