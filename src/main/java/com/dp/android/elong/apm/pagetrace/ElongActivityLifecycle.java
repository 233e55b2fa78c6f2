/*
 * Forwards activity lifecycle events from the Application to PageTrackUtils. register creates one
 * shared instance and registers it with the first non-null Application it is given; later calls do
 * nothing. Creation, resume, pause and destruction events are forwarded, while start, stop and
 * state-saving events are ignored.
 */
package com.dp.android.elong.apm.pagetrace;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ElongActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so the double-checked registration sees a fully built instance from any thread.
     */
    private static volatile ElongActivityLifecycle instance;

    private ElongActivityLifecycle() {
    }

    public static void register(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 705, new Class[]{Application.class}, void.class).isSupported) {
            return;
        }
        // A null application is ignored rather than rejected, and instance stays unset, so a later
        // call can still register.
        if (application == null) {
            return;
        }

        if (instance == null) {
            synchronized (ElongActivityLifecycle.class) {
                // Registration happens inside the lock together with creating the instance, so the
                // callbacks can never be registered twice.
                if (instance == null) {
                    instance = new ElongActivityLifecycle();
                    application.registerActivityLifecycleCallbacks(instance);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 707,
                new Class[]{Activity.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        // The activity is passed unchanged; PageTrackUtils decides whether to record it.
        PageTrackUtils.trackActivityCreated(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 708, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        PageTrackUtils.trackActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 709, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        // Pause matters only for clearing the tab-home skip flag in PageTrackUtils.
        PageTrackUtils.trackActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 710, new Class[]{Activity.class}, void.class).isSupported) {
            return;
        }
        PageTrackUtils.trackActivityDestroyed(activity);
    }
}
