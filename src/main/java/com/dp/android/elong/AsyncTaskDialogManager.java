/*
 * Keeps two app-wide dialogs in static fields and closes them by action id. Action 0 closes
 * currentDialog on dismissHandler's thread after a zero-delay post, and action 1 closes
 * secondaryDialog at once on the caller's thread.
 */
package com.dp.android.elong;

import android.os.Handler;
import android.os.Message;

import com.dp.android.ui.CustomDialogBuilder;

public class AsyncTaskDialogManager {
    public static CustomDialogBuilder currentDialog;

    public static CustomDialogBuilder secondaryDialog;

    // Message 0 dismisses the current dialog if it is showing
    public static Handler dismissHandler = new Handler() {

        // dismissHandler binds to the Looper of the thread that first loads this class, so that
        // thread must have one.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (currentDialog != null) {
                    if (currentDialog.isShowing()) {
                        currentDialog.dismiss();
                    }
                }
                // Cleared even when the dialog was not showing, so a repeated action 0 finds null
                // and posts nothing.
                currentDialog = null;
            }
        }

    };

    // 0 closes the current dialog through the handler, 1 closes the secondary dialog
    public static final void handleDialogAction(final int actionId) {
        switch (actionId) {
            case 0:
                if (currentDialog != null) {
                    dismissHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissHandler.sendEmptyMessage(0);
                        }
                    }, 0);
                }
                break;
            case 1:
                if (secondaryDialog != null) {
                    secondaryDialog.dismiss();
                    secondaryDialog = null;
                }
                break;
            default:
                break;
        }
    }

}
