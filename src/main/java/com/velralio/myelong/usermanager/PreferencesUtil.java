/*
 * Reads and writes string values in the app's default SharedPreferences under caller-given keys.
 * Each method first hands its arguments to the Robust PatchProxy with a fixed method number and
 * runs its own body only when no patch handles the call.
 */
package com.velralio.myelong.usermanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PreferencesUtil {
    /**
     * Robust patch hook read by both methods' PatchProxy.proxy calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    PreferencesUtil() {
    }

    public static String getPreference(Context appContext, String key,
                                       String defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appContext, key, defValue}, null, changeQuickRedirect, true, 30770, new Class[]{Context.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns defValue when the key has never been stored.
        return PreferenceManager.getDefaultSharedPreferences(appContext)
                .getString(key, defValue);
    }

    public static void setPreference(Context appContext, String key, String value) {
        if (PatchProxy.proxy(new Object[]{appContext, key, value}, null, changeQuickRedirect, true, 30774, new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        final SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(appContext).edit();
        editor.putString(key, value);
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // following getPreference sees the value even before the write finishes.
        editor.apply();
    }
}
