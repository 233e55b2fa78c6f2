package com.velralio.utils.permissions;

public class PermissionHelper {
    public static void newInstance(android.app.Activity arg0) {
    }
}
