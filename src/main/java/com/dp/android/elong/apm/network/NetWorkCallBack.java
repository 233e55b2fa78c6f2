/*
 * Result of a NetWorkTask request: the body on success, else a possibly null cause.
 */
package com.dp.android.elong.apm.network;

public interface NetWorkCallBack {
    void onSuccess(String result);
    void onFailure(Throwable e);
}
