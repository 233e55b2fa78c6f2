package com.velralio.framework.net.okhttp;

import com.velralio.framework.net.okhttp.request.OkRequest;

import java.util.ArrayList;

import org.robolectric.util.ReflectionHelpers;

/**
 * For screen tests: no request leaves the machine. The app's client holds requests back until the
 * app releases them (ELongOkHttp.flushDeferred), which the tests never do; the held ones are dropped,
 * so no later test's client sends them.
 */
public final class HeldRequests {
    private HeldRequests() {
    }

    public static void hold() {
        ReflectionHelpers.setStaticField(ELongOkHttp.class, "flushed", false);
    }

    public static void drop() {
        ReflectionHelpers.setField(ELongOkHttp.getInstance(), "deferredRequests", new ArrayList<OkRequest>());
    }
}
