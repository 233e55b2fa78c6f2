/*
 * Shows a countdown as four digit views for minutes and seconds, driven by a Handler that posts
 * itself a tick message every second. setCountDownTime stores the seconds and shows them at once.
 * startCountDown posts the first tick; each handled tick decrements remainingTime, shows the value
 * the message carried and schedules the next one until the count drops below zero. The running
 * flag and remainingTime are shared between the view and its handler, which also handles stop,
 * pause and begin messages.
 */
package com.velralio.payment.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.payment.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class CountDownInfoLayout extends LinearLayout {
    private LinearLayout containerLayout;
    private LinearLayout splitLineLayout;
    private TextView tensMinuteView;
    private TextView unitsMinuteView;
    private TextView tensSecondView;
    private TextView unitsSecondView;

    private int initialTime;

    private int remainingTime;
    private WeakHandler handler;

    private boolean running;

    public CountDownInfoLayout(Context context) {
        this(context, null);
    }

    public CountDownInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pm_include_countdown_layout, this);
        initViews();
    }

    private void initViews() {
        containerLayout = (LinearLayout) findViewById(R.id.ll_count_down_container);
        splitLineLayout = (LinearLayout) findViewById(R.id.ll_count_down_split_line);
        tensMinuteView = (TextView) findViewById(R.id.tv_tens_minute);
        unitsMinuteView = (TextView) findViewById(R.id.tv_units_minute);
        tensSecondView = (TextView) findViewById(R.id.tv_tens_second);
        unitsSecondView = (TextView) findViewById(R.id.tv_units_second);
    }

    /**
     * 设置倒计时时间
     *
     * @param time 倒计时时间, 单位：秒
     */
    public void setCountDownTime(int time) {
        this.remainingTime = time;
        initialTime = time;
        refreshDisplay(remainingTime);// 初始化显示
    }

    /**
     * 更新显示
     */
    private void refreshDisplay(long time) {
        StringBuilder sb = new StringBuilder();

        // Splits the seconds into whole days, hours within the day, minutes within the hour and
        // seconds within the minute; for example 3725 gives 0 days, 1 hour, 2 minutes and 5
        // seconds.
        int days = (int) TimeUnit.SECONDS.toDays(time);
        long hours = TimeUnit.SECONDS.toHours(time) - TimeUnit.DAYS.toHours(days);
        long minutes = TimeUnit.SECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(time));
        long seconds = TimeUnit.SECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(time));

        // Only minutes and seconds reach the digit views, so the minute digits stay within 0 to
        // 59, and 3725 shows the digits 0, 2, 0 and 5.
        tensMinuteView.setText(String.valueOf(minutes / 10));
        unitsMinuteView.setText(String.valueOf(minutes % 10));
        tensSecondView.setText(String.valueOf(seconds / 10));
        unitsSecondView.setText(String.valueOf(seconds % 10));

        if (days != 0) {
            sb.append(days);
            sb.append("天");
        }
        if (0 != hours) {
            sb.append(hours);
            sb.append("时");
        }
        sb.append(minutes)
                .append("分")
                .append(seconds)
                .append("秒");
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // running becomes true only when the first tick is handled, and reaching zero clears it.
        // Until then, later calls do nothing unless a STOP_COUNTDOWN or PAUSE_COUNTDOWN message
        // clears it.
        if (!running) {
            if (null == handler) {
                // The handler is created lazily with the no-argument Handler constructor, so it
                // runs on the Looper of the thread that first starts the countdown.
                handler = new WeakHandler(this);
            }
            Message msg = handler.obtainMessage();
            msg.what = UPDATE_TIME;
            msg.arg1 = remainingTime;
            handler.sendMessage(msg);
        }
    }

    /**
     * Message codes handled by WeakHandler: UPDATE_TIME is one tick, STOP_COUNTDOWN cancels and
     * zeroes the count, PAUSE_COUNTDOWN cancels but keeps remainingTime, and BEGIN_COUNTDOWN calls
     * startCountDown.
     */
    private static final int PAUSE_COUNTDOWN = 199;
    private static final int BEGIN_COUNTDOWN = 200;
    private static final int UPDATE_TIME = 99;
    private static final int STOP_COUNTDOWN = 100;

    public static class WeakHandler extends Handler {
        /**
         * Held weakly so queued delayed ticks do not keep the view alive; once it has been
         * collected, messages are ignored.
         */
        WeakReference<CountDownInfoLayout> layoutRef;

        public WeakHandler(CountDownInfoLayout layout) {
            layoutRef = new WeakReference<CountDownInfoLayout>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CountDownInfoLayout layout = layoutRef.get();
            switch (msg.what) {
                case UPDATE_TIME:
                    // decrease countdown time and refresh textviews
                    if (null != layout) {
                        layout.running = true;
                        // The display uses msg.arg1, the value before this decrement. With a count
                        // of 3 the ticks show 3, 2, 1 and 0 one second apart. The tick that shows
                        // 0 leaves remainingTime at -1, which ends the chain and clears running.
                        layout.remainingTime--;
                        layout.refreshDisplay(msg.arg1);
                        if (0 <= layout.remainingTime) {
                            Message msgUpdate = layout.handler.obtainMessage();
                            msgUpdate.what = UPDATE_TIME;
                            msgUpdate.arg1 = layout.remainingTime;
                            if (null != layout.handler) {
                                layout.handler.sendMessageDelayed(msgUpdate, 1000L);
                            }
                        } else {
                            layout.running = false;
                        }
                    }
                    break;
                case STOP_COUNTDOWN:
                    if (null != layout && null != layout.handler) {
                        // Dropping pending UPDATE_TIME messages ends the chain; with both counts
                        // zeroed, a later start shows 0 once and stops unless setCountDownTime is
                        // called first.
                        layout.handler.removeMessages(UPDATE_TIME);
                        layout.running = false;
                        layout.remainingTime = 0;
                        layout.initialTime = 0;
                    }
                    break;
                case PAUSE_COUNTDOWN:
                    if (null != layout && null != layout.handler) {
                        layout.handler.removeMessages(UPDATE_TIME);
                        // remainingTime is kept, so a later startCountDown resumes from it.
                        layout.running = false;
                    }
                    break;
                case BEGIN_COUNTDOWN:
                    if (null != layout) {
                        layout.startCountDown();
                    }
                    break;
                default:
                    break;
            }
        }

    }

}
