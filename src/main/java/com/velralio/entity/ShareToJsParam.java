/*
 * A Serializable wrapper exchanged with the JS side for login and logout outcomes. platformType
 * and isSuccess are plain strings, and Parameter nests a ShareData that carries the user's
 * details.
 */
package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 用于JS端登录登出的传参
 */
public class ShareToJsParam implements Serializable{

	private static final long serialVersionUID = 1L;

	private String platformType;//判断是登录还是登出的标示，“qq”“wx”“qqlogout”“wxlogout”
	/**
	 * Because this is a String, callers compare text rather than test a boolean, and null is
	 * possible.
	 */
	private String isSuccess;//成功与失败“true” or "false"
	private ShareData Parameter;
	
	
	@JSONField(name = "platformType")
	public String getPlatformType() {
		return platformType;
	}
	@JSONField(name = "platformType")
	public void setPlatformType(String platformType) {
		this.platformType = platformType;
	}
	@JSONField(name = "isSuccess")
	public String getIsSuccess() {
		return isSuccess;
	}
	@JSONField(name = "isSuccess")
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
	/**
	 * The key is capitalised Parameter, matching the field rather than fastjson's default
	 * lowercase derivation.
	 */
	@JSONField(name = "Parameter")
	public ShareData getParameter() {
		return Parameter;
	}
	@JSONField(name = "Parameter")
	public void setParameter(ShareData parameter) {
		Parameter = parameter;
	}
}
