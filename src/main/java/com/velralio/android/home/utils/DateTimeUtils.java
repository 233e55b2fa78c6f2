package com.velralio.android.home.utils;

public class DateTimeUtils {
    private String currentMonth;
    private String currentYear;

    public String getCurrentMonth() {
        return currentMonth;
    }

    public String getCurrentYear() {
        return currentYear;
    }
    // AUTO TODO method a(java.lang.String,java.lang.String)
    // AUTO TODO method c(long,long)
    // AUTO TODO method formatDuration(java.util.Calendar,java.util.Calendar)
    // AUTO TODO method getDayDescription(java.util.Calendar)
    // AUTO TODO method parseCalendar(java.lang.String,java.lang.String)
}
