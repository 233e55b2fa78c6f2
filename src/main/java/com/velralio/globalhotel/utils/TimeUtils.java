package com.velralio.globalhotel.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 国际酒店入离日期的显示格式。
 */
public class TimeUtils {

    /**
     * 入住或离店日期的显示文字：withYear 为 true 时 "yyyy-MM-dd"，否则 "MM-dd"；cal 为 null 时返回 ""。
     * isCheckIn 只说明是哪一天，两者格式相同。
     */
    public static String formatCalendar(Calendar cal, boolean isCheckIn, boolean withYear) {
        if (cal == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(withYear ? "yyyy-MM-dd" : "MM-dd", Locale.CHINESE);
        return sdf.format(cal.getTime());
    }

    /** 与 formatCalendar 相同 */
    public static String formatDate(Calendar cal, boolean isCheckIn, boolean withYear) {
        return formatCalendar(cal, isCheckIn, withYear);
    }
}
