/*
 * Turns server date strings into Date values: parseDate picks a path by shape, sending text with
 * "(" to parseJsonDate, all-digit text to a millisecond conversion, and text with "-" to
 * parseDashedDate, which relies on parseDateTimeString's "yyyy-MM-dd HH:mm" pattern. isEmpty
 * guards every entry point, so null, the literal "null" and blank text give null. Each method
 * first lets the Robust PatchProxy answer in its place.
 */
package com.velralio.myelong.usermanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Empty means null, exactly "null" (case-sensitive and untrimmed), or a toString that trims to
     * nothing; "  " is empty, while " null" is not because only the blank test trims.
     */
    public static final boolean isEmpty(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 30864, new Class[]{Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (obj == null) {
            return true;
        } else {
            if ("null".equals(obj)) {
                return true;
            }
            if ("".equals(obj.toString().trim())) {
                return true;
            }
            return false;
        }
    }

    public static final Date parseDate(String dateStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dateStr}, null, changeQuickRedirect, true, 30865, new Class[]{String.class}, Date.class);
        if (result.isSupported) {
            return (Date) result.result;
        } else if (isEmpty(dateStr)) {
            return null;
        } else {
            // Tested before the digit check, so "/Date(1000+0800)/" goes to parseJsonDate rather
            // than failing both later tests.
            if (dateStr.contains("(")) {
                return parseJsonDate(dateStr);
            }
            // Matches only unsigned digit runs; a run beyond Long.MAX_VALUE makes parseLong throw
            // NumberFormatException.
            if (Pattern.compile("[0-9]+").matcher(dateStr).matches()) {
                long dateLong = Long.parseLong(dateStr);
                // Setting millis and reading getTime returns the same instant, so the GMT+08:00
                // zone does not change the result.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
                calendar.setTimeInMillis(dateLong);
                return calendar.getTime();
            } else if (dateStr.contains("-")) {
                return parseDashedDate(dateStr);
            } else {
                return null;
            }
        }
    }

    // Reads the milliseconds between "(" and the following offset sign or ")".
    public static Date parseJsonDate(String jsonDate) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonDate}, null, changeQuickRedirect, true, 30866, new Class[]{String.class}, Date.class);
        if (result.isSupported) {
            return (Date) result.result;
        } else if (isEmpty(jsonDate)) {
            return null;
        } else {
            int beginIndex = jsonDate.indexOf("(") + 1;
            // Throws if no "+", "-" or ")" follows, because indexOf returns -1, or if the text
            // between is not a number.
            int endIndex = jsonDate.indexOf("+", beginIndex);
            if (endIndex < 0) {
                // The search starts one past beginIndex so a leading minus stays in the number: in
                // "(-1000)" beginIndex is 1, no later "-" is found, ")" at 6 ends it, and "-1000"
                // is parsed.
                endIndex = jsonDate.indexOf("-", beginIndex + 1);
            }
            if (endIndex < 0) {
                endIndex = jsonDate.indexOf(")", beginIndex);
            }
            // Any offset after the sign is ignored: "/Date(1000+0800)/" gives beginIndex 6 and
            // endIndex 10, so only 1000 ms is used.
            long dateLong = Long.parseLong(jsonDate.substring(beginIndex, endIndex));
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
            calendar.setTimeInMillis(dateLong);
            return calendar.getTime();
        }
    }

    private static Date parseDashedDate(String dashedDate) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dashedDate}, null, changeQuickRedirect, true, 30867, new Class[]{String.class}, Date.class);
        if (result.isSupported) {
            return (Date) result.result;
        } else if (isEmpty(dashedDate)) {
            return null;
        } else {
            // Null here means the text did not fit the pattern, and that null is passed through.
            Date parsed = parseDateTimeString(dashedDate);
            if (parsed == null) {
                return null;
            }
            long dateLong = parsed.getTime();
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
            calendar.setTimeInMillis(dateLong);
            return calendar.getTime();
        }
    }

    public static final Date parseDateTimeString(String dateTimeText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dateTimeText}, null, changeQuickRedirect, true, 30868, new Class[]{String.class}, Date.class);
        if (result.isSupported) {
            return (Date) result.result;
        } else if (isEmpty(dateTimeText)) {
            return null;
        } else {
            // With a ParsePosition, parse returns null instead of throwing on a mismatch and
            // ignores text after the match, so trailing seconds are dropped and a date without a
            // time gives null; the new format per call uses the default zone, locale and lenient
            // rollover.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateTimeText, new ParsePosition(0));
        }
    }
}
