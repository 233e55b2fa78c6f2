/*
 * Holds the settings of one permission request, collected through the nested Builder and frozen
 * into final fields by build(). The Builder picks the PermissionHelper for the Activity or
 * Fragment in its constructor, so the API-level choice is made before any optional text is set.
 */
package com.velralio.utils.permissions;

import android.app.Activity;
import android.app.Fragment;

/**
 * 一次权限申请：宿主、请求码、权限及说明文字
 */
public class PermissionRequest {
    private final PermissionHelper helper;
    private final int requestCode;
    private final String[] perms;
    private final String rationale;
    private final String positiveButtonText;
    private final String negativeButtonText;
    private final int theme;

    private PermissionRequest(Builder b) {
        helper = b.helper;
        requestCode = b.requestCode;
        perms = b.perms;
        rationale = b.rationale;
        positiveButtonText = b.positiveButtonText;
        negativeButtonText = b.negativeButtonText;
        theme = b.theme;
    }

    public PermissionHelper getHelper() { return helper; }
    public int getRequestCode() { return requestCode; }
    /**
     * Returns a copy, so callers cannot change the stored permission array.
     */
    public String[] getPerms() { return perms.clone(); }
    public String getRationale() { return rationale; }
    public String getPositiveButtonText() { return positiveButtonText; }
    public String getNegativeButtonText() { return negativeButtonText; }
    public int getTheme() { return theme; }

    public static class Builder {
        private final PermissionHelper helper;
        private final int requestCode;
        private final String[] perms;
        private String rationale;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * -1 means no custom theme, because PermissionHelper.requestWithRationale only applies a
         * theme greater than 0.
         */
        private int theme = -1;

        public Builder(Activity activity, int requestCode, String... perms) {
            // The helper comes from PermissionHelper.newInstance, so its concrete type depends on
            // the running API level.
            this.helper = PermissionHelper.newInstance(activity);
            this.requestCode = requestCode;
            this.perms = perms;
        }

        public Builder(Fragment fragment, int requestCode, String... perms) {
            this.helper = PermissionHelper.newInstance(fragment);
            this.requestCode = requestCode;
            this.perms = perms;
        }

        public Builder setRationale(String rationale) { this.rationale = rationale; return this; }
        public Builder setPositiveButtonText(String text) { this.positiveButtonText = text; return this; }
        public Builder setNegativeButtonText(String text) { this.negativeButtonText = text; return this; }
        public Builder setTheme(int theme) { this.theme = theme; return this; }

        /**
         * Unset rationale and button texts stay null; requestWithRationale then skips the dialog
         * or falls back to the system OK and Cancel strings.
         */
        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
