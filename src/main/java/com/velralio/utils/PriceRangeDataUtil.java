/*
 * Persists price range data and its version string through the application context, each in its
 * own private SharedPreferences file, and reads the version back.
 */
package com.velralio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velralio.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PriceRangeDataUtil {
	static public void savePriceRangeData(String json) {
		if (PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 35016, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Stored under key "priceRangeData" in file "PriceRangeData"; apply writes to disk
		// asynchronously, so this returns before the write finishes.
		SharedPreferences sharedPref = BaseApplication.getApplication().getSharedPreferences("PriceRangeData", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("priceRangeData", json);
		editor.apply();
	}


	static public void savePriceRangeVersion(String version) {
		if (PatchProxy.proxy(new Object[]{version}, null, changeQuickRedirect, true, 35018, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// File and key are both named "PriceRangeVersion", and getPriceRangeVersion must use the
		// same pair to read it back.
		SharedPreferences sharedPref = BaseApplication.getApplication().getSharedPreferences("PriceRangeVersion", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("PriceRangeVersion", version);
		editor.apply();
	}

	static public String getPriceRangeVersion() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 35019, new Class[]{}, String.class);
		if (proxy.isSupported) {
			return (String) proxy.result;
		}
		SharedPreferences sharedPreferences = BaseApplication.getApplication().
				getSharedPreferences("PriceRangeVersion", Context.MODE_PRIVATE);
		// Returns an empty string when no version has been saved yet.
		return sharedPreferences.getString("PriceRangeVersion", "");
	}
    public static ChangeQuickRedirect changeQuickRedirect;
}
