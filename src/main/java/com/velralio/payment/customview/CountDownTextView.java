/*
 * Shows a countdown as text in a TextView, updated once a second by a Handler that posts messages
 * to itself. setCountDownTime stores the seconds and shows them formatted. startCountDown posts
 * the first tick; each tick decrements remainingTime, sets prefix, formatted value and suffix as
 * the text, and schedules the next tick until the count falls below zero. The handler reads and
 * writes running and remainingTime directly on the view.
 */
package com.velralio.payment.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class CountDownTextView extends TextView {
    private int initialTime;

    private int remainingTime;
    private WeakHandler handler;

    /**
     * prefix and suffix start empty and are wrapped only around tick text, not around the text set
     * by setCountDownTime.
     */
    private String prefix = "";

    private String suffix = "";

    private boolean running;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置倒计时时间
     *
     * @param time 倒计时时间, 单位：秒
     */
    public void setCountDownTime(int time) {
        this.remainingTime = time;
        initialTime = time;
        setText(formatTime(remainingTime));
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        if (!running) {
            if (null == handler) {
                handler = new WeakHandler(this);
            }
            Message msg = handler.obtainMessage();
            msg.what = UPDATE_TIME;
            msg.arg1 = remainingTime;
            handler.sendMessage(msg);
        }
    }

    private String formatTime(long time) {
        StringBuilder sb = new StringBuilder();
        // For 90061 seconds: days 1, hours 25 - 24 = 1, minutes 1501 - 1500 = 1, seconds 90061 -
        // 90060 = 1, giving "1天1时1分1秒". Zero days and zero hours are left out, so 65 gives "1分5秒"
        // and 0 gives "0分0秒".
        int days = (int) TimeUnit.SECONDS.toDays(time);
        long hours = TimeUnit.SECONDS.toHours(time) - TimeUnit.DAYS.toHours(days);
        long minutes = TimeUnit.SECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(time));
        long seconds = TimeUnit.SECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(time));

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

        return sb.toString();
    }

    private static final int PAUSE_COUNTDOWN = 199;
    private static final int BEGIN_COUNTDOWN = 200;
    private static final int UPDATE_TIME = 99;
    private static final int STOP_COUNTDOWN = 100;

    public static class WeakHandler extends Handler {
        WeakReference<CountDownTextView> viewRef;

        public WeakHandler(CountDownTextView view) {
            viewRef = new WeakReference<CountDownTextView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CountDownTextView view = viewRef.get();
            // The view is held weakly, so delayed ticks do not keep it alive; once it has been
            // collected, every message is ignored.
            if (null == view) {
                return;
            }
            Message msgUpdate;
            switch (msg.what) {
                case UPDATE_TIME:
                    // decrease countdown time and refresh the text

                    view.running = true;
                    // The text uses msg.arg1, the value before this decrement, so a count of 1
                    // shows 1 and then 0 one second later. After the 0 tick, remainingTime is -1
                    // and no further tick is scheduled.
                    view.remainingTime--;

                    view.setText(view.prefix + view.formatTime(msg.arg1) + view.suffix);

                    if (0 <= view.remainingTime) {
                        msgUpdate = view.handler.obtainMessage();
                        msgUpdate.what = UPDATE_TIME;
                        msgUpdate.arg1 = view.remainingTime;
                        view.handler.sendMessageDelayed(msgUpdate, 1000L);
                    }

                    break;
                case STOP_COUNTDOWN:
                    // Stop and pause are the only paths that clear running; stop also drops
                    // pending ticks and zeroes both counts.
                    view.handler.removeMessages(UPDATE_TIME);
                    view.running = false;
                    view.remainingTime = 0;
                    view.initialTime = 0;
                    break;
                case PAUSE_COUNTDOWN:
                    view.handler.removeMessages(UPDATE_TIME);
                    view.running = false;
                    break;
                case BEGIN_COUNTDOWN:
                    view.startCountDown();
                    break;
                default:
                    break;
            }
        }

    }
}
