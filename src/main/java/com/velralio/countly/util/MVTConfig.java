/*
 * Holds the MVT runtime settings: context, base URL, session id, the host's support object, the
 * latest config response and a refresh interval. Several setters mirror values into CacheService.
 * The constructor copies the support object's fields, setSessionId copies the session id, and
 * setConfigResp stores the item list as JSON before notifying the refresh listener. The lookup
 * methods search the stored response's item list by experiment name or by experiment id.
 */
package com.velralio.countly.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.base.config.BaseConstants;
import com.velralio.base.service.CacheService;
import com.velralio.countly.listener.OnRefreshMvtConfigListener;
import com.velralio.countly.net.MvtConfigResp;

import java.util.ArrayList;
import java.util.List;

public class MVTConfig {
	private Context context;
	private String baseUrl;
	private String sessionId;
	private IMVTSupport support;
	private OnRefreshMvtConfigListener refreshListener;
	private MvtConfigResp configResp;
	private int refreshInterval=10;//刷新间隔，默认10
	/**
	 * Other classes read this flag to decide whether to write Log.i debug output.
	 */
	private boolean enabled;

	public MVTConfig(Context context, String baseUrl, IMVTSupport support, OnRefreshMvtConfigListener refreshListener,boolean enabled) {
		this.context = context;
		this.baseUrl = baseUrl;
		this.support = support;
		this.refreshListener = refreshListener;
		this.enabled = enabled;
		cacheSupportInfo(support);
	}

	/**
	 * Nothing is cached when support is null. Otherwise each getter's value is stored under its
	 * own MVT_SUPPORT key.
	 */
	private void cacheSupportInfo(IMVTSupport support) {
		if (support != null) {
			CacheService.putCacheObject(BaseConstants.CacheServiceKey.MVT_SUPPORT_OPEN_TYPE.getKey(),support.getOpenType());
			CacheService.putCacheObject(BaseConstants.CacheServiceKey.MVT_SUPPORT_LONGITUDE.getKey(),support.getLongitude());
			CacheService.putCacheObject(BaseConstants.CacheServiceKey.MVT_SUPPORT_LATITUDE.getKey(),support.getLatitude());
			CacheService.putCacheObject(BaseConstants.CacheServiceKey.MVT_SUPPORT_COUNTRY.getKey(),support.getCountry());
			CacheService.putCacheObject(BaseConstants.CacheServiceKey.MVT_SUPPORT_PROVINCE.getKey(),support.getProvince());
			CacheService.putCacheObject(BaseConstants.CacheServiceKey.MVT_SUPPORT_CITY.getKey(),support.getCity());
			CacheService.putCacheObject(BaseConstants.CacheServiceKey.MVT_SUPPORT_CH.getKey(),support.getCh());
			CacheService.putCacheObject(BaseConstants.CacheServiceKey.MVT_SUPPORT_DEVICE_ID.getKey(),support.getDeviceId());
			CacheService.putCacheObject(BaseConstants.CacheServiceKey.MVT_SUPPORT_PUSH_ID.getKey(),support.getPushId());
			CacheService.putCacheObject(BaseConstants.CacheServiceKey.MVT_SUPPORT_APPV.getKey(),support.getAppVersion());
			CacheService.putCacheObject(BaseConstants.CacheServiceKey.MVT_SUPPORT_TOKEN.getKey(),support.getToken());
			CacheService.putCacheObject(BaseConstants.CacheServiceKey.MVT_SUPPORT_STATE.getKey(),support.getState());
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	public Context getContext() {
		return context;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public IMVTSupport getSupport() {
		return support;
	}

	/**
	 * Null until setSessionId is called, because the constructor does not set it.
	 */
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
		CacheService.putCacheObject(BaseConstants.CacheServiceKey.MVT_CONFIG_SESSION_ID.getKey(), sessionId);
	}

	public MvtConfigResp getConfigResp() {
		return configResp;
	}

	public void setConfigResp(MvtConfigResp resp) {
		this.configResp = resp;
		if (configResp != null) {
			// getMvtList never returns null, so this always runs for a non-null response and
			// caches "[]" when the list is empty.
			if (configResp.getMvtList() != null) {
				CacheService.putCache(BaseConstants.CacheServiceKey.MVT_CONFIG_MVT_LIST.getKey(), JSON.toJSONString(configResp.getMvtList()));
			}
		}
		// The listener is told of success even when resp is null.
		if (refreshListener != null)
			refreshListener.onRefreshSuccess();
	}

	@Deprecated
	public String getMvtValue(String expName) {
		// Returns the value of the first item whose expName matches. Returns null for an empty
		// name, a missing response or no match.
		String mvtValue = null;
		if (!TextUtils.isEmpty(expName) && configResp != null) {
			if (configResp.mvtConfig != null && configResp.mvtConfig.size() > 0) {
				for (MvtConfigResp.MvtConfigItem item : configResp.mvtConfig) {
					if (expName.equals(item.expName)) {
						mvtValue = item.mvtValue;
						break;
					}
				}
			}
		}
		return mvtValue;
	}

	public List<MvtConfigResp.MvtConfigItem> getMvtItemsById(String expId) {
		List<MvtConfigResp.MvtConfigItem> itemList = new ArrayList<MvtConfigResp.MvtConfigItem>();
		// Collects every item with the given expId into a new list, which is empty rather than
		// null when nothing matches.
		if (!TextUtils.isEmpty(expId) && configResp != null) {
			if (configResp.mvtConfig != null && configResp.mvtConfig.size() > 0) {
				for (MvtConfigResp.MvtConfigItem item : configResp.mvtConfig) {
					if (expId.equals(item.expId)) {
						itemList.add(item);
					}
				}
			}
		}

		return itemList;
	}

	public int getRefreshInterval() {
		return refreshInterval;
	}

	/**
     * 设置刷新间隔，默认10，最小为1，小于1的值被忽略
     */
	public void setRefreshInterval(int time) {
		// For example, setRefreshInterval(0) leaves the current value, 10 by default, unchanged.
		if(time>=1){
			this.refreshInterval = time;
		}
	}
}
