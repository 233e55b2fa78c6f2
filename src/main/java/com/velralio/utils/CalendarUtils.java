package com.velralio.utils;

public class CalendarUtils {
    private static String calendar;
    private static String calendarInstance;
    private static String currentCalendar;
    private static boolean earlyMorning;

    public static String getCalendar() {
        return calendar;
    }

    public static void b(String arg0) {
    }

    public static void c(String arg0) {
    }

    public static void a(String arg0, String arg1) {
    }

    public static void a() {
    }

    public static void a(String arg0) {
    }

    public static String getCalendarInstance() {
        return calendarInstance;
    }

    public static void getCalendarFromString(String arg0) {
    }

    public static String getCurrentCalendar() {
        return currentCalendar;
    }

    public static void parseCalendar(String arg0) {
    }

    public static void compareDate(java.util.Calendar arg0, java.util.Calendar arg1) {
    }

    public static boolean isEarlyMorning() {
        return earlyMorning;
    }

    public static void parseDate(String arg0) {
    }

    public static void clearTime(java.util.Calendar arg0) {
    }

    public static void formatDate(String arg0, String arg1) {
    }

    public static void resetTime(java.util.Calendar arg0) {
    }
}
