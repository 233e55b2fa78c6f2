// Stand-in for the vivo push SDK client (a device push service, not rebuilt): the service is not
// present here, so turning push on or off answers "not supported" to the listener.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    /** State code: push is not supported on this device. */
    public static final int STATE_NOT_SUPPORTED = 101;

    private static PushClient instance;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_NOT_SUPPORTED);
        }
    }

    public void turnOffPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_NOT_SUPPORTED);
        }
    }
}
