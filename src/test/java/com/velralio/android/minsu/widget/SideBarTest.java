/*
 * Checks that SideBar maps the y position of a touch onto its letter list, shows that letter on an
 * overlay TextView, and moves a ListView to the section position a lookup returns. The ListView
 * subclass records setSelection calls instead of scrolling, so the chosen position can be
 * asserted.
 */
package com.velralio.android.minsu.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SideBarTest {

    /**
     * Sends one synthetic event at x 10 and the given y, with down time and event time both set to
     * now and no meta state.
     */
    private static void touch(SideBar bar, int action, float y) {
        long t = SystemClock.uptimeMillis();
        bar.onTouchEvent(MotionEvent.obtain(t, t, action, 10, y, 0));
    }

    @Test
    public void touchingALetterMovesTheListToItsSection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // -100 means setSelection has not been called yet.
        final int[] selected = {-100};
        ListView list = new ListView(activity) {
            @Override
            public void setSelection(int position) {
                selected[0] = position;
            }
        };
        TextView overlay = new TextView(activity);
        SideBar bar = new SideBar(activity);
        bar.setLetterList(new String[]{"A", "B", "C"});
        bar.setTextView(overlay);
        // the city list answers the position of each section; C has no cities
        bar.setListView(list, section -> "B".equals(section) ? 7 : -1);
        // An exact 40 × 300 size splits the height between the three letters, so y 150 falls on B
        // and y 250 falls on C.
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 40, 300);

        touch(bar, MotionEvent.ACTION_DOWN, 150);
        assertEquals("B", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // B's section is at position 7, so the list is moved there.
        assertEquals(7, selected[0]);

        touch(bar, MotionEvent.ACTION_MOVE, 250);
        assertEquals("C", overlay.getText().toString());
        // C's lookup gives -1, so the list stays at 7 while the overlay still shows C.
        assertEquals(7, selected[0]);

        touch(bar, MotionEvent.ACTION_UP, 250);
        // Lifting the finger hides the overlay as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }
}
