/*
 * Marks request codes for RN pages by setting bit 0x8000 and strips that bit again before results
 * reach an ActivityHostFragment. startActivityForRn and requestRnPermissions mark the code on the
 * way out, going through the parent activity when one exists, and onActivityResult restores the
 * original code on the way back. isRnRequestCode tests whether a code carries the mark.
 */
package com.velralio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velralio.fragment.ActivityHostFragment;
import com.velralio.utils.permissions.ElongPermissions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * RN页面相关工具类
 *
 */

public class RNUtil {

	/**
	 * 获取RN requestCode，RN requestCode为原来的requestCode第16位（0x8000）置为1
	 *
	 * @param requestCode
	 * @return
	 */
	public static int toRnRequestCode(int requestCode) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestCode}, null, changeQuickRedirect, true, 35022, new Class[]{int.class}, int.class);
		if (proxy.isSupported) {
			return (Integer) proxy.result;
		}
		// Only codes below 32767 are accepted; anything else throws a RuntimeException, which
		// startActivityForRn and requestRnPermissions let propagate.
		if (requestCode >= Short.MAX_VALUE) {
			throw new RuntimeException("Can only use lower 32767 for rn requestCode");
		}

		// For example 5 becomes 5 | 0x8000 = 32773, and getOriginalRequestCode(32773) returns 5
		// again.
		return requestCode | 0x8000;
	}

	/**
	 * 是否是RN框架的请求码
	 *
	 * @param requestCode
	 * @return
	 */
	public static boolean isRnRequestCode(int requestCode) {
		// True only when no bit above the lowest 16 is set and bit 0x8000 is: 32773 passes, while
		// 5 and 0x18005 (98309) fail. Runs without the PatchProxy check used elsewhere.
		return (requestCode & ~0xffff) == 0 && (requestCode & 0x8000) == 0x8000;
	}

	/**
	 * 获取原始请求码，即只保留RN请求码的低15位
	 *
	 * @param rnRequestCode
	 * @return
	 */
	public static int getOriginalRequestCode(int rnRequestCode) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rnRequestCode}, null, changeQuickRedirect, true, 35021, new Class[]{int.class}, int.class);
		if (proxy.isSupported) {
			return (Integer) proxy.result;
		}
		// Masks with 0x7fff to keep the low 15 bits, dropping the mark and anything above it.
		int originalRequestCode = rnRequestCode & 0x7fff;
		Log.d("RNUtil", "return RNRequestCode=" + originalRequestCode);
		return originalRequestCode;
	}

	/**
	 * 在RN界面以RN请求码启动一个界面
	 * @param activity
	 * @param intent
	 * @param requestCode
	 */
	public static boolean startActivityForRn(Activity activity,
											 Intent intent, int requestCode) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, intent, new Integer(requestCode)}, null, changeQuickRedirect, true, 35023, new Class[]{Activity.class, Intent.class, Integer.TYPE}, Boolean.TYPE);
		if (proxy.isSupported) {
			return ((Boolean) proxy.result).booleanValue();
		}
		if (activity != null) {
			// When this activity is embedded in a parent activity, the launch goes through the
			// parent instead.
			Activity start = activity.getParent() != null ? activity.getParent() :activity;
			start.startActivityForResult(intent, toRnRequestCode(requestCode));
			return true;
		}
		return false;
	}

	/**
	 * 在RN界面以RN请求码发起一个申请权限的请求
	 * @param context
	 * @param title
	 * @return
	 */
	public static boolean requestRnPermissions(Context context,
											   String title,  int requestCode, String... permissions) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, title, new Integer(requestCode), permissions}, null, changeQuickRedirect, true, 35024, new Class[]{Context.class, String.class, Integer.TYPE, String[].class}, Boolean.TYPE);
		if (proxy.isSupported) {
			return ((Boolean) proxy.result).booleanValue();
		}
		// Only an Activity context can request permissions here; any other context, or null,
		// returns false without requesting.
		if (context != null && context instanceof Activity) {
			Activity tmp = ((Activity) context);
			Activity activity = tmp.getParent() != null ? tmp.getParent() : tmp;
			ElongPermissions.requestPermissions(activity, title,
					toRnRequestCode(requestCode), permissions);
			return true;
		}
		return false;
	}


	/**
	 * 把RN请求码还原为原始请求码后转发给fragment的onActivityResult
	 * @param fragment
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public static void onActivityResult(ActivityHostFragment fragment,
										int requestCode, int resultCode, Intent data) {
		if (PatchProxy.proxy(new Object[]{fragment, new Integer(requestCode), new Integer(resultCode), data}, null, changeQuickRedirect, true, 35026, new Class[]{ActivityHostFragment.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
			return;
		}
		if (fragment != null) {
			// Undoes toRnRequestCode before forwarding, so the fragment sees the code its caller
			// passed; a null fragment drops the result.
			fragment.onActivityResult(getOriginalRequestCode(requestCode), resultCode, data);
		}
	}
    public static ChangeQuickRedirect changeQuickRedirect;

}
