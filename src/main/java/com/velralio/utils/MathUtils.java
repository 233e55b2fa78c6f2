package com.velralio.utils;

public class MathUtils {
    public static void round(double arg0, int arg1) {
    }

    public static void formatPrice(double arg0) {
    }
}
