/*
 * An ad banner built from a fastjson JSONObject. The constructor copies eight fields when
 * Utils.isEmptyString reports the object as non-empty; otherwise it logs and leaves every field at
 * its default. The constants list the jumpLink values the object may carry, and all fields stay
 * mutable through setters afterwards.
 */
package com.velralio.entity;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;

import java.io.Serializable;

/**
 * 贴片广告业务对象
 */
public class Stick implements Serializable {

	private static final long serialVersionUID = 6682154226470154418L;

	public static final String TAG = "Stick";
	/**
	 * Known jumpLink values. Unlike the others, JUMPLINK_TO_URI_PREFIX ends in a colon and is
	 * named as a prefix, not as a whole value.
	 */
	public static final String JUMPLINK_TO_HOTEL = "gotohotel";		 //酒店列表
	public static final String JUMPLINK_TO_HOTELDETAIL = "gotohoteldetail";		//酒店详情
	public static final String JUMPLINK_TO_LMHOTEL = "gotolmhotel";		//LM 酒店列表
	public static final String JUMPLINK_TO_POIHOTEL = "gotopoihotel";	//嗖嗖piao
	public static final String JUMPLINK_TO_FLIGHT = "gotoflight";	//机票
	public static final String JUMPLINK_TO_CUSTOM = "gotocustom";  //自定义值，即html5 网页
	public static final String JUMPLINK_TO_URI_PREFIX = "gotourl:";
	public static final String JUMPLINK_TO_IFLIGHT_ORDERDETAIL = "iflight/orderdetail"; //iFLIGHT 的订单详情
	
	private String adId;

	private String adName;

	private int adType;

	/**
	 * The constructor never fills clientType or validStatus, so both stay 0 unless their setters
	 * are called.
	 */
	private int clientType;

	private int jumpType;

	private String jumpLink;

	private String picUrl;

	private int sort;
	
	private String dimension;
	
	private int validStatus;

	/**
	 * Reads adId, adName, picUrl, jumpLink and dimension with getString, which gives null for a
	 * missing key. It reads adType, jumpType and sort with getIntValue, which gives 0 for a
	 * missing key.
	 */
	public Stick(JSONObject jsObj) {
		super();
		try {
			if(!Utils.isEmptyString(jsObj)){
				this.adId = jsObj.getString("adId");
				this.adName = jsObj.getString("adName");
				this.adType = jsObj.getIntValue("adType");
				this.picUrl = jsObj.getString("picUrl");
				this.jumpType = jsObj.getIntValue("jumpType");
				this.jumpLink = jsObj.getString("jumpLink");
				this.sort = jsObj.getIntValue("sort");
				this.dimension = jsObj.getString("dimension");
			}else{
				// The object is still constructed, not rejected, so callers get null strings and
				// zero numbers.
				Log.e(TAG, "Stick is null!");
			}
		} catch (JSONException e) {
			// A JSONException thrown partway through leaves the earlier fields set and the later
			// ones at their defaults. For example, a non-numeric adType keeps adId and adName but
			// leaves picUrl onward unset. The exception is logged here rather than passed on.
			LogWriter.logError(TAG, "", (Throwable) e);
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
