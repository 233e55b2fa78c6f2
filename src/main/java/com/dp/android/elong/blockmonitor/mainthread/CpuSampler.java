/*
 * Samples whole-device CPU load from the first line of /proc/stat and keeps a short, time-stamped
 * history for block analysis. Each doSample reads cumulative total and idle jiffies, turns the
 * change since the previous reading into a percentage and stores it under the current time.
 * isCpuBusy and getRecentCpuRate read the same map under its lock, so they can run on a thread
 * other than the sampler's.
 */
package com.dp.android.elong.blockmonitor.mainthread;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 采样整机 CPU 占用（读 /proc/stat）。每次采样记下时刻与占用率；卡顿区间内有一次占用率不低于
 * BUSY_RATE 即视为 CPU 繁忙。只保留最近 MAX_ENTRY_COUNT 次采样。
 */
public class CpuSampler extends AbstractSampler {
    private static final int BUSY_RATE = 80;
    private static final int MAX_ENTRY_COUNT = 10;

    /**
     * Insertion-ordered, so the first key is always the oldest sample; two samples in the same
     * millisecond overwrite each other.
     */
    private final LinkedHashMap<Long, Integer> cpuRates = new LinkedHashMap<Long, Integer>();
    private long lastTotal;
    private long lastIdle;

    public CpuSampler(long interval) {
        super(interval);
    }

    @Override
    public void start() {
        super.start();
        // A zero baseline makes the next doSample only record totals, so no rate spans the time
        // the sampler was stopped.
        lastTotal = 0;
        lastIdle = 0;
    }

    @Override
    void doSample() {
        long[] times = readCpuTimes();
        if (times == null) {
            return;
        }
        long total = times[0];
        long idle = times[1];
        // Needs a previous reading and a counter that moved forward; the second check also keeps
        // the divisor above zero.
        if (lastTotal != 0 && total > lastTotal) {
            // Example: total rises by 200 and idle by 50, so rate = 100 * 150 / 200 = 75, using
            // integer division.
            int rate = (int) (100 * ((total - lastTotal) - (idle - lastIdle)) / (total - lastTotal));
            synchronized (cpuRates) {
                cpuRates.put(System.currentTimeMillis(), rate);
                if (cpuRates.size() > MAX_ENTRY_COUNT) {
                    Iterator<Long> it = cpuRates.keySet().iterator();
                    it.next();
                    it.remove();
                }
            }
        }
        lastTotal = total;
        lastIdle = idle;
    }

    /** {总时间, 空闲时间}（jiffies）；读不到时 null。 */
    private static long[] readCpuTimes() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/stat"));
            // Token 0 is the cpu label, so summing starts at 1; tokens 4 and 5 (idle and iowait)
            // both count as idle. A missing file or a short line throws, and the method returns
            // null.
            String[] parts = reader.readLine().trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < parts.length; i++) {
                total += Long.parseLong(parts[i]);
            }
            long idle = Long.parseLong(parts[4]) + (parts.length > 5 ? Long.parseLong(parts[5]) : 0);
            return new long[]{total, idle};
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /** start 到 end 之间是否有一次采样的占用率达到 BUSY_RATE。 */
    public boolean isCpuBusy(long start, long end) {
        synchronized (cpuRates) {
            for (Map.Entry<Long, Integer> e : cpuRates.entrySet()) {
                // Both bounds are inclusive.
                if (e.getKey() >= start && e.getKey() <= end && e.getValue() >= BUSY_RATE) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 最近几次采样，每行 "时刻 占用率%"。 */
    public String getRecentCpuRate() {
        StringBuilder sb = new StringBuilder();
        synchronized (cpuRates) {
            // Oldest sample first, at most MAX_ENTRY_COUNT lines, each ended by CRLF.
            for (Map.Entry<Long, Integer> e : cpuRates.entrySet()) {
                sb.append(e.getKey()).append(' ').append(e.getValue()).append("%\r\n");
            }
        }
        return sb.toString();
    }
}
