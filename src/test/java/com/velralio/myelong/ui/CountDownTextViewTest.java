/*
 * Drives CountDownTextView on Robolectric's paused main looper. After a duration and a tip with
 * one %s are set, startCountDown writes the formatted time at once, and each advance of the looper
 * clock moves the text on. The tests cover the first text, ticking by seconds, stopping at zero
 * instead of going below it, a stop that freezes the text, and the span colours from setTipColor.
 */
package com.velralio.myelong.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The order countdown puts the remaining time into the tip's %s and counts down each second.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownTextViewTest {

    @Test
    public void remainingTimeFillsTheTipAndCountsDown() {
        CountDownTextView view = new CountDownTextView(RuntimeEnvironment.getApplication());
        view.setCountDownTime(65000);
        view.setTipText("请在%s内支付");
        view.startCountDown();
        // 65000 ms is 65 s, shown as minutes and seconds: 01分05秒.
        assertEquals("请在01分05秒内支付", view.getText().toString());

        // Advancing 2000 ms leaves 63 s, which is 01分03秒.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("请在01分03秒内支付", view.getText().toString());

        // 70 more seconds would go past zero; the text is expected to hold at 00分00秒.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70000));
        assertEquals("请在00分00秒内支付", view.getText().toString());
    }

    @Test
    public void stoppedCountdownKeepsItsText() {
        CountDownTextView view = new CountDownTextView(RuntimeEnvironment.getApplication());
        view.setCountDownTime(10000);
        view.setTipText("剩余%s");
        view.startCountDown();
        // Stopping right after the start means three seconds of looper time leave the starting 10
        // s, shown as 00分10秒.
        view.stopCountDown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("剩余00分10秒", view.getText().toString());
    }

    @Test
    public void timeGetsItsOwnColour() {
        CountDownTextView view = new CountDownTextView(RuntimeEnvironment.getApplication());
        view.setCountDownTime(0);
        view.setTipText("请在%s内支付");
        // No countdown is started, so the Spanned text read next must come from the setTipColor
        // call itself.
        view.setTipColor(Color.GRAY, Color.RED);
        Spanned text = (Spanned) view.getText();
        int timeColor = 0;
        int tipColor = 0;
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            // %s sits at index 2, and the time 00分00秒 is six characters, so its span runs from 2
            // to 8; a span starting at 0 is taken as the tip colour.
            if (text.getSpanStart(span) == 2 && text.getSpanEnd(span) == 8) {
                timeColor = span.getForegroundColor();
            } else if (text.getSpanStart(span) == 0) {
                tipColor = span.getForegroundColor();
            }
        }
        assertEquals(Color.RED, timeColor);
        assertEquals(Color.GRAY, tipColor);
    }
}
