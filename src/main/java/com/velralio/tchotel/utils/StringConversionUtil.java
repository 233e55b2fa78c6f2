package com.velralio.tchotel.utils;

public class StringConversionUtil {

    /** value as a whole number, defaultValue when it is not one */
    public static int parseInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
