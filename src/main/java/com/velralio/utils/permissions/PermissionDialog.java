package com.velralio.utils.permissions;

public class PermissionDialog {
    public void show() {
    }
}
