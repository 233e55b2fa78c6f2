package com.velralio.common.view.bangscreen;

public class SystemStatusBarManager {
    public void enableTranslucentStatus() {
    }

    public void setStatusBarMode(android.view.Window arg0, boolean arg1) {
    }

    public void setTransparentStatusBar() {
    }

    public void setStatusBarLightMode(android.view.Window arg0, boolean arg1) {
    }

    public void init() {
    }

    public void setStatusBarDarkMode(android.view.Window arg0, boolean arg1) {
    }

    public void initStatusBar() {
    }

    public void setup() {
    }

    public void applyToWindow(android.view.Window arg0, boolean arg1) {
    }
}
