/*
 * Static helpers that read device and app details for MVT request fields. The context is taken
 * from MVTUtils.getConfig() once, when the class is first loaded, so the MVT config must be set
 * before any method here is used.
 */
package com.velralio.countly.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.countly.MVTUtils;
import com.velralio.lib.mvt.RemoteService;

import java.util.List;

public class TelephoManagerUtils {
	private static Context context = MVTUtils.getConfig().getContext();

	/**
	 * 获取手机型号
	 */
	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * 获取mac地址
	 */
	public static String getMacAddress() {
		return DeviceInfoUtil.getWifiMacAddress(context);
	}

	/**
	 * 获取手机内安装的非系统软件名称，以逗号分隔
	 */
	public static String getInstalledAppNames() {
		// Joins the labels of non-system packages with commas and drops the trailing comma, so
		// "A,B," becomes "A,B". If there are no such apps the result is "". An exception stops the
		// scan and returns the text built so far.
		String sRet = "";
		try {
			List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
			for (int i = 0; i < packages.size(); i++) {
				PackageInfo packageInfo = packages.get(i);

				if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
					sRet += packageInfo.applicationInfo.loadLabel(
							context.getPackageManager()).toString() + ",";
				}
			}

			if (!TextUtils.isEmpty(sRet)) {
				sRet = sRet.substring(0, sRet.length() - 1);
			}
		} catch (Exception e) {
		}
		return sRet;
	}

	/**
	 * 获取当前应用的名称
	 */
	public static String getAppName() {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public static int getDeviceInfoCode() {
		return DeviceInfoUtil.isAlwaysFinishActivities();
	}

	/**
	 * The argument is not used; the value comes from RemoteService.getChannelId().
	 */
	public static String getRemoteInfo(Context context) {
		return RemoteService.getChannelId();
	}

	/**
	 * 返回平台名称
	 */
	public static String getPlatform() {
		return "Android";
	}
}
