/*
 * The constructor reads the lunar month, day and leap flag once from ICU's ChineseCalendar and
 * keeps them, so getLunarText only formats stored values.
 */
package com.velralio.lib.ui.view.calendar;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

/**
 * 农历：某个时刻的农历日期文字，初一显示月份（如“正月”），其它日子显示日（如“初二”“十五”）。
 */
public class Lunar {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final int month;
    private final int day;
    private final boolean leapMonth;

    public Lunar(long timeInMillis) {
        // A fixed GMT+8 zone makes the lunar day follow China time whatever the device zone is.
        ChineseCalendar calendar = new ChineseCalendar(TimeZone.getTimeZone("GMT+08:00"), ULocale.CHINA);
        calendar.setTimeInMillis(timeInMillis);
        month = calendar.get(ChineseCalendar.MONTH);
        day = calendar.get(ChineseCalendar.DAY_OF_MONTH);
        leapMonth = calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
    }

    public String getLunarText() {
        if (day == 1) {
            return (leapMonth ? "闰" : "") + MONTHS[month] + "月";
        }
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // Example: day 23 gives prefix 廿 and DIGITS[22 % 10] = 三, so 廿三; days 10, 20 and 30 return
        // earlier because this rule would give 十十 or 廿十.
        String prefix = day < 10 ? "初" : day < 20 ? "十" : "廿";
        return prefix + DIGITS[(day - 1) % 10];
    }
}
