package com.velralio.myelong.activity.preference.customview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The reimbursement range bar: values snap to the step, and the right handle past the city's
 * ceiling stands for no limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyElongScaleSeekBarTest {

    private final int[] reported = {-1, -1};

    private MyElongScaleSeekBar bar(int left, int right) {
        MyElongScaleSeekBar bar = new MyElongScaleSeekBar(RuntimeEnvironment.getApplication());
        bar.setLeftValueAndRight(left, right);
        bar.setMaxValue(1000, (l, r) -> {
            reported[0] = l;
            reported[1] = r;
        }, 50);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1100, 60);
        return bar;
    }

    private static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 30, 0));
    }

    @Test
    public void rightHandleStartsBeyondTheCeilingAndLeftSnapsToTheStep() {
        MyElongScaleSeekBar bar = bar(0, 0);
        // dragging the left handle a little to the right gives a multiple of 50
        drag(bar, 12, 340);
        assertEquals(0, reported[0] % 50);
        assertEquals(true, reported[0] > 0 && reported[0] < 1000);
        // the right handle was placed past the ceiling (1000 + 50), which reads as no limit
        assertEquals(1050, reported[1]);
    }

    @Test
    public void handlesNeverCross() {
        MyElongScaleSeekBar bar = bar(500, 600);
        // the left handle dragged past the right one stops at it
        drag(bar, 520, 1090);
        assertEquals(600, reported[0]);
        assertEquals(600, reported[1]);
    }
}
