/*
 * Sends the user to this app's system details screen, where permissions can be granted by hand.
 */
package com.velralio.utils.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统设置页，由用户手动授权
 */
public class PermissionSettingUtil {

    public static void openPermissionSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        // A package: URI carrying this app's own package name targets its details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
