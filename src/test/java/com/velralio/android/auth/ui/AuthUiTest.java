/*
 * Exercises two auth UI widgets in a bare activity. For WithdrawPopWindow, the test feeds item
 * clicks to its ListView and asserts that only selectable entries reach the callback and that only
 * one entry stays selected. For EditTextWithDel, the test gives the field focus and text, checks
 * that a right-hand delete icon appears, and then taps at the field's right edge to clear the
 * text.
 */
package com.velralio.android.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthUiTest {

    /**
     * Builds one list entry. selected marks the current choice, and selectable decides whether a
     * tap is accepted.
     */
    private static WithdrawPopWindow.PopEntity entity(String text, boolean selected, boolean selectable) {
        WithdrawPopWindow.PopEntity e = new WithdrawPopWindow.PopEntity();
        e.setText(text);
        e.setSelected(selected);
        e.setSelectable(selectable);
        return e;
    }

    @Test
    public void areaCodePopSelectsOneEntryAndSkipsUnselectable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<WithdrawPopWindow.PopEntity> entities = new ArrayList<>();
        entities.add(entity("中国大陆 +86", true, true));
        entities.add(entity("香港 +852", false, true));
        entities.add(entity("不可选", false, false));
        // An array is used so the lambda can write to it. The value -1 means the callback never
        // ran.
        final int[] chosen = {-1};
        WithdrawPopWindow pop = new WithdrawPopWindow(activity, entities, (entity, position) -> chosen[0] = position);
        // The ListView is taken as the second child of the popup's LinearLayout content.
        ListView list = (ListView) ((LinearLayout) pop.getContentView()).getChildAt(1);

        // Row 2 is not selectable, so the click must neither call back nor change the selection.
        list.performItemClick(null, 2, 2);
        assertEquals(-1, chosen[0]);
        list.performItemClick(null, 1, 1);
        assertEquals(1, chosen[0]);
        // Choosing row 1 clears row 0, so exactly one entry is selected afterwards.
        assertFalse(entities.get(0).isSelected());
        assertTrue(entities.get(1).isSelected());
    }

    @Test
    public void deleteIconShowsWithTextAndFocusAndClearsOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditTextWithDel edit = new EditTextWithDel(activity);
        activity.setContentView(edit);
        edit.requestFocus();
        edit.setText("13800000000");
        // Index 2 of getCompoundDrawables is the right-hand drawable, in the order left, top,
        // right, bottom.
        assertTrue(edit.getCompoundDrawables()[2] != null);
        // The layout gives the field a width of 400, so x = 399 falls on its right edge, where the
        // delete icon sits.
        edit.layout(0, 0, 400, 80);
        long t = SystemClock.uptimeMillis();
        // The ACTION_UP event is passed straight to onTouchEvent, with no preceding down event.
        edit.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 399, 40, 0));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }
}
