package com.velralio.globalhotel.utils;

import android.util.Log;

/**
 * 打印超长日志：logcat 单条有长度上限，按段输出。
 */
public class LargeLogCatUtil {

    private static final int SEGMENT = 3000;

    public static void log(String tag, String msg) {
        if (msg == null) {
            Log.d(tag, "null");
            return;
        }
        // Prints the message in chunks of SEGMENT characters, so a 7000-character message prints
        // as 3000, 3000 and 1000; an empty string prints nothing.
        for (int start = 0; start < msg.length(); start += SEGMENT) {
            Log.d(tag, msg.substring(start, Math.min(msg.length(), start + SEGMENT)));
        }
    }
}
