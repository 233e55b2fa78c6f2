/*
 * Debug logging to logcat. A null message is logged as the text "null", and debug behaves the same
 * as log.
 */
package com.velralio.globalhotel.utils;

import android.util.Log;

/**
 * 国际酒店模块的调试日志。
 */
public class L {

    public static void log(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }
}
