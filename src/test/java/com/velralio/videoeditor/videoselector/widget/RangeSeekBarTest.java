/*
 * Builds a RangeSeekBar over 0 to 15000 with a 3000 minimum cut, lays it out 1000 px wide, and
 * drags the right thumb leftward with raw touch events sent to onTouchEvent, recording each change
 * the listener reports. It checks that the thumb is clamped to the minimum length and that moves
 * are left unreported.
 */
package com.velralio.videoeditor.videoselector.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RangeSeekBarTest {
    /**
     * Each entry reads "action min-max thumb", where action is the MotionEvent code: 1 for up, 2
     * for move.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Sends one pointer at x and y 10; the event is recycled after use because obtain takes it
     * from a pool.
     */
    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 10, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggingAThumbKeepsTheMinimumClipLength() {
        RangeSeekBar bar = new RangeSeekBar(RuntimeEnvironment.getApplication(), 0L, 15_000L);
        bar.setMin_cut_time(3_000L);
        bar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar b, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
                events.add(action + " " + minValue + "-" + maxValue + " " + pressedThumb);
            }
        });
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Layout gives the thumbs pixel positions, so x 990 lands near the right end and x 10 near
        // the left end.
        bar.layout(0, 0, 1000, 100);

        // grab the right thumb and pull it past the left one: it stops 3 s after the start
        touch(bar, MotionEvent.ACTION_DOWN, 990);
        touch(bar, MotionEvent.ACTION_MOVE, 10);
        touch(bar, MotionEvent.ACTION_UP, 10);
        assertEquals(0L, bar.getSelectedMinValue());
        assertEquals(3_000L, bar.getSelectedMaxValue());
        assertEquals("1 0-3000 MAX", events.get(events.size() - 1));
        // moves are not reported unless asked for
        assertFalse(events.contains("2 0-3000 MAX"));
        assertEquals(2, events.size());
    }
}
