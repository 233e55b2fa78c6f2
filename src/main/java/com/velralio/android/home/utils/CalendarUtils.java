/*
 * Date helpers for comparing, counting days between, parsing and formatting calendars, mostly
 * pinned to the GMT+08:00 zone. parseCalendar and formatCalendar both use that zone, and
 * parseCalendar starts from getGmt8Calendar, so a string parsed here and formatted back with the
 * same pattern gives the same date whatever the device zone. getCurrentCalendar is the exception
 * and follows the device default zone.
 */
package com.velralio.android.home.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compares two calendars by date: returns the year difference if the years differ,
     * else the month difference if the months differ, else the day difference.
     */
    public static final int getDateDifference(Calendar fromCal, Calendar toCal) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fromCal, toCal}, null, changeQuickRedirect, true, 6163, new Class[]{Calendar.class, Calendar.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Only the year, month and day fields are read, so the time of day never affects the
        // result.
        int fromYear = fromCal.get(Calendar.YEAR);
        int toYear = toCal.get(Calendar.YEAR);
        int fromMonth = fromCal.get(Calendar.MONTH);
        int toMonth = toCal.get(Calendar.MONTH);
        int fromDay = fromCal.get(Calendar.DAY_OF_MONTH);
        int toDay = toCal.get(Calendar.DAY_OF_MONTH);
        // The result is from minus to at the first field that differs, so it shows order rather
        // than distance: day 10 against day 25 of the same month gives -15, but the last day of
        // one month against the first day of the next gives -1, the month difference.
        if (fromYear == toYear) {
            if (fromMonth == toMonth) {
                return fromDay - toDay;
            } else {
                return fromMonth - toMonth;
            }
        } else {
            return fromYear - toYear;
        }
    }

    /**
     * Returns the number of days between the date specified by the two given
     * Calendar objects.
     */
    public static int getDaysBetween(Calendar d1, Calendar d2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{d1, d2}, null, changeQuickRedirect, true, 6164, new Class[]{Calendar.class, Calendar.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // after compares full instants, and the swap makes the result the same whichever order the
        // arguments come in.
        if (d1.after(d2)) { // swap dates so that d1 is start and d2 is end
            Calendar swap = d1;
            d1 = d2;
            d2 = swap;
        }
        // This starts with the day-of-year gap, which can be negative across years; for example,
        // day 360 to day 5 of the next year gives -355.
        int days = d2.get(Calendar.DAY_OF_YEAR) - d1.get(Calendar.DAY_OF_YEAR);
        int y2 = d2.get(Calendar.YEAR);
        if (d1.get(Calendar.YEAR) != y2) {
            // Cloning leaves the caller's calendar unchanged while d1 is stepped forward a year at
            // a time.
            d1 = (Calendar) d1.clone();
            do {
                // This adds the actual length of each year from d1's year up to, but not
                // including, y2, so leap years count 366; in the example, a 365-day year brings
                // -355 up to 10.
                days += d1.getActualMaximum(Calendar.DAY_OF_YEAR);
                d1.add(Calendar.YEAR, 1);
            } while (d1.get(Calendar.YEAR) != y2);
        }
        return days;
    }

    /**
     * Returns a Calendar for the current time in the GMT+08:00 time zone.
     */
    public static final Calendar getGmt8Calendar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 6167, new Class[]{}, Calendar.class);
        if (result.isSupported) {
            return (Calendar) result.result;
        }
        // The fixed zone makes the fields independent of the device's default zone.
        return Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
    }

    /**
     * parse time Calendar.
     *
     * @param timeString such as 20140101 or 2014-01-01
     * @return the parsed Calendar, or null if the string can't be parsed
     */
    public static Calendar parseCalendar(String timeString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{timeString}, null, changeQuickRedirect, true, 6168, new Class[]{String.class}, Calendar.class);
        if (result.isSupported) {
            return (Calendar) result.result;
        }
        SimpleDateFormat dateFormat;

        // Any hyphen selects the dashed pattern, otherwise the compact one is used, and a null
        // string throws here.
        if (timeString.contains("-")) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        } else {
            dateFormat = new SimpleDateFormat("yyyyMMdd");
        }
        // SimpleDateFormat is lenient by default and parse reads from the start of the string, so
        // out-of-range fields roll over and trailing text is ignored rather than causing a
        // failure.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        Calendar cld = CalendarUtils.getGmt8Calendar();
        try {
            cld.setTime(dateFormat.parse(timeString));
        } catch (ParseException e) {
            cld = null;
            e.printStackTrace();
        }
        return cld;
    }

    public static Calendar getCurrentCalendar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6173, new Class[0], Calendar.class);
        if (result.isSupported) {
            return (Calendar) result.result;
        }
        // This uses the device default zone, unlike the GMT+08:00 helpers.
        Calendar mCal = Calendar.getInstance();
        mCal.setTime(new Date());
        return mCal;
    }

    /**
     * format time Calendar.
     *
     * @param formatString 如yyyyMMdd
     */
    public static String formatCalendar(Calendar cal, String formatString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cal, formatString}, null, changeQuickRedirect, true, 6174, new Class[]{Calendar.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A new formatter on each call means no formatter is shared across threads, and the
        // calendar's instant is always shown in GMT+08:00 whatever the calendar's own zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatString);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return dateFormat.format(cal.getTime());
    }
}
