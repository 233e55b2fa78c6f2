/*
 * Builds an ad entry from a fastjson JSONObject, then exposes its fields through plain getters and
 * setters. The constructor reads fields only when Utils.isEmpty reports the object as not empty;
 * otherwise it logs and every field keeps its default. A JSONException is caught and logged, so
 * the constructor never throws it, and fields read before the failure keep their values.
 */
package com.velralio.android.home.entity;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.home.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class Stick implements Serializable {

	/**
	 * Fixes the serialized form's version so saved instances stay readable as long as the fields
	 * still match.
	 */
	private static final long serialVersionUID = 6682154226470154418L;
	
	public static final String JUMPLINK_TO_FLIGHT = "gotoflight";
	public static final String JUMPLINK_TO_CUSTOM = "gotocustom";
	public static final String JUMPLINK_TO_HOTEL = "gotohotel";
	public static final String JUMPLINK_TO_RAILWAY = "gotorailway";
	public static final String JUMPLINK_TO_POIHOTEL = "gotopoihotel";
	public static final String JUMPLINK_TO_HOTELDETAIL = "gotohoteldetail";
	public static final String JUMPLINK_TO_LMHOTEL = "gotolmhotel";
	public static final String JUMPLINK_TO_GROUPON = "gotogroupon";
	public static final String JUMPLINK_TO_GROUPONDETAIL = "gotogroupondetail";
	public static final String JUMPLINK_TO_URI_PREFIX = "gotourl:";
	public static final String JUMPLINK_TO_GROUPON_POI = "gotopoigroupon";
	
	public static final String TAG = "Stick";

	public static ChangeQuickRedirect changeQuickRedirect;

//    "adId":"广告Id",
//    "adName":"广告名称",
//    "adType":"广告类型", 1启动页面广告，2主界面下边广告 3首页轮播图广告
//    "clientType":"所属平台", 1：网站 2:Android 3:iphone
//    "jumpType":"广告跳转类型", 1:跳转到机票、火车票搜索 2:跳转定制游 3:跳转 4:跳转H5页面 5:插件之间的跳转
//    "jumpLink":"广告跳转链接",
//    "picUrl":"图片地址",
//    "sort":"顺序",
//    "dimension":"背景尺寸" 
	
	private String adId;
	private String adName;
	private int adType;
	/**
	 * validStatus and clientType are never read from the JSON; they stay 0 until their setters are
	 * called.
	 */
	private int validStatus;
	private int clientType;
	private int jumpType;
	private String jumpLink;
	private String picUrl;
	private int sort;
	private String dimension;
	
	
	/**
	 * A missing key leaves adType, jumpType and sort at 0 and the string fields null, because
	 * getIntValue gives 0 and getString gives null for absent keys.
	 */
	public Stick(JSONObject stickJson) {
		try {
			if (!Utils.isEmpty(stickJson)) {
				adId = stickJson.getString("adId");
				adName = stickJson.getString("adName");
				adType = stickJson.getIntValue("adType");
				picUrl = stickJson.getString("picUrl");
				jumpType = stickJson.getIntValue("jumpType");
				jumpLink = stickJson.getString("jumpLink");
				sort = stickJson.getIntValue("sort");
				dimension = stickJson.getString("dimension");
			} else {
				Log.e(TAG, "Stick is null!");
			}
		} catch (JSONException e) {
			LogWriter.logError(TAG, "", e);
		}
	}
	

	public String getAdId() {
		return adId;
	}
	public void setAdId(String adId) {
		this.adId = adId;
	}
	public String getAdName() {
		return adName;
	}
	public void setAdName(String adName) {
		this.adName = adName;
	}
	public int getAdType() {
		return adType;
	}
	public void setAdType(int adType) {
		this.adType = adType;
	}
	public int getClientType() {
		return clientType;
	}
	public void setClientType(int clientType) {
		this.clientType = clientType;
	}
	public int getJumpType() {
		return jumpType;
	}
	public void setJumpType(int jumpType) {
		this.jumpType = jumpType;
	}
	public String getJumpLink() {
		return jumpLink;
	}
	public void setJumpLink(String jumpLink) {
		this.jumpLink = jumpLink;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public String getDimension() {
		return dimension;
	}
	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	public int getValidStatus() {
		return validStatus;
	}

	public void setValidStatus(int validStatus) {
		this.validStatus = validStatus;
	}

	
}
