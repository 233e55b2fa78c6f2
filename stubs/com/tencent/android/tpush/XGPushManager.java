// Stand-in for the XG (Tencent) push SDK's manager (a push service, not rebuilt): no server is
// reached, so registration reports failure to the callback and no token is issued.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    /** Error code: the push service is not available here. */
    public static final int ERROR_NO_SERVICE = -1;

    private static boolean registered;

    public static void registerPush(Context context) {
        registerPush(context, null);
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        registered = false;
        if (callback != null) {
            callback.onFail(null, ERROR_NO_SERVICE, "push service not available");
        }
    }

    public static void unregisterPush(Context context) {
        registered = false;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
