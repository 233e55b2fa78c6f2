/*
 * Detects slow main-thread messages by acting as the main Looper's message logger, which the
 * Looper calls once before and once after it dispatches each message. The first call records
 * wall-clock and thread CPU start times, starts the samplers and arms a timeout on the printer
 * thread. The second call, or the timeout if the message is still running, ends the dispatch. A
 * message that ran longer than the sample interval is reported by posting the listener to the
 * writer thread: always when APM is enabled, otherwise only when a sampling slot picks it.
 */
package com.dp.android.elong.blockmonitor.mainthread;

import android.os.Build;
import android.os.Debug;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * to monitor main thread State
 */
public class LooperMonitor implements Printer {
    private long dispatchWallStart = 0;
    private long dispatchCpuStart = 0;
    private volatile boolean dispatching = false;

    private AtomicInteger sampleCounter = new AtomicInteger(1);

    private final int sampleBase = 100;

    private BlockListener listener;

    private Runnable startLoggingTask;
    private Runnable blockCheckTask;

    private int[] sampleSlots;

    private int sampleDelayMs = 2000;
    private int blockTimeoutMs = 5000;
    private long lastWallTime;

    /**
     * Shared by the main thread and the printer thread's timeout task; getAndSet lets only the
     * first of them evaluate the current message.
     */
    private volatile AtomicBoolean handled = new AtomicBoolean(false);


    LooperMonitor(BlockListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("blockListener should not be null.");
        }
        this.listener = listener;
        this.startLoggingTask = new Runnable() {
            @Override
            public void run() {
                if (BlockMonitorConfig.getInstance().isMonitorEnabled()) {
                    Looper.getMainLooper().setMessageLogging(LooperMonitor.this);
                }
            }
        };
        this.blockCheckTask = new Runnable() {
            @Override
            public void run() {
                finishDispatch();
            }
        };
    }

    @Override
    public void println(final String x) {
        // While stack traces are enabled and a debugger is attached, messages are not timed, so
        // breakpoint pauses are never reported as blocks.
        if (BlockMonitorConfig.getInstance().isStackTraceEnabled() && Debug.isDebuggerConnected()) {
            return;
        }
        setupMessageLogging();
        if (!dispatching) {
            // If the message is still running after 5000 ms, the timeout evaluates it early on the
            // printer thread; the later end call finds it handled and only clears the state and
            // the pending timeout.
            HandlerThreadFactory.getPrinterHandler().postDelayed(blockCheckTask, blockTimeoutMs);
            dispatchWallStart = System.currentTimeMillis();
            dispatchCpuStart = SystemClock.currentThreadTimeMillis();
            dispatching = true;
            handled.set(false);
            startSamplers();
        } else {
            dispatching = false;
            HandlerThreadFactory.getPrinterHandler().removeCallbacks(blockCheckTask);
            finishDispatch();
        }
    }

    private void finishDispatch() {
        if (handled.getAndSet(true)) {
            return;
        }
        long endTs = System.currentTimeMillis();
        if (isBlocked(endTs)) {
            if (BlockMonitorConfig.getInstance().isApmEnabled() || shouldSample()) {
                lastWallTime = System.currentTimeMillis();
                dispatchBlock(endTs);
            }
        }
        stopSamplers();
    }

    private void setupMessageLogging() {
        // On API 23 and below, each message end schedules the logger to be installed again 2000 ms
        // later if monitoring is enabled, and the next message start cancels that pending task.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            if (!dispatching) {
                HandlerThreadFactory.getPrinterHandler().removeCallbacks(startLoggingTask);
            } else {
                HandlerThreadFactory.getPrinterHandler().postDelayed(startLoggingTask, sampleDelayMs);
            }
        }
    }

    private boolean isBlocked(long endTs) {
        return endTs - dispatchWallStart > BlockMonitorConfig.getInstance().getSampleIntervalMs();
    }

    void decrementSampleCounter() {
        if (sampleCounter.get() > 1) {
            sampleCounter.decrementAndGet();
        }
    }

    private boolean shouldSample() {
        int threshold = BlockMonitorConfig.getInstance().getThresholdMs();
        if (threshold == 100) {
            return true;
        }
        // Slots are rebuilt when the counter passes 100 or the threshold changes, and the counter
        // then restarts at 1.
        if (sampleCounter.incrementAndGet() > 100) {
            sampleSlots = null;
        }
        if (sampleSlots == null || sampleSlots.length != threshold) {
            sampleCounter.set(1);
            sampleSlots = new int[threshold];
            // Expects a threshold from 1 to 100. With 10, step is 10 and slot i is a random value
            // from i*10+1 to i*10+10, so about 10 of every 100 checks report.
            int step = sampleBase / threshold;
            for (int i = 0; i < threshold; i++) {
                int slotSample = i * step + new Random().nextInt(step) + 1;
                if (slotSample > sampleBase) {
                    slotSample = sampleBase;
                }
                this.sampleSlots[i] = slotSample;
            }
        }
        for (int slot : this.sampleSlots) {
            if (sampleCounter.get() == slot) {
                return true;
            }
        }
        return false;
    }

    private void dispatchBlock(final long currentTime) {
        // The start times are copied before posting because the next message overwrites these
        // fields.
        final long b = dispatchWallStart;
        final long d = dispatchCpuStart;
        // Thread CPU time of the main thread can only be read on the main thread itself.
        final long e = Looper.myLooper() == Looper.getMainLooper() ? SystemClock.currentThreadTimeMillis() : d;
        HandlerThreadFactory.getWriterHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onBlock(b, currentTime, d, e);
            }
        });
    }


    public interface BlockListener {

        void onBlock(long startWall, long endWall, long startCpu, long endCpu);
    }

    private void startSamplers() {
        if (BlockMonitorInternals.getInstance().stackSampler != null) {
            BlockMonitorInternals.getInstance().stackSampler.start();
        }

        if (BlockMonitorInternals.getInstance().cpuSampler != null) {
            BlockMonitorInternals.getInstance().cpuSampler.start();
        }
    }

    private void stopSamplers() {
        if (BlockMonitorInternals.getInstance().stackSampler != null) {
            BlockMonitorInternals.getInstance().stackSampler.stop();
        }

        if (BlockMonitorInternals.getInstance().cpuSampler != null) {
            BlockMonitorInternals.getInstance().cpuSampler.stop();
        }
    }


}
