package com.velralio.common.image.interfaces;

public interface ImageLoadingCallBack {

    /**
     * string 路径
     */
    void onUrl(String resource);

    /**
     * 通过 instanceof 判断类型
     * drawable bitmap ...
     */
    void onResource(Object object);

    void onError(String msg);
}
