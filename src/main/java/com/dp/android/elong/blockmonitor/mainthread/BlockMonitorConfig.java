/*
 * Singleton interceptor that supplies block-monitor settings. The enable flag, block threshold,
 * sampling interval and stack history size are read from ApmConfigUtils on every call and not
 * cached here, so a config change shows up at the next read. Log directory, stack-trace saving and
 * file deletion get fixed answers. BlockMonitor registers this instance as an interceptor when it
 * is built.
 */
package com.dp.android.elong.blockmonitor.mainthread;

import android.content.Context;

import com.dp.android.elong.apm.ElongApmBase;
import com.dp.android.elong.apm.utils.ApmConfigUtils;
import com.dp.android.elong.blockmonitor.mainthread.internal.BlockInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * Description：
 * 阻塞检测配置
 */

public class BlockMonitorConfig implements BlockInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BlockMonitorConfig() {
    }

    public static BlockMonitorConfig getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 868, new Class[0], BlockMonitorConfig.class);
        if (result.isSupported) {
            return (BlockMonitorConfig) result.result;
        }
        // Holder class: the instance is created when the holder is first used, and only once.
        return BlockMonitorConfig.BlockMonitorConfigHolder.instance;
    }

    /**
     * 返回是否允许监控
     *
     * @return 返回是否允许监控
     */
    public boolean isMonitorEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 869, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Read from ApmConfigUtils on each call, so the result follows whatever config is current.
        return ApmConfigUtils.isMonitorAllowed();
    }

    /**
     * 主线程卡顿超过多久时间视为卡顿
     *
     * @return 返回卡顿时间int类型
     */
    public int getThresholdMs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 870, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Block length in milliseconds, taken fresh from the APM config on each call.
        return ApmConfigUtils.getThresholdMs();
    }

    /**
     * 定义多久采样一次主线程
     *
     * @return 返回采样间隔int类型
     */
    public int getSampleIntervalMs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 871, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Spacing between main-thread samples in milliseconds, taken from the stack cycle value in
        // the APM config.
        return ApmConfigUtils.getStackCycleMs();
    }


    /**
     * 定义存储记录集合大小
     *
     * @return 存储记录集合大小
     */
    public int getMaxStackCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 872, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Size of the stored stack record collection, read from the config on each call.
        return ApmConfigUtils.getMaxStackCount();
    }

    /**
     * 存储block到本地文件路径
     *
     * @param storageDir 文件路径
     */
    public void setStorageDir(File storageDir) {
        if (!PatchProxy.proxy(new Object[]{storageDir}, this, changeQuickRedirect, false, 873, new Class[]{File.class}, Void.TYPE).isSupported) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * 返回是否允许apm工作
     */
    public boolean isApmEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 874, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Separate from isMonitorEnabled: this reports whether the APM base as a whole is enabled.
        return ElongApmBase.getInstance().getEnabled();
    }

    /**
     * BlockMonitor registers this object as an interceptor, but the callback does nothing with the
     * block it receives.
     */
    @Override
    public void onBlock(Context context, BlockInfo blockInfo) {

    }

    /**
     * 默认返回false
     */
    public boolean shouldDeleteFile(File[] files, File file) {
        // Returns false whatever files are passed.
        return false;
    }

    /**
     * 存储
     *
     * @return 返回log的根目录
     */
    public String getLogDirPath() {
        // Fixed path string for the log root; nothing here creates or checks the directory.
        return "/elong/blockmonitor/";
    }

    /**
     * 是否保存栈跟踪信息
     *
     * @return 始终返回true
     */
    public boolean isStackTraceEnabled() {
        // Fixed true, so stack traces are always reported as enabled.
        return true;
    }

    public static class BlockMonitorConfigHolder {
        private static BlockMonitorConfig instance = new BlockMonitorConfig();

        private BlockMonitorConfigHolder() {
        }
    }
}
