/*
 * Wraps runtime permission requests for an Activity or Fragment host behind one abstract API. The
 * static newInstance factories choose the subclass by API level: below Android 6.0 (M) they return
 * a LowApiPermissionsHelper, otherwise a framework-backed helper. Subclasses supply the context,
 * the actual request and the per-permission rationale check. requestWithRationale builds on those
 * to explain first when any permission needs it.
 */
package com.velralio.utils.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

/**
 * 向宿主（Activity 或 Fragment）申请运行时权限；API 23 以下不申请
 */
public abstract class PermissionHelper<T> {
    /**
     * Activity or Fragment that the requests go through; it is fixed for the helper's lifetime.
     */
    private final T host;

    public PermissionHelper(T host) {
        this.host = host;
    }

    public static PermissionHelper<Activity> newInstance(Activity host) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LowApiPermissionsHelper<Activity>(host);
        }
        return new BaseFrameworkPermissionsHelper<Activity>(host);
    }

    public static PermissionHelper<Fragment> newInstance(Fragment host) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LowApiPermissionsHelper<Fragment>(host);
        }
        return new FrameworkFragmentPermissionHelper(host);
    }

    public T getHost() {
        return host;
    }

    public abstract Context getContext();

    public abstract void requestPermissions(int requestCode, String... perms);

    public abstract boolean shouldShowRequestPermissionRationale(String perm);

    /** 其中任一权限需要先说明理由 */
    public boolean shouldShowRationale(List<String> perms) {
        // Returns true at the first permission whose rationale check passes; an empty list yields
        // false.
        for (String perm : perms) {
            if (shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as the List overload, for the varargs array that requestWithRationale passes
     * through.
     */
    private boolean shouldShowRationale(String... perms) {
        for (String perm : perms) {
            if (shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 需要说明理由时先弹出说明，确定后再申请；否则直接申请
     */
    public void requestWithRationale(String rationale, String positiveButton, String negativeButton, int theme,
                                     final int requestCode, final String... perms) {
        // A null or empty rationale skips the dialog even when the system would want one, so the
        // request goes out at once.
        if (TextUtils.isEmpty(rationale) || !shouldShowRationale(perms)) {
            requestPermissions(requestCode, perms);
            return;
        }
        // Only a positive theme id is handed to the builder; 0 or the -1 default from
        // PermissionRequest.Builder uses the context's default dialog theme.
        AlertDialog.Builder builder = theme > 0 ? new AlertDialog.Builder(getContext(), theme) : new AlertDialog.Builder(getContext());
        // The dialog is not cancelable, so the user must press a button. The negative button has
        // no listener and only dismisses the dialog, without requesting anything.
        builder.setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(TextUtils.isEmpty(positiveButton) ? getContext().getString(android.R.string.ok) : positiveButton,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(requestCode, perms);
                            }
                        })
                .setNegativeButton(TextUtils.isEmpty(negativeButton) ? getContext().getString(android.R.string.cancel) : negativeButton, null)
                .show();
    }
}
