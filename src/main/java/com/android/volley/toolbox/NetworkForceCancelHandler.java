/*
 * Stores a ForceCancelCallback passed to the static create factory. The private constructor makes
 * create the only entry point, and the callback interface declares no methods.
 */
package com.android.volley.toolbox;

/**
 * DESC :网络请求强制取消处理
 */

public class NetworkForceCancelHandler {

    public interface ForceCancelCallback {
    }

    private ForceCancelCallback callback;

    public static NetworkForceCancelHandler create(ForceCancelCallback callback) {
        return new NetworkForceCancelHandler(callback);
    }

    private NetworkForceCancelHandler(ForceCancelCallback callback) {
        this.callback = callback;
    }

}
