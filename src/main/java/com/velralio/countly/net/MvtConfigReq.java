/*
 * Request body for fetching MVT config, describing the device, app, session and network. Every
 * field is filled by its initializer when an instance is built, so each new request is a snapshot
 * taken at that moment. The MVT config and its support object must already be available by then.
 */
package com.velralio.countly.net;

import com.velralio.base.http.BaseRequest;
import com.velralio.base.utils.BaseAppInfoUtil;
import com.velralio.base.utils.DensityUtil;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.countly.MVTUtils;
import com.velralio.countly.util.NetUtils;
import com.velralio.countly.util.TelephoManagerUtils;

import java.util.Locale;

/**
 * 动态配置的请求bean
 */
public class MvtConfigReq extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public String deviceId = MVTUtils.getConfig().getSupport().getDeviceId();
	public String sessionId = MVTUtils.getConfig().getSessionId();
	public int clientType = 3;
	public String et="begin";
	public int dt = 3;

	public String md = TelephoManagerUtils.getDeviceModel();
	public String bs = DensityUtil.getScreenSize(null, "x");
	public String mac = TelephoManagerUtils.getMacAddress();
	public String os = TelephoManagerUtils.getPlatform();
	public String osv = DeviceInfoUtil.getOsVersion();
	public String apps = TelephoManagerUtils.getInstalledAppNames();
	public int ct = 1;
	public String appid = TelephoManagerUtils.getAppName();
	public int appv = MVTUtils.getConfig().getSupport().getAppVersion();
	public String v = BaseAppInfoUtil.getVersionName();
	public int opens =MVTUtils.getConfig().getSupport().getOpenType();
	/**
	 * Filled from NetUtils.getNetworkType, which reduces the active connection to 2, 3, 4 or 5.
	 */
	public int nt = NetUtils.getNetworkType(MVTUtils.getConfig().getContext());
	/**
	 * Gets "unknown" instead of failing if the SIM operator lookup throws.
	 */
	public String tsp=NetUtils.getSimOperatorName2(MVTUtils.getConfig().getContext());
	public String cip = NetUtils.getDeviceId();
	public String lg = Locale.getDefault().getLanguage();
	public String chid = TelephoManagerUtils.getRemoteInfo(MVTUtils.getConfig().getContext());
}
