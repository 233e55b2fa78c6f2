/*
 * Runnable that enables or disables a manifest component by passing its three fields to
 * BlockMonitor.setComponentEnabled, so the PackageManager call runs on whichever thread executes
 * the task.
 */
package com.dp.android.elong.blockmonitor.mainthread;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description：
 * 组件发生变化
 */

public final class ComponentEnablingTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private fields that same-package code sets before run; run reads them as they are at
     * that moment.
     */
    Context context;
    Class componentClass;
    boolean enabled;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 867, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BlockMonitor.setComponentEnabled(context, componentClass, enabled);
    }
}
