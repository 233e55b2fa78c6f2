/*
 * Base for periodic samplers that call doSample on the handler from HandlerThreadFactory while
 * running is true. start schedules the first sample after the block threshold from
 * BlockMonitorInternals. Each run then schedules the next one interval later, until stop clears
 * the flag and removes any pending run.
 */
package com.dp.android.elong.blockmonitor.mainthread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractSampler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 多久开始采样一次
     */
    protected long interval;
    /**
     * 是否执行监控
     */
    protected AtomicBoolean running = new AtomicBoolean(false);

    /**
     * 可以设置采样次数
     *
     * @param interval 采样间隔，小于100时使用500
     */
    public AbstractSampler(long interval) {
        // Intervals under 100 ms fall back to 500 ms: 50 becomes 500, while 100 or more is kept as
        // given.
        if (interval < 100) {
            this.interval = 500L;
        } else {
            this.interval = interval;
        }
    }

    /**
     * 运行采样
     */
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 845, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (running.get()) {
            return;
        }
        running.set(true);
        // Removing any queued run first means only one sampling chain is ever scheduled on the
        // handler.
        HandlerThreadFactory.getLoopHandler().removeCallbacks(sampleRunnable);
        // The first sample waits for the block threshold, not for interval; later samples are
        // spaced by interval.
        HandlerThreadFactory.getLoopHandler().postDelayed(sampleRunnable, BlockMonitorInternals.getInstance().getBlockThreshold());
    }

    /**
     * 停止采样
     */
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 846, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!running.get()) {
            return;
        }
        running.set(false);
        HandlerThreadFactory.getLoopHandler().removeCallbacks(sampleRunnable);
    }

    /**
     * 具体的检测步骤
     */
    abstract void doSample();

    private Runnable sampleRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 847, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            doSample(); //查询开始采样
            // Checked after doSample, so if stop is called during a sample the chain ends instead
            // of being rescheduled.
            if (running.get()) {
                HandlerThreadFactory.getLoopHandler().postDelayed(sampleRunnable, interval);
            }
        }
    };
}
