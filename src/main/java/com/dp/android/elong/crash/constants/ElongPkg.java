/*
 * Enum of the three known package names, with a lookup that tells whether a given string is one of
 * them.
 */
package com.dp.android.elong.crash.constants;

import android.text.TextUtils;

public enum ElongPkg {
    TRAVEL_PKG_NAME("com.dp.android.elong"),
    HOTEL_PKG_NAME("com.velralio.hotel.ui"),
    LITE_TRAVEL_PKG_NAME("com.velralio.app.lite");

    private String value;

    ElongPkg(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns false for null or empty input; otherwise it needs a case-sensitive exact match
     * against the value of one of the constants.
     */
    public static boolean isElongApp(String appName) {
        if (TextUtils.isEmpty(appName)) {
            return false;
        }
        for (ElongPkg elongPkg : ElongPkg.values()) {
            if (appName.equals(elongPkg.getValue())) {
                return true;
            }
        }
        return false;
    }
}
