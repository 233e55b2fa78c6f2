/*
 * Shows a remaining-time countdown inside a template string, driven by an Android CountDownTimer
 * that ticks once a second. The setters store the template, the colours and the starting
 * milliseconds. startCountDown replaces any running timer, and each tick writes the remaining time
 * back into countDownTime before redrawing through showTime, so a later restart resumes from what
 * is left. Detaching from the window cancels the timer.
 */
package com.velralio.myelong.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 订单倒计时文案：tip 中的 %s 换成剩余时间（mm分ss秒），每秒刷新；时间与其余文字可用不同颜色
 */
public class CountDownTextView extends TextView {
    private long countDownTime;
    private String tipText;
    private int tipColor;
    private int timeColor;
    private boolean colorSet;
    private CountDownTimer timer;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 剩余时间，毫秒
     */
    public void setCountDownTime(long countDownTime) {
        // Negative input is clamped to 0. This setter does not redraw, so the new value shows only
        // on the next setTipText, setTipColor or startCountDown.
        this.countDownTime = Math.max(0, countDownTime);
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        showTime(countDownTime);
    }

    public void setTipColor(int tipColor, int timeColor) {
        this.tipColor = tipColor;
        this.timeColor = timeColor;
        colorSet = true;
        showTime(countDownTime);
    }

    public void startCountDown() {
        // Cancelling first means at most one timer writes to this view.
        stopCountDown();
        showTime(countDownTime);
        // With nothing left, the text is drawn once as 00分00秒 and no timer starts.
        if (countDownTime <= 0) {
            return;
        }
        timer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownTime = millisUntilFinished;
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                countDownTime = 0;
                showTime(0);
            }
        };
        timer.start();
    }

    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCountDown();
        super.onDetachedFromWindow();
    }

    static String formatTime(long millis) {
        // Seconds are whole and rounded down, and minutes are not capped: 3725000 ms gives 3725 s,
        // shown as 62分05秒.
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d分%02d秒", seconds / 60, seconds % 60);
    }

    private void showTime(long millis) {
        if (tipText == null) {
            return;
        }
        String time = formatTime(millis);
        // Only the first %s gets the time colour, although replace swaps every occurrence.
        int index = tipText.indexOf("%s");
        String text = tipText.replace("%s", time);
        if (!colorSet) {
            setText(text);
            return;
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(tipColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (index >= 0) {
            span.setSpan(new ForegroundColorSpan(timeColor), index, index + time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(span);
    }
}
