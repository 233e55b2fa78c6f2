/*
 * Checks that WXSharedPreferencesTools uses the isFromSetting key in the default shared
 * preferences and stores it as text. A value written the way WXEntryActivity writes it must be
 * read back, and a value written by the tools must be the text WXEntryActivity compares.
 */
package com.dp.android.elong.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The "opened from settings" flag is shared with WXEntryActivity, which keeps it as "true"/"false" text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXSharedPreferencesToolsTest {

    @Test
    public void settingFlagIsTheOneWXEntryActivityWritesAndReads() {
        Context context = RuntimeEnvironment.getApplication();
        WXSharedPreferencesTools tools = WXSharedPreferencesTools.getInstance();
        // Nothing is stored yet, so the flag reads false.
        assertFalse(tools.isFromSetting(context));

        // WXEntryActivity.saveFromSettingFlag("true")
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("isFromSetting", "true").apply();
        // apply() updates the in-memory preferences at once, so the read sees "true" without
        // waiting for the disk write.
        assertTrue(tools.isFromSetting(context));

        tools.setFromSetting(context, false);
        assertFalse(tools.isFromSetting(context));
        // WXEntryActivity compares the stored text with "false"
        assertEquals("false", PreferenceManager.getDefaultSharedPreferences(context).getString("isFromSetting", null));
    }
}
