package com.dp.android.elong;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManagerGlobal;

import com.velralio.activity.others.AppGuidActivity;
import com.velralio.base.utils.BasePrefUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A first launch whose preferences keep their values: once the privacy policy is agreed to, the
 * permission note comes before the first permission request. Its own sandbox (a configuration no
 * other test uses), so the app's static state is fresh, as in AppStartTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velralio.activity.others")
public class AppGuidPermissionNoteTest {

    @Test
    public void firstLaunchShowsThePermissionNoteBeforeAskingForPermissions() {
        Host.prepare();
        // BasePrefUtil.init otherwise fails on the blank digest name and keeps no value
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
        ActivityController<AppGuidActivity> guideController = Robolectric.buildActivity(AppGuidActivity.class).setup();
        Host.idle();
        tap(R.id.tv_btn_yes); // 同意
        assertNull(shadowOf(guideController.get()).getLastRequestedPermission());
        tap(R.id.tv_btn_yes); // 我知道了
        assertNotNull(shadowOf(guideController.get()).getLastRequestedPermission());
        guideController.pause().stop().destroy();
    }

    /** taps the view with that id in the window shown last */
    private static void tap(int id) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                view.performClick();
                Host.idle();
                return;
            }
        }
        throw new AssertionError("nothing shown with id " + id);
    }
}
