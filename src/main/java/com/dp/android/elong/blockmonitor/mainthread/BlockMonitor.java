/*
 * Singleton that turns main-thread block monitoring on and off by setting or removing a Printer on
 * the main Looper. Its constructor takes BlockMonitorInternals and registers BlockMonitorConfig as
 * an interceptor. startMonitor gives internals.looperMonitor to the looper, and stopMonitor
 * removes it and stops the stack and CPU samplers held by internals. applyConfig subscribes to APM
 * config, so remote settings call the same two methods, and the monitoring flag turns repeated
 * calls into no-ops.
 */
package com.dp.android.elong.blockmonitor.mainthread;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dp.android.elong.apm.ElongApmBase;
import com.dp.android.elong.apm.listener.ConfigGetListener;
import com.dp.android.elong.apm.response.ApmConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Description：
 * 阻塞检测开始入口
 */

public final class BlockMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 主线程阻塞监视器
    private static volatile BlockMonitor instance;
    private final String startTimeKey = "BlockMonitor_StartTime";

    /**
     * Static executor created when the class loads; its single worker runs tasks one at a time, in
     * the order they are submitted.
     */
    private static final Executor fileExecutor = createSingleThreadExecutor("File-IO");
    private BlockMonitorInternals internals;
    /**
     * True between startMonitor and stopMonitor, and guards both methods against repeated calls.
     */
    private boolean monitoring = false;

    private BlockMonitor() {
        internals = BlockMonitorInternals.getInstance();
        // Runs only once per process, because the constructor is reached only through the locked
        // creation in getOrCreateInstance.
        internals.addInterceptor(BlockMonitorConfig.getInstance()); //默认设置配置单例
    }

    public static BlockMonitor getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 854, new Class[0], BlockMonitor.class);
        if (result.isSupported) {
            return (BlockMonitor) result.result;
        }
        // Returns the same object as getOrCreateInstance; both names lead to the one instance.
        return getOrCreateInstance();
    }

    public static BlockMonitor getOrCreateInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 855, new Class[0], BlockMonitor.class);
        if (result.isSupported) {
            return (BlockMonitor) result.result;
        }
        // Double-checked locking. The volatile field makes other threads see a fully built object,
        // and the second null check inside the lock stops two threads that both saw null from each
        // creating one.
        if (instance == null) {
            synchronized (BlockMonitor.class) {
                if (instance == null) {
                    instance = new BlockMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * 根据配置开启监控
     */
    public void applyConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 856, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ElongApmBase.getInstance().addConfigListener(new ConfigGetListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfigGet(ApmConfig apmConfig) {
                if (PatchProxy.proxy(new Object[]{apmConfig}, this, changeQuickRedirect, false, 866, new Class[]{ApmConfig.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A config with no block-monitor section leaves the current state as it is;
                // otherwise isAllowMonitor chooses between start and stop.
                if (apmConfig.getBlockMonitor() != null) {
                    if (apmConfig.getBlockMonitor().isAllowMonitor()) {
                        startMonitor();
                    } else {
                        stopMonitor();
                    }
                }
            }
        });
    }

    /**
     * Start monitor
     */
    public void startMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 857, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean shouldStartMonitor = !monitoring;
        if (!shouldStartMonitor) {
            return;
        }

        monitoring = true;
        // The main Looper calls this Printer before and after each message it dispatches, which
        // lets the time of each message be measured. A looper holds only one Printer, so any
        // Printer set earlier is replaced.
        Looper.getMainLooper().setMessageLogging(internals.looperMonitor);
    }

    /**
     * Stop monitor
     */
    public void stopMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean shouldStopMonitor = monitoring;
        if (!shouldStopMonitor) {
            return;
        }

        monitoring = false;
        // Removing the Printer stops new measurements; the samplers are stopped as well, so no
        // scheduled sampling keeps running.
        Looper.getMainLooper().setMessageLogging(null);
        internals.stackSampler.stop();
        internals.cpuSampler.stop();
    }

    /**
     * 修改状态
     *
     * @param context
     * @param clazz
     * @param enabled
     */
    static void setComponentEnabled(Context context, Class<?> clazz, boolean enabled) {
        if (PatchProxy.proxy(new Object[]{context, clazz, new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 862, new Class[]{Context.class, Class.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        ComponentName componentName = new ComponentName(context, clazz);
        PackageManager packageManager = context.getPackageManager();

        int newState = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        // DONT_KILL_APP keeps the app process running while the component's enabled state changes.
        packageManager.setComponentEnabledSetting(componentName, newState, PackageManager.DONT_KILL_APP);
    }

    /**
     * 创建单线程的Executor
     *
     * @param tag
     * @return
     */
    private static Executor createSingleThreadExecutor(final String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 864, new Class[]{String.class}, Executor.class);
        if (result.isSupported) {
            return (Executor) result.result;
        }
        // newSingleThreadExecutor gives one worker thread, created by the SingleThreadFactory
        // built with the tag.
        return Executors.newSingleThreadExecutor(new SingleThreadFactory(tag));
    }


}
