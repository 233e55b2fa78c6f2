package com.velralio.globalhotel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * 国际酒店通用小工具。
 */
public class Utils {

    /**
     * SharedPreferences file that stores the last chosen dates.
     */
    private static final String PREF_NAME = "globalhotel_search";

    public static int dip2px(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; at density 3, 0.5dp gives (int)(1.5 + 0.5) = 2
        // px.
        return (int) (dip * scale + 0.5f);
    }

    /** 转成 int；null 或不是整数时返回 defaultValue */
    public static int convertToInt(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Parses the trimmed string form, so the Integer 5 or the string " 42 " both parse,
            // while "3.5" returns defaultValue.
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** 记下最近一次选择的入离日期(毫秒) */
    public static void saveCheckInOutDate(Context context, Calendar checkIn, Calendar checkOut) {
        // Nothing is saved unless the context and both dates are present.
        if (context == null || checkIn == null || checkOut == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Values are stored as epoch milliseconds, and apply writes them in the background.
        sp.edit().putLong("checkInDate", checkIn.getTimeInMillis())
                .putLong("checkOutDate", checkOut.getTimeInMillis()).apply();
    }
}
