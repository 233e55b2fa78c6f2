// Stand-in for the OPPO (ColorOS) push SDK manager (a device push service, not rebuilt): the
// service is not present, so a() (is push supported) answers false.
package com.coloros.mcssdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private boolean paused;

    /** Whether the device's push service supports this app. */
    public static boolean a(Context context) {
        return false;
    }

    public static PushManager c() {
        return INSTANCE;
    }

    /** Resumes push. */
    public void f() {
        paused = false;
    }

    /** Pauses push. */
    public void g() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }
}
