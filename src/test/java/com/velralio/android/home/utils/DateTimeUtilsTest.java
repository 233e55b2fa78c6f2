/*
 * Checks the date helpers: relative names for today and the next two days, the weekday name for a
 * date beyond them, calendar-day intervals across a month end, and what parsing returns for bad
 * input.
 */
package com.velralio.android.home.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class DateTimeUtilsTest {

    @Test
    public void dayDescriptionNamesTheNextTwoDaysThenTheWeekday() {
        Calendar day = Calendar.getInstance();
        assertEquals("今天", DateTimeUtils.getDayDescription(day));
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("明天", DateTimeUtils.getDayDescription(day));
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("后天", DateTimeUtils.getDayDescription(day));
        // 1 January 2001 was a Monday, and it lies far enough from today that none of the relative
        // names can apply.
        Calendar monday = DateTimeUtils.parseCalendar("2001-01-01", "yyyy-MM-dd");
        assertEquals("周一", DateTimeUtils.getDayDescription(monday));
    }

    @Test
    public void intervalCountsCalendarDaysAndParsingFailuresGiveZeroOrNull() {
        Calendar in = DateTimeUtils.parseCalendar("2024-02-28 23:30", "yyyy-MM-dd HH:mm");
        Calendar out = DateTimeUtils.parseCalendar("2024-03-01 00:10", "yyyy-MM-dd HH:mm");
        // 23:30 on 28 February to 00:10 on 1 March is under an hour apart, but it spans 2024's
        // leap day, so counting calendar days gives 2.
        assertEquals(2, DateTimeUtils.getIntervalDays(in, out));
        assertEquals("2天", DateTimeUtils.formatDuration(in, out));
        assertNull(DateTimeUtils.parseCalendar("not a date", "yyyy-MM-dd"));
        assertEquals(0, DateTimeUtils.a("", "yyyy-MM-dd"));
        assertTrue(DateTimeUtils.c(DateTimeUtils.a("2024-01-01", "yyyy-MM-dd"), DateTimeUtils.a("2024-01-02", "yyyy-MM-dd")) < 0);
    }
}
