package com.velralio.android.home.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

/**
 * activity must be set before the dialog is clicked.
 */
final class TimeOutDialogConfirmListener implements DialogInterface.OnClickListener {
        Activity activity;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // -1 is DialogInterface.BUTTON_POSITIVE; other buttons do nothing.
            if (which == -1) {
                Intent i;
                // Above API 10 it opens general settings; older versions open wireless settings.
                if (Build.VERSION.SDK_INT > 10)
                    i = new Intent(
                            android.provider.Settings.ACTION_SETTINGS);
                else
                    i = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                activity.startActivity(i);
            }
        }
    }
