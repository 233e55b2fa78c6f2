// Stand-in for the GeTui push SDK's manager (a push service, not rebuilt): it records what the
// app registered and whether push is on; no client id is ever issued.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<?> pushService;
    private Class<?> intentService;
    private boolean pushOn = true;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> serviceClass) {
        pushService = serviceClass;
    }

    public void registerPushIntentService(Context context, Class<?> serviceClass) {
        intentService = serviceClass;
    }

    public Class<?> getIntentService() {
        return intentService;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }
}
