/*
 * Manages a transparent status bar for an activity. Call init() to read the status bar height,
 * then setTranslucentStatus to let content draw under the bar. getHeightWithStatusBar and setAlpha
 * depend on the translucent flag that setTranslucentStatus records. Until it is switched on,
 * setAlpha does nothing and heights get no extra space.
 */
package com.velralio.globalhotel.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 透明状态栏：内容画到状态栏下面，状态栏底色随页面头部的透明度变化。
 */
public class SystemTranslucentStatusBarManager {

    private final Activity activity;
    private int statusBarHeight;
    private boolean translucent;

    public SystemTranslucentStatusBarManager(Activity activity) {
        this.activity = activity;
    }

    /** 读取状态栏高度 */
    public void init() {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 0 when the system dimen is missing, and it also stays 0 if init is never
        // called; heights are then unchanged.
        statusBarHeight = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    public void setTranslucentStatus(Window window, boolean on) {
        translucent = on;
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Lets content lay out under the status bar; the stable flag keeps the insets fixed.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Clears all system UI flags, not only the two set above; the window flag and the
            // transparent colour stay in place.
            window.getDecorView().setSystemUiVisibility(0);
        }
    }

    /** 头部高度；状态栏透明时加上状态栏高度 */
    public int getHeightWithStatusBar(int height) {
        return translucent ? height + statusBarHeight : height;
    }

    /** 状态栏底色(白)的不透明度，0 到 1 */
    public void setAlpha(float alpha) {
        if (!translucent) {
            return;
        }
        // Clamps alpha to the range 0 to 1 and scales it to 0 to 255; for example, 0.5 gives 127
        // after truncation.
        int a = (int) (Math.max(0f, Math.min(1f, alpha)) * 255);
        activity.getWindow().setStatusBarColor(Color.argb(a, 255, 255, 255));
    }
}
