/*
 * Opens the forgotten-password activity in set-password mode while the device has no network. A
 * stored preference ID is seeded first. The test asserts that step one is shown with its
 * set-password title and submit label, that step two stays hidden, and that a dialog is showing on
 * open.
 */
package com.velralio.android.auth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.auth.R;
import com.velralio.base.utils.BasePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginForgetPasswordNewActivityTest {

    @Test
    public void setPasswordPageOpensOnStepOneAndAsksForNetworkWhenOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // Stores NEW_PREF_ID before the activity is created. commit() writes synchronously, so the
        // value is already visible when onCreate reads the preferences.
        app.getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        // offline: the page must not send its check-code and area-code requests
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // The isSetting extra switches the page to set-password mode, which gives the title and
        // submit texts checked below.
        Intent intent = new Intent(app, LoginForgetPasswordNewActivity.class).putExtra("isSetting", true);
        LoginForgetPasswordNewActivity activity = Robolectric.buildActivity(LoginForgetPasswordNewActivity.class, intent).setup().get();

        assertEquals("设置密码", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("完成设置", ((TextView) activity.findViewById(R.id.forgetpwd_submit)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.first_page).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.second_page).getVisibility());
        // getLatestDialog returns the most recently shown dialog. Here that is the one raised by
        // the offline check during setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
