/*
 * Holds one shared date-time pattern string, down to seconds, in a mutable static field.
 */
package com.dp.android.elong.utils;

public class SimpleDateUtil {
    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
}
