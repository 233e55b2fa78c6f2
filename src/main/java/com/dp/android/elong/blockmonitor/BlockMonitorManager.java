/*
 * Process-wide entry point that starts main-thread block monitoring once and keeps the Application
 * it was given. start turns monitoring on at once, then subscribes BlockMonitor to APM config so
 * that a later config can turn it off or back on.
 */
package com.dp.android.elong.blockmonitor;

import android.app.Application;

import com.dp.android.elong.blockmonitor.mainthread.BlockMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Description：
 * 阻塞检测入口
 */

public class BlockMonitorManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean started; //是否已经初始化
    private Application application;

    private BlockMonitorManager() {
    }

    public static BlockMonitorManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 843, new Class[0], BlockMonitorManager.class);
        if (result.isSupported) {
            return (BlockMonitorManager) result.result;
        }
        // The holder class is loaded on first use, so the single instance is created lazily and
        // the class loader makes sure it is created only once, without locking.
        return BlockMonitorManager.BlockMonitorHolder.instance;
    }

    /**
     * synchronized together with started makes repeated or concurrent calls harmless; only the
     * first call stores the application and starts monitoring.
     */
    public synchronized void start(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 844, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null application throws before started is set, so a later call with a valid
        // application can still start monitoring.
        if (application == null)
            throw new RuntimeException("BlockMonitorManager start application is null");
        if (started) {
            return;
        }
        started = true;
        this.application = application;
        BlockMonitor.getInstance().startMonitor();
        BlockMonitor.getOrCreateInstance().applyConfig();
    }

    public Application getApplication() {
        return application;
    }

    public static class BlockMonitorHolder {
        private static BlockMonitorManager instance = new BlockMonitorManager();

        private BlockMonitorHolder() {
        }
    }
}
