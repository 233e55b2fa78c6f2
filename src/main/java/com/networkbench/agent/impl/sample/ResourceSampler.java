/*
 * Samples this process's memory (PSS in MB) and CPU share (percent) ten times a second on one
 * background thread, keeping the samples per type until a trace ends. Each constructed sampler
 * publishes itself as the static instance, and the static start, stop and sampleMemory act on that
 * instance. start schedules run, which calls collectSample to read memory through ActivityManager
 * and CPU by diffing /proc counters between ticks. onTraceEnd stops the schedule, hands a copy of
 * the samples to the trace and empties the lists. A static lock guards the instance and the sample
 * lists shared by the sampler thread and callers.
 */
package com.networkbench.agent.impl.sample;

import android.app.ActivityManager;
import android.content.Context;
import android.location.LocationListener;
import android.os.Debug;

import com.networkbench.agent.impl.logging.Logger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.net.LocationAdapter;
import com.networkbench.agent.impl.tracing.ActivityTrace;
import com.networkbench.agent.impl.tracing.TraceLifecycleAware;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class ResourceSampler implements TraceLifecycleAware, Runnable {

    /**
     * Holds only this process's id, in the array form getProcessMemoryInfo takes; the CPU code
     * also builds the /proc/<pid>/stat path from it.
     */
    private static final int[] pids = new int[]{android.os.Process.myPid()};
    private static final Logger logger = LoggerFactory.getLogger();
    /**
     * Static, so it guards the shared instance field as well as the sample lists touched by the
     * sampler thread and by copySamples.
     */
    private static final ReentrantLock lock = new ReentrantLock();

    /**
     * Set on any exception inside sampleCpu and never cleared in this class, so one failure ends
     * CPU sampling for every sampler in the process.
     */
    private static boolean cpuDisabled = false;
    /**
     * Last CPU percentage and the time it was taken, both read by getRecentCpuUsage without the
     * lock.
     */
    private static long lastCpuUsage = 0;
    private static long lastCpuSampleTime = 0;

    private static ResourceSampler instance;

    private ActivityManager activityManager;
    private EnumMap<SampleType, Collection<ResourceSample>> samplesByType;
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> scheduledTask;
    private AtomicBoolean running;
    private RandomAccessFile systemStatFile;
    private RandomAccessFile processStatFile;
    /**
     * Tick totals from the previous read; null means no baseline yet, so the next read only primes
     * them. Both are set and cleared together.
     */
    private Long lastCpuTotal;
    private Long lastProcessTotal;
    /**
     * Cleared by the location callbacks once a fix arrives or the listener is released.
     */
    LocationListener locationListener;

    /**
     * The new sampler becomes the instance that start() and stop() act on.
     */
    public ResourceSampler(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        samplesByType = new EnumMap<SampleType, Collection<ResourceSample>>(SampleType.class);
        // Only MEMORY and CPU get lists, so samplesOf returns null for any other type.
        samplesByType.put(SampleType.MEMORY, new ArrayList<ResourceSample>());
        samplesByType.put(SampleType.CPU, new ArrayList<ResourceSample>());
        // A single thread, so ticks of this sampler never run concurrently with each other.
        executor = Executors.newSingleThreadScheduledExecutor();
        running = new AtomicBoolean(false);
        lock.lock();
        instance = this;
        lock.unlock();
    }

    public static long getRecentCpuUsage() {
        // Returns 0 when the last CPU sample is more than a second old, e.g. taken 1500 ms ago
        // gives 0 while 400 ms ago gives the stored value; before any sample the time is 0, so it
        // also returns 0.
        final long sampleAge = System.currentTimeMillis() - lastCpuSampleTime;
        final long ageLimit = 1000;
        if (sampleAge > ageLimit) {
            return 0;
        }
        return lastCpuUsage;
    }

    public static void start() {
        lock.lock();
        // Nothing to start until a sampler has been constructed.
        if (instance == null) {
            lock.unlock();
            return;
        }
        instance.startSampling();
        lock.unlock();
    }

    @Override
    public void run() {
        // The catch matters: an exception escaping a scheduleAtFixedRate task suppresses all its
        // later runs.
        try {
            if (running.get()) {
                // A queued tick can still fire after stopSampling; the running check makes it do
                // nothing.
                collectSample();
            }
        } catch (Exception e) {
            logger.error("Caught exception while running the sampler", e);
        }
    }

    private void startSampling() {
        if (running.get()) {
            return;
        }
        //采集频率100ms
        final int samplesPerSecond = 10;
        // Old samples are dropped before running is set, so a new run starts with empty lists; the
        // first tick runs at once.
        clearSamples();
        running.set(true);
        scheduledTask = executor.scheduleAtFixedRate(this, 0, 1000 / samplesPerSecond, TimeUnit.MILLISECONDS);
    }

    private void stopSampling(boolean mayInterruptIfRunning) {
        if (!running.get()) {
            return;
        }
        lock.lock();
        running.set(false);
        // With false, a tick already in progress finishes; running was cleared first so any queued
        // tick stays idle.
        scheduledTask.cancel(mayInterruptIfRunning);
        // Drops the baseline and closes the stat files, so the next start reopens them and its
        // first CPU read only primes.
        resetCpuCounters();
        lock.unlock();
    }

    public static void stop() {
        // Does nothing until a sampler exists; stop never interrupts a tick already running.
        if (instance == null) {
            return;
        }
        instance.stopSampling(false);
    }

    private void collectSample() {
        // Memory is read before the lock is taken; the CPU read and both list appends happen under
        // it.
        ResourceSample sample = sampleMemory();

        lock.lock();
        if (sample != null) {
            samplesOf(SampleType.MEMORY).add(sample);
        }

        sample = sampleCpu();
        if (sample != null) {
            samplesOf(SampleType.CPU).add(sample);
        }
        lock.unlock();
    }

    private void clearSamples() {
        for (Collection<ResourceSample> samples : samplesByType.values()) {
            samples.clear();
        }
    }

    /**
     * Static but reads the instance's ActivityManager, so it returns null until a sampler is
     * constructed.
     */
    public static ResourceSample sampleMemory() {
        if (instance == null) {
            return null;
        }
        Debug.MemoryInfo[] memInfo = instance.activityManager.getProcessMemoryInfo(pids);
        if (memInfo == null || memInfo.length <= 0) {
            return null;
        }
        // Total PSS is reported in kilobytes; a negative value is treated as no reading.
        int pidMemoryInKB = memInfo[0].getTotalPss();
        if (pidMemoryInKB < 0) {
            return null;
        }
        final ResourceSample sample = new ResourceSample(SampleType.MEMORY);
        // Converts KB to MB and rounds half up to a whole number, e.g. 52736 KB / 1024 = 51.5,
        // stored as 52.
        final Float sampleValueInInt = pidMemoryInKB / 1024.0f;
        BigDecimal result = new BigDecimal(sampleValueInInt).divide(new BigDecimal(1), 0, BigDecimal.ROUND_HALF_UP);
        long sampleValue = result.longValue();
        sample.resetValue(sampleValue);
        return sample;
    }


    public ResourceSample sampleCpu() {
        // Once disabled, CPU reads are skipped for the rest of the process.
        if (cpuDisabled) {
            return null;
        }
        try {
            // Files are opened on the first read after a start or reset, and afterwards rewound
            // with seek so each tick rereads current counters through the same handles.
            if (systemStatFile == null || processStatFile == null) {
                systemStatFile = new RandomAccessFile("/proc/stat", "r");
                final String procStatLoc = "/proc/" + pids[0] + "/stat";
                processStatFile = new RandomAccessFile(procStatLoc, "r");
            } else {
                systemStatFile.seek(0L);
                processStatFile.seek(0L);
            }

            final String systemStatLine = systemStatFile.readLine();
            final String processStatLine = processStatFile.readLine();

            // The first line of /proc/stat is the aggregate cpu line with two spaces after its
            // label, so splitting on one space leaves an empty token at index 1 and puts user,
            // nice, system, idle, iowait, irq and softirq at indices 2 to 8.
            final String systemStats[] = systemStatLine.split(" ");
            final String processStats[] = processStatLine.split(" ");

            long cpuTotal = Long.parseLong(systemStats[2]) + Long.parseLong(systemStats[3])
                    + Long.parseLong(systemStats[4]) + Long.parseLong(systemStats[5])
                    + Long.parseLong(systemStats[6]) + Long.parseLong(systemStats[7])
                    + Long.parseLong(systemStats[8]);

            // Indices 13 and 14 are the 14th and 15th stat fields, this process's user and system
            // time in the same clock ticks.
            long processTotal = Long.parseLong(processStats[13]) + Long.parseLong(processStats[14]);

            // The first read after a start or reset has nothing to diff against, so it stores the
            // baseline and yields no sample; CPU samples begin on the following tick.
            if (lastCpuTotal == null && lastProcessTotal == null) {
                lastCpuTotal = cpuTotal;
                lastProcessTotal = processTotal;
                return null;
            } else {
                final ResourceSample sample = new ResourceSample(SampleType.CPU);
                // Share of all CPU time spent in this process since the last tick, e.g. 5 process
                // ticks over 200 total ticks gives 2.5, rounded half up to 3. A zero total delta
                // gives a non-finite double that BigDecimal rejects, which lands in the catch and
                // disables CPU sampling.
                double percentCpuUsage = 100d * (processTotal - lastProcessTotal) / (cpuTotal - lastCpuTotal);

                BigDecimal result = new BigDecimal(percentCpuUsage).divide(new BigDecimal(1), 0, BigDecimal.ROUND_HALF_UP);
                long longPercentCpuUsage = result.longValue();

                sample.resetValue(longPercentCpuUsage);
                // Published, with its timestamp, for getRecentCpuUsage.
                lastCpuUsage = longPercentCpuUsage;
                lastCpuSampleTime = System.currentTimeMillis();

                lastCpuTotal = cpuTotal;
                lastProcessTotal = processTotal;

                return sample;
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable file or an unexpected line layout, turns CPU
            // sampling off for good while memory sampling continues.
            cpuDisabled = true;
        }
        return null;
    }

    private void resetCpuCounters() {
        lastCpuTotal = null;
        lastProcessTotal = null;

        if (processStatFile != null && systemStatFile != null) {
            try {
                processStatFile.close();
                systemStatFile.close();
                processStatFile = null;
                systemStatFile = null;
            } catch (IOException ignored) {
            }
        }
    }


    private Collection<ResourceSample> samplesOf(SampleType type) {
        return samplesByType.get(type);
    }

    public Map<SampleType, Collection<ResourceSample>> copySamples() {
        lock.lock();
        final EnumMap<SampleType, Collection<ResourceSample>> map;
        try {
            // Works on the static instance rather than this. The EnumMap copy is refilled with
            // fresh ArrayLists so later samples do not change the snapshot; the outer map is
            // unmodifiable but the inner lists are not.
            map = new EnumMap<SampleType, Collection<ResourceSample>>(instance.samplesByType);
            for (SampleType type : instance.samplesByType.keySet()) {
                final Collection<ResourceSample> samples = instance.samplesByType.get(type);
                map.put(type, new ArrayList<ResourceSample>(samples));
            }
        } finally {
            lock.unlock();
        }

        return Collections.unmodifiableMap(map);
    }

    @Override
    public void onTraceResume() {
        // start acts on the static instance, which is this sampler only if it was the last one
        // constructed.
        if (running.get()) {
            return;
        }
        start();
    }

    @Override
    public void onTraceEnd(ActivityTrace trace) {
        // Stops scheduling before taking the snapshot, then empties the lists so the next trace
        // starts with none.
        stop();
        trace.setResourceSamples(copySamples());
        clearSamples();
    }

    @Override
    public void onTraceStop() {

    }

    /**
     * Callback that drops the owner's listener reference when the adapter releases it; owner must
     * be assigned before release is called.
     */
    public class LocationCleaner implements LocationAdapter.LocationCallback {

        ResourceSampler owner;

        @Override
        public void release(LocationListener locationListener) {
            owner.locationListener = null;
        }
    }

}
