/*
 * Displays a countdown in four digit views for minutes and seconds, ticking once a second through
 * a Handler that posts messages to itself. setCountDownTime stores the seconds and shows them.
 * startCountDown posts the first tick; each tick decrements remainingTime, shows the value it
 * carried and schedules another until the count falls below zero. running is set by the first tick
 * and cleared only by a stop or pause message, so a new countdown needs stopCountDown, then
 * setCountDownTime, then startCountDown.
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

public class CountDownInfoRevisionLayout extends LinearLayout {
    private LinearLayout containerLayout;
    private TextView tensMinuteView;
    private TextView unitsMinuteView;
    private TextView tensSecondView;
    private TextView unitsSecondView;

    private int initialTime;

    private int remainingTime;
    private WeakHandler handler;

    private boolean running;

    public CountDownInfoRevisionLayout(Context context) {
        this(context, null);
    }

    public CountDownInfoRevisionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownInfoRevisionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pm_include_countdown_revision_layout, this);
        initViews();
    }

    private void initViews() {
        containerLayout = (LinearLayout) findViewById(R.id.ll_count_down_container);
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

        int days = (int) TimeUnit.SECONDS.toDays(time);
        // Splits the seconds into days, hours within the day, minutes within the hour and seconds
        // within the minute; for example 4000 gives 1 hour, 66 - 60 = 6 minutes and 4000 - 3960 =
        // 40 seconds.
        long hours = TimeUnit.SECONDS.toHours(time) - TimeUnit.DAYS.toHours(days);
        long minutes = TimeUnit.SECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(time));
        long seconds = TimeUnit.SECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(time));

        // Only minutes and seconds reach the digit views, so 4000 shows the digits 0, 6, 4 and 0.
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
        if (!running) {
            // Created lazily with the no-argument Handler constructor, so ticks run on the Looper
            // of the thread that first starts or stops the countdown.
            if (null == handler) {
                handler = new WeakHandler(this);
            }
            Message msg = handler.obtainMessage();
            msg.what = UPDATE_TIME;
            msg.arg1 = remainingTime;
            handler.sendMessage(msg);
        }
    }

    public void stopCountDown() {
        // Creates the handler if needed, so stopping works before any start; the stop message is
        // queued and handled after messages already due, not run inline.
        if (null == handler) {
            handler = new WeakHandler(this);
        }
        Message msg = handler.obtainMessage();
        msg.what = STOP_COUNTDOWN;
        handler.sendMessage(msg);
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
         * Weak so pending delayed ticks do not keep the layout alive; after it has been collected,
         * messages do nothing.
         */
        WeakReference<CountDownInfoRevisionLayout> layoutRef;

        public WeakHandler(CountDownInfoRevisionLayout layout) {
            layoutRef = new WeakReference<CountDownInfoRevisionLayout>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CountDownInfoRevisionLayout layout = layoutRef.get();
            switch (msg.what) {
                case UPDATE_TIME:
                    // decrease countdown time and refresh textviews
                    if (null != layout) {
                        layout.running = true;
                        // The display uses msg.arg1, the value before this decrement, so a count
                        // of 2 shows 2, 1 and 0 one second apart. The tick showing 0 leaves
                        // remainingTime at -1 and schedules nothing more, though running stays
                        // true.
                        layout.remainingTime--;
                        layout.refreshDisplay(msg.arg1);
                        if (0 <= layout.remainingTime) {
                            Message msgUpdate = layout.handler.obtainMessage();
                            msgUpdate.what = UPDATE_TIME;
                            msgUpdate.arg1 = layout.remainingTime;
                            if (null != layout.handler) {
                                layout.handler.sendMessageDelayed(msgUpdate, 1000L);
                            }
                        }
                    }
                    break;
                case STOP_COUNTDOWN:
                    if (null != layout && null != layout.handler) {
                        // Dropping queued UPDATE_TIME messages ends the tick chain; clearing
                        // running and the counts lets startCountDown post again after a new
                        // setCountDownTime.
                        layout.handler.removeMessages(UPDATE_TIME);
                        layout.running = false;
                        layout.remainingTime = 0;
                        layout.initialTime = 0;
                    }
                    break;
                case PAUSE_COUNTDOWN:
                    if (null != layout && null != layout.handler) {
                        layout.handler.removeMessages(UPDATE_TIME);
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
