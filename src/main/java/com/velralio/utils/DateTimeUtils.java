package com.velralio.utils;

public class DateTimeUtils {
    private static String currentCalendar;

    public static void a(String arg0, String arg1) {
    }

    public static void parseCalendar(String arg0, String arg1) {
    }

    public static void daysBetween(java.util.Calendar arg0, java.util.Calendar arg1) {
    }

    public static void now() {
    }

    public static void addDays(java.util.Calendar arg0, int arg1) {
    }

    public static void formatDate(java.util.Calendar arg0) {
    }

    public static void getLongWeekday(java.util.Calendar arg0) {
    }

    public static void getDaysBetween(java.util.Calendar arg0, java.util.Calendar arg1) {
    }

    public static String getCurrentCalendar() {
        return currentCalendar;
    }

    public static void getDayDescription(java.util.Calendar arg0, boolean arg1) {
    }
}
