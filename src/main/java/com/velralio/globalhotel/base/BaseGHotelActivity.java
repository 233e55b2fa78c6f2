/*
 * Adds two launch helpers that start the target, with or without a result, then override the
 * transition: it slides in from the bottom, and the current screen has no exit animation.
 */
package com.velralio.globalhotel.base;

import android.app.Activity;
import android.content.Intent;

import com.velralio.android.globalhotel.R;

/**
 * 国际酒店 activity 基类。
 */
public class BaseGHotelActivity extends Activity {

    /** 以自底部滑入的动画打开页面 */
    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.gh_slide_in_bottom, 0);
    }

    /** 以自底部滑入的动画打开页面，等待结果 */
    public void startActivityForResultWithAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.gh_slide_in_bottom, 0);
    }
}
