/*
 * Checks that a gotourl link with no ad object opens the web view activity and passes the address
 * after the prefix as its url extra.
 */
package com.velralio.android.home.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.velralio.activity.others.WebViewActivity;
import com.velralio.base.utils.BasePrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Before
    public void storeAnId() {
        // A preference id is stored before BasePrefUtil.init runs, so init finds one already
        // present, as in the date picker test.
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
    }

    @Test
    public void urlLinkWithoutAdOpensTheWebPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Utils.handleLinkJump(activity, null, "gotourl:http://m.travel.example/promo");

        // Robolectric records started intents instead of launching them, so the next recorded
        // intent is the one the link started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://m.travel.example/promo", started.getStringExtra("url"));
    }
}
