/*
 * Date and toast helpers for the international hotel pages. parseCalendar turns a date string into
 * a Calendar at midnight by calling clearTime. showToast forwards to ToastSingleUtil, so a new
 * toast replaces the one still showing.
 */
package com.velralio.globalhotel.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 国际酒店页面的日期与提示小工具。
 */
public class GlobalHotelRestructUtil {

    /** 按 pattern 解析日期；解析不了时返回今天 */
    public static Calendar parseCalendar(String pattern, String date) {
        // Starts at the current time, so a failed parse returns today rather than null.
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new SimpleDateFormat(pattern, Locale.CHINESE).parse(date));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // Runs on both paths, so the today fallback is also set to 00:00:00.000.
        clearTime(cal);
        return cal;
    }

    /** 时、分、秒、毫秒清零 */
    public static void clearTime(Calendar cal) {
        if (cal == null) {
            return;
        }
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    public static void showToast(Context context, String text, boolean isLong) {
        ToastSingleUtil.showToast(context, text, isLong);
    }
}
