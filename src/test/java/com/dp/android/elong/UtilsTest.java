/*
 * Checks static helpers in Utils under BaseApplication: JSON date text and day counts,
 * empty-string and integer parsing, switches kept from an init response, the activity stack, and
 * the home-search start. The stack test works around screens other tests left on the shared stack
 * by comparing against whatever was on top before it began.
 */
package com.dp.android.elong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.velralio.base.BaseApplication;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UtilsTest {

    @Test
    public void jsonDatesRoundTripAndFormat() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        // clear() zeroes every field, milliseconds included, so getTimeInMillis is exact and the
        // expected text can be built from it.
        cal.clear();
        cal.set(2026, Calendar.MARCH, 5, 10, 0, 0);
        String json = Utils.toJSONDate(cal);
        // The JSON form is /Date(millis+offset)/, with +0800 written for the GMT+8 calendar.
        assertEquals("/Date(" + cal.getTimeInMillis() + "+0800)/", json);
        assertEquals("2026-03-05", Utils.formatJSONDate("yyyy-MM-dd", json));
        assertEquals("2026-03", Utils.formatJSONDateToString("yyyy-MM", json));
        // Text that is not in the /Date( ) form formats to an empty string rather than throwing.
        assertEquals("", Utils.formatJSONDate("yyyy-MM-dd", "not a date"));
    }

    @Test
    public void daysBetweenCountsCalendarDates() {
        Calendar a = Calendar.getInstance();
        a.set(2026, Calendar.JANUARY, 31, 23, 30);
        Calendar b = Calendar.getInstance();
        // The two times are only 40 minutes apart but fall on consecutive calendar days, so the
        // count is 1, and swapping the arguments gives -1.
        b.set(2026, Calendar.FEBRUARY, 1, 0, 10);
        assertEquals(1, Utils.getDaysBetween(a, b));
        assertEquals(-1, Utils.getDaysBetween(b, a));
    }

    @Test
    public void emptyAndNumberRules() {
        assertTrue(Utils.isEmptyString(null));
        // Text of only blanks counts as empty, like null.
        assertTrue(Utils.isEmptyString("  "));
        // Blanks around the digits are ignored; text that is not a number yields the given
        // default, here 7.
        assertEquals(12, Utils.convertToInt(" 12 ", 0));
        assertEquals(7, Utils.convertToInt("x", 7));
    }

    @Test
    public void switchesFromTheInitResponseAreKept() {
        JSONObject init = new JSONObject();
        init.put("ctripVacation", true);
        init.put("Version", "1.0");
        Utils.saveAppSwitch(RuntimeEnvironment.getApplication(), init);
        assertTrue(Utils.getAppSwitch("ctripVacation", false));
        // A switch whose value is text rather than a boolean reads as false.
        assertFalse(Utils.getAppSwitch("Version", false));
    }

    @Test
    public void activityStackTracksTheTopScreen() {
        // screens that other tests of this sandbox left open stay below
        Utils.popActivity();
        Activity below = Utils.getTopActivity();
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // These plain activities are pushed by hand onto the stack.
        Utils.pushActivity(first);
        Utils.pushActivity(second);
        assertSame(second, Utils.getTopActivity());
        // BaseActivity.finish: super.finish() then popActivity()
        second.finish();
        // Mirrors BaseActivity.finish: the screen is finished first, then popped, so the pop
        // removes it and first is on top again.
        Utils.popActivity();
        assertSame(first, Utils.getTopActivity());
        // a fragment of the live screen pops again on destroy: the screen stays
        Utils.popActivity();
        // The extra pop leaves first in place because first is not finishing.
        assertSame(first, Utils.getTopActivity());
        first.finish();
        // Once first is finished, the pop removes it and the screen that was on top before the
        // test is back.
        Utils.popActivity();
        assertSame(below, Utils.getTopActivity());
    }

    @Test
    public void homeSearchOpensTheHomeTabWithTheBusinessType() {
        // The home search starts from the application context, so the start is read from the
        // application's shadow, and business type 1 must arrive as BIZ_INT_TYPE.
        Utils.gotoHomeSearch(1, true, "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.velralio.activity.others.TabHomeActivity", intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("BIZ_INT_TYPE", -1));
    }
}
