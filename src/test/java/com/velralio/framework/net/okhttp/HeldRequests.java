package com.velralio.framework.net.okhttp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velralio.framework.net.okhttp.request.OkRequest;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * The held requests whose option is of this type (the screen's request object), oldest first;
     * waits up to 5 s for at least count of them, since requests start on a worker thread.
     */
    public static <T> List<T> await(Class<T> type, int count) {
        List<T> found = new ArrayList<>();
        for (int i = 0; i < 50 && found.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            found.clear();
            List<OkRequest> held;
            synchronized (ReflectionHelpers.getField(ELongOkHttp.getInstance(), "deferredLock")) {
                held = new ArrayList<OkRequest>(ReflectionHelpers.<List<OkRequest>>getField(ELongOkHttp.getInstance(), "deferredRequests"));
            }
            for (OkRequest request : held) {
                if (type.isInstance(request.getOption())) {
                    found.add(type.cast(request.getOption()));
                }
            }
            if (found.size() < count) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return found;
    }
}
