/*
 * Forwards messages to android.util.Log only while the shared enabled flag is set, and otherwise
 * writes nothing and returns 0. The flag starts false, so output stays off until setEnabled(true)
 * is called. The tag parameter of verboseWithTag shadows the fixed default tag.
 */
package com.android.te.proxy.impl.download.util;

public final class Log {
    private static String tag = "ThinDownloadManager";
    private static boolean enabled = false;

    private Log() {

    }

    public static void setEnabled(boolean enabled) {
        Log.enabled = enabled;
    }

    public static int verbose(String msg) {
        if (enabled) {
            return android.util.Log.v(tag, msg);
        } else {
            return 0;
        }
    }

    public static int verboseWithTag(String tag, String msg) {
        if (enabled) {
            return android.util.Log.v(tag, msg);
        } else {
            return 0;
        }
    }

    public static int debug(String msg) {
        if (enabled) {
            return android.util.Log.d(tag, msg);
        } else {
            return 0;
        }
    }
}
