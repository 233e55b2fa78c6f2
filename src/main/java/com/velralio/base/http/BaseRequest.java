/*
 * Request type built on RequestOption; both constructors store nothing, and getContext returns
 * null.
 */
package com.velralio.base.http;

import android.content.Context;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 映射为RequestOption 以后如果有业务要求则继承
 */
public class BaseRequest extends RequestOption {

    public BaseRequest() {

    }

    public BaseRequest(Context context) {

    }

    public Context getContext()
    {
        return null;
    }

}
