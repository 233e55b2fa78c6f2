/*
 * Robolectric test of HomeTimeUtils with calendars built at whole hours by at. compareDays is
 * expected to give -1, 0 or 1 by calendar date alone. compareTimeWithCap is expected to give 6
 * when its second time falls before six o'clock, and a date comparison otherwise. isValidTimeRange
 * takes the current time, the check-in and the check-out.
 */
package tc_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** The early-morning rules the home hotel search uses for its dates and its tip. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeTimeUtilsTest {

    /**
     * clear() resets every field, minutes and milliseconds included, and the fixed year keeps
     * results independent of today. Months are the 0-based Calendar constants.
     */
    private static Calendar at(int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2027, month, day, hour, 0, 0);
        return c;
    }

    @Test
    public void compareDaysLooksAtTheDateOnly() {
        // 23:00 on the 4th and 01:00 on the 5th are two hours apart, yet the first date is a day
        // earlier, so the result is -1.
        assertEquals(-1, HomeTimeUtils.compareDays(at(Calendar.MARCH, 4, 23), at(Calendar.MARCH, 5, 1)));
        assertEquals(0, HomeTimeUtils.compareDays(at(Calendar.MARCH, 5, 1), at(Calendar.MARCH, 5, 23)));
        // Across a month end, 00:00 on April 1 still counts as the later day.
        assertEquals(1, HomeTimeUtils.compareDays(at(Calendar.APRIL, 1, 0), at(Calendar.MARCH, 31, 23)));
    }

    @Test
    public void beforeSixTheCapWinsOverTheDates() {
        // The second time is 05:00, so 6 is expected even though March 1 is before March 5.
        assertEquals(6, HomeTimeUtils.compareTimeWithCap(at(Calendar.MARCH, 1, 12), at(Calendar.MARCH, 5, 5)));
        assertEquals(0, HomeTimeUtils.compareTimeWithCap(at(Calendar.MARCH, 5, 12), at(Calendar.MARCH, 5, 6)));
        assertEquals(-1, HomeTimeUtils.compareTimeWithCap(at(Calendar.MARCH, 4, 12), at(Calendar.MARCH, 5, 6)));
    }

    @Test
    public void anEarlyMorningStayStartsYesterdayAndIsBookedBeforeSix() {
        Calendar checkOut = at(Calendar.MARCH, 5, 12);
        // At 02:00 on the 5th, a check-in on the 4th passes. At 07:00 it fails, a check-in two
        // days back fails, and a null check-out fails.
        assertTrue(HomeTimeUtils.isValidTimeRange(at(Calendar.MARCH, 5, 2), at(Calendar.MARCH, 4, 0), checkOut));
        assertFalse(HomeTimeUtils.isValidTimeRange(at(Calendar.MARCH, 5, 7), at(Calendar.MARCH, 4, 0), checkOut));
        assertFalse(HomeTimeUtils.isValidTimeRange(at(Calendar.MARCH, 5, 2), at(Calendar.MARCH, 3, 0), checkOut));
        assertFalse(HomeTimeUtils.isValidTimeRange(at(Calendar.MARCH, 5, 2), at(Calendar.MARCH, 4, 0), null));
    }
}
