package com.velralio.utils.permissions;

public class PermissionRequest {
    private String helper;
    private String requestCode;
    private String perms;
    private String rationale;
    private String positiveButtonText;
    private String negativeButtonText;
    private String theme;

    public String getHelper() {
        return helper;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public String getPerms() {
        return perms;
    }

    public String getRationale() {
        return rationale;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getTheme() {
        return theme;
    }
}
