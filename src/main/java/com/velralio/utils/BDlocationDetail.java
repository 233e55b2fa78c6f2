package com.velralio.utils;

public class BDlocationDetail {
    private static String instance;

    public static String getInstance() {
        return instance;
    }
}
