package com.velralio.framework.net.okhttp;

import com.velralio.framework.net.okhttp.request.OkRequest;

import java.util.ArrayList;

import org.robolectric.util.ReflectionHelpers;

/**
 * For screen tests: the requests the app's client holds back (no network here) are dropped, so no
 * later test's client sends them.
 */
public final class HeldRequests {
    private HeldRequests() {
    }

    public static void drop() {
        ReflectionHelpers.setField(ELongOkHttp.getInstance(), "deferredRequests", new ArrayList<OkRequest>());
    }
}
