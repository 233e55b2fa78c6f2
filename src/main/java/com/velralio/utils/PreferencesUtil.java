/*
 * Stores and reads single values in one private SharedPreferences file named by the sp_name string
 * resource. Whichever method runs first opens that file and caches it in a static field, so later
 * calls reuse it whatever context they pass. putValue and getValue choose the typed accessor from
 * the runtime class of the value argument.
 */
package com.velralio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dp.android.elong.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 保存信息到本地工具类，只支持保存简单类型（String、Boolean、Integer、Float、Long）
 *
 */
public class PreferencesUtil {


	/**
	 * Writes synchronously through commit. A null value, or a type other than the five checked,
	 * matches no branch, so nothing is stored although commit still runs.
	 */
	public static <T> void putValue(String key, T value, Context context) {
		if (PatchProxy.proxy(new Object[]{key, value, context}, null, changeQuickRedirect, true, 35012, new Class[]{String.class, Object.class, Context.class}, Void.TYPE).isSupported) {
			return;
		}
		initPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		if (value instanceof String) {
			editor.putString(key, value.toString());
		}
		else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		}
		else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		}
		else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		}
		else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		}
		editor.commit();
	}

	// 初始化preference
	private static void initPreferences(Context context) {
		if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35013, new Class[]{Context.class}, Void.TYPE).isSupported) {
			return;
		}
		if (preferences == null) {
			preferences = context.getSharedPreferences(context.getString(R.string.sp_name), Context.MODE_PRIVATE);
		}
	}

	/**
	 * The default value also selects the type: getValue("k", 0, ctx) reads with getInt and returns
	 * 0 when the key is absent. A null default returns null, and a key stored under another type
	 * makes the typed getter throw ClassCastException.
	 */
	public static <T> T getValue(String key, T value, Context context) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value, context}, null, changeQuickRedirect, true, 35014, new Class[]{String.class, Object.class, Context.class}, Object.class);
		if (proxy.isSupported) {
			return (T) proxy.result;
		}
		initPreferences(context);
		Object val = null;
		if (value instanceof String) {
			val = preferences.getString(key, value.toString());
		}
		else if (value instanceof Boolean) {
			val = preferences.getBoolean(key, (Boolean) value);
		}
		else if (value instanceof Integer) {
			val = preferences.getInt(key, (Integer) value);
		}
		else if (value instanceof Float) {
			val = preferences.getFloat(key, (Float) value);
		}
		else if (value instanceof Long) {
			val = preferences.getLong(key, (Long) value);
		}
		@SuppressWarnings("unchecked")
		T t = (T) val;
		return t;
	}


    private static SharedPreferences preferences;

    public static ChangeQuickRedirect changeQuickRedirect;


	/** stores value under key; null removes the key */
	public static void putString(String key, String value, Context context) {
		// Initializes without the PatchProxy check that the other methods make first.
		initPreferences(context);
		preferences.edit().putString(key, value).commit();
	}
}
