/*
 * Typed result callback: subclasses must handle success and string errors, while the typed onError
 * does nothing by default.
 */
package com.velralio.base.http;

import com.velralio.framework.netmid.response.BaseResponse;

/**
 * 结果返回并转换
 */

public abstract class ResponseCallBack<T extends BaseResponse> {

    public void onError(T response) {

    };

    public abstract void onError(String error);

    public abstract void onSuccess(T response);

}
