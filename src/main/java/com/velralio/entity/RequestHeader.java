/*
 * A Serializable request header whose public fields start with preset values and are read through
 * getters. The getters pin each JSON key with fastjson. There are no setters: callers assign the
 * fields directly, and refreshAccessToken copies the current session token from the User singleton
 * into AccessToken. To carry the logged-in token, call it before the header is serialized.
 */
package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.myelong.usermanager.User;

import java.io.Serializable;

public class RequestHeader implements Serializable {

	/**
	 * Fixed, so serialized instances stay readable as long as field names and types are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	/**渠道*/
	public String ChannelId = "ewandroid";
	
	/**设备Id*/
	public String DeviceId = "352993053314219";
	
	/**身份认证码*/
	public String AuthCode = null;
	
	/**应用版本*/
	public String Version = "6.4.0";
	
	/**客户端类型*/
	public int ClientType = 3;
	
	/**操作系统版本*/
	public String OsVersion = "android_4.1.1";
	
	/**语言设置*/
	public String Language = "";
	
	/**访问的上游地址*/
	public String Refer = "";
	
	/**浏览器版本*/
	public String Browser = "";
	
	/**客户端IP*/
	public String ClientIP = "";
	
	/**运营商信息*/
	public String Operators = "";
	
	/**网络环境*/
	public String Network = "";
	
	/**手机型号*/
	public String PhoneType = "";
	
	/**屏幕尺寸*/
	public String ScreenSize = "";
	
	/**用户guid*/
	public String Guid = "00000000-0000-0000-0000-000000000000";
	
	/**设备类型*/
	public int DeviceType = 2;
	
	/**查询Id*/
	public String Qid = "";
	
	/**AcessToken*/
	public String AccessToken = "";
	
	/**活动类型*/
	public String ActivityType = "";
	
	/**活动id*/
	public String ActivityId = "";
	
	/** 手机厂商 */
	public String PhoneBrand = "";
	
	/** 手机型号 */
	public String PhoneModel = "";
	
	/**经度*/
	public String Longitude = "";
	
	/**纬度*/
	public String Latitude = "";
	
	/**数据校验*/
	public String CheckCode = "";

	/**
	 * Each getter names its key with the field's own capitalised spelling, so the JSON reads
	 * ChannelId rather than the channelId that fastjson would derive from the getter name.
	 */
	@JSONField(name = "ChannelId")
	public String getChannelId() {
		return ChannelId;
	}
	@JSONField(name = "DeviceId")
	public String getDeviceId() {
		return DeviceId;
	}
	@JSONField(name = "AuthCode")
	public String getAuthCode() {
		return AuthCode;
	}
	@JSONField(name = "Version")
	public String getVersion() {
		return Version;
	}
	@JSONField(name = "ClientType")
	public int getClientType() {
		return ClientType;
	}
	@JSONField(name = "OsVersion")
	public String getOsVersion() {
		return OsVersion;
	}
	@JSONField(name = "Language")
	public String getLanguage() {
		return Language;
	}
	@JSONField(name = "Refer")
	public String getRefer() {
		return Refer;
	}
	@JSONField(name = "Browser")
	public String getBrowser() {
		return Browser;
	}
	@JSONField(name = "ClientIP")
	public String getClientIP() {
		return ClientIP;
	}
	@JSONField(name = "Operators")
	public String getOperators() {
		return Operators;
	}
	@JSONField(name = "Network")
	public String getNetwork() {
		return Network;
	}
	@JSONField(name = "PhoneType")
	public String getPhoneType() {
		return PhoneType;
	}
	@JSONField(name = "ScreenSize")
	public String getScreenSize() {
		return ScreenSize;
	}
	@JSONField(name = "Guid")
	public String getGuid() {
		return Guid;
	}
	@JSONField(name = "DeviceType")
	public int getDeviceType() {
		return DeviceType;
	}
	@JSONField(name = "Qid")
	public String getQid() {
		return Qid;
	}
	@JSONField(name = "AccessToken")
	public String getAccessToken() {
		return AccessToken;
	}
	@JSONField(name = "CheckCode")
	public String getCheckCode() {
		return CheckCode;
	}
	@JSONField(name = "ActivityType")
	public String getActivityType() {
		return ActivityType;
	}
	@JSONField(name = "ActivityId")
	public String getActivityId() {
		return ActivityId;
	}
	@JSONField(name = "PhoneBrand")
	public String getPhoneBrand() {
		return PhoneBrand;
	}
	/**
	 * PhoneModel is the one property written under an all-caps key, PHONEMODEL. Every other key
	 * mirrors its field name, so a change here changes what the receiver sees.
	 */
	@JSONField(name = "PHONEMODEL")
	public String getPhoneModel() {
		return PhoneModel;
	}
	@JSONField(name = "Latitude")
    public String getLatitude() {
        return Latitude;
    }
	@JSONField(name = "Longitude")
    public String getLongitude() {
        return Longitude;
    }
	
	/**
	 * 设置登录后的accessToken
	 */
	public void refreshAccessToken(){
		// Overwrites whatever AccessToken held, whether "" or a value a caller assigned, with the
		// session token from User.getInstance(). Calls made before login therefore carry that
		// earlier value.
		AccessToken = User.getInstance().getSessionToken();
	}
	
	/**
	 * Leaves every field at its declared value; nothing here sets the token, so refreshAccessToken
	 * is a separate step.
	 */
	public RequestHeader() {
		super();
	}
	
}
