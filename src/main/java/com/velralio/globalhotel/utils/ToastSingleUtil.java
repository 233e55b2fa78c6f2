package com.velralio.globalhotel.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 同一时间只显示一个 toast：新的提示替换还在显示的那个。
 */
public class ToastSingleUtil {

    /**
     * The toast currently on screen; each new call cancels it before replacing it.
     */
    private static Toast toast;

    public static void showSingleToast(Context context, String text) {
        showToast(context, text, false);
    }

    /** isLong: 显示较长时间 */
    public static void showToast(Context context, String text, boolean isLong) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // Uses the application context, so the static toast does not hold on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
