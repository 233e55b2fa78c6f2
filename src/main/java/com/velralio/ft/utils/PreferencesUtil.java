/*
 * Every call opens the same private preferences file by name. Writes use apply, so they return at
 * once and reach disk asynchronously.
 */
package com.velralio.ft.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 机票模块的本地存储（城市选择历史等）。
 */
public class PreferencesUtil {

    private static final String PREFERENCES_NAME = "ft_preferences";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringByName(Context context, String name, String defaultValue) {
        // Returns defaultValue when no entry has this name.
        return preferences(context).getString(name, defaultValue);
    }

    public static void setStringByName(Context context, String name, String value) {
        preferences(context).edit().putString(name, value).apply();
    }

    public static void removeByName(Context context, String name) {
        preferences(context).edit().remove(name).apply();
    }
}
