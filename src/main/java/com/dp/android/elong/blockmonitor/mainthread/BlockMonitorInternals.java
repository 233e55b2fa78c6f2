/*
 * Builds, once per process, the block reporting pipeline for the main thread: a stack sampler
 * bound to the main looper's thread, a CPU sampler, and a LooperMonitor whose listener turns each
 * detected block into a BlockInfo report. The listener takes the sampled stacks and CPU figures
 * for the block's time window, serializes them to JSON, saves the JSON if APM is enabled, uploads
 * it, and passes the report to each registered interceptor. LooperMonitor reaches back into the
 * shared instance to start and stop both samplers, so the samplers are created before the monitor.
 * Static helpers find the log directory and list the .log files in it.
 */
package com.dp.android.elong.blockmonitor.mainthread;

import android.os.Environment;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.apm.network.NetWorkCallBack;
import com.dp.android.elong.apm.request.ElongApmRequestBase;
import com.dp.android.elong.apm.utils.NetWorkUtils;
import com.dp.android.elong.blockmonitor.BlockMonitorManager;
import com.dp.android.elong.blockmonitor.mainthread.internal.BlockInfo;
import com.dp.android.elong.blockmonitor.mainthread.internal.StackEntry;
import com.velralio.base.utils.LogUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds the main thread samplers, the looper monitor and the registered block interceptors.
 */
public final class BlockMonitorInternals {

    private static volatile BlockMonitorInternals instance;
    /**
     * Interceptors run in insertion order after the upload has started; duplicates are kept and
     * each entry is called.
     */
    private List<BlockInterceptor> interceptors = new LinkedList<>();
    StackSampler stackSampler;
    CpuSampler cpuSampler;
    LooperMonitor looperMonitor;

    private BlockMonitorInternals() {
        // Both samplers are sized from the same configured max stack count.
        stackSampler = new StackSampler(
                Looper.getMainLooper().getThread(),
                BlockMonitorConfig.getInstance().getMaxStackCount());
        cpuSampler = new CpuSampler(BlockMonitorConfig.getInstance().getMaxStackCount());
        setLooperMonitor(new LooperMonitor(new LooperMonitor.BlockListener() {
            @Override
            public void onBlock(final long startTime, final long endTime, long startCpu, final long endCpu) {
                try {
                    // Only stacks sampled between the block's start and end wall times are taken;
                    // a null entry leaves both the stack list and the exception name null in the
                    // report.
                    StackEntry stackEntry = stackSampler.collectStackEntry(startTime, endTime);
                    ArrayList<String> threadStackEntries = null;
                    String mapExceptionName = null;
                    if (stackEntry != null) {
                        threadStackEntries = stackEntry.getThreadStackEntries();
                        mapExceptionName = stackEntry.getExceptionName();
                    }
                    final BlockInfo blockInfo = BlockInfo
                            .newInstance()
                            .setMainThreadTimeCost(startTime, endTime, startCpu, endCpu)
                            .setCpuBusyFlag(cpuSampler.isCpuBusy(startTime, endTime))
                            .setRecentCpuRate(cpuSampler.getRecentCpuRate())
                            .setThreadStackEntries(threadStackEntries);
                    blockInfo.exceptionName = mapExceptionName;
                    String blockInfoJson = JSON.toJSONString(blockInfo);
                    // The JSON goes to disk only when APM is enabled, but it is uploaded below in
                    // every case.
                    if (BlockMonitorConfig.getInstance().isApmEnabled()){
                        BlockLogWriter.save(blockInfoJson);
                    }

                    ElongApmRequestBase requestBase = new ElongApmRequestBase();
                    requestBase.setLogType("android_block");
                    requestBase.setLog(blockInfoJson);
                    // A failed upload steps the monitor's sample counter back by one, so the next
                    // sampling check can land on the same slot again and report the next block in
                    // place of the lost one.
                    NetWorkUtils.sendLog(requestBase, new NetWorkCallBack() {
                        @Override
                        public void onSuccess(String t) {
                            LogUtil.logDebugWithTag("NetWorkTask onSuccess", t);
                        }

                        @Override
                        public void onFailure(Throwable ex) {
                            if (looperMonitor != null){
                                looperMonitor.decrementSampleCounter();
                            }
                        }
                    }, null);

                    // Interceptors get the BlockInfo after it was serialized, so changes they make
                    // are not in the saved or uploaded JSON.
                    if (interceptors.size()!=0) {
                        for (final BlockInterceptor interceptor : interceptors) {
                            interceptor.onBlock(BlockMonitorManager.getInstance().getApplication(), blockInfo);
                        }
                    }
                }catch (Exception e){
                    // Any exception is caught here so a failing report never propagates out of the
                    // listener.
                    e.printStackTrace();
                }
            }
        }));
        BlockLogWriter.init();
    }

    /**
     * Double-checked locking on a volatile field builds the instance at most once, even when
     * several threads ask at the same time.
     */
    static BlockMonitorInternals getInstance() {
        if (instance == null) {
            synchronized (BlockMonitorInternals.class) {
                if (instance == null) {
                    instance = new BlockMonitorInternals();
                }
            }
        }
        return instance;
    }


    void addInterceptor(BlockInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    private void setLooperMonitor(LooperMonitor looperMonitor) {
        this.looperMonitor = looperMonitor;
    }

    long getBlockThreshold() {
        // Returns 80% of the sample interval, truncated: an interval of 1000 ms gives 800, and 999
        // gives 799.
        return (long) (BlockMonitorConfig.getInstance().getSampleIntervalMs() * 0.8f);
    }

    static String getLogDirPath() {
        // External storage is used only when it is mounted and its root is writable; otherwise the
        // app's private files directory is the base.
        String state = Environment.getExternalStorageState();
        String path = BlockMonitorConfig.getInstance() == null ? "" : BlockMonitorConfig.getInstance().getLogDirPath();
        if (Environment.MEDIA_MOUNTED.equals(state) && Environment.getExternalStorageDirectory().canWrite()) {
            // The configured path is appended with no separator, so it needs its own leading
            // slash.
            return Environment.getExternalStorageDirectory().getPath() + path;
        }
        return BlockMonitorManager.getInstance().getApplication().getFilesDir() + BlockMonitorConfig.getInstance().getLogDirPath();
    }

    static File getLogDir() {
        File logDir = new File(getLogDirPath());
        if (!logDir.exists()) {
            // The mkdirs result is not checked; getLogFiles tests the directory again before
            // listing it.
            logDir.mkdirs();
        }

        return logDir;
    }

    public static File[] getLogFiles() {
        File logDir = getLogDir();
        if (logDir.exists() && logDir.isDirectory()) {
            // listFiles can itself return null if the directory cannot be read, so callers must
            // handle null on both paths.
            return logDir.listFiles(new BlockLogFileFilter());
        }
        return null;
    }


    public static class BlockLogFileFilter implements FilenameFilter {
        private String suffix = ".log";

        BlockLogFileFilter() {

        }

        @Override
        public boolean accept(File dir, String name) {
            // The suffix match is case-sensitive: "a.log" passes, but "a.LOG" and "a.log.tmp" do
            // not.
            return name.endsWith(suffix);
        }
    }


}
