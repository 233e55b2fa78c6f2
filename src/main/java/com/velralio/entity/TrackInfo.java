/*
 * Public mutable string fields for session tracking. Only appVersion has a starting value, "1".
 */
package com.velralio.entity;

public class TrackInfo {

	/**
	 * 保存本次会话session的ID
	 */
	public String sessionId;

	/**
	 * session的数量
	 */
	public String sessionCount;

	/**
	 * 跟踪tag
	 */
	public String trackTag;

	/**
	 * 应用的appKey
	 */
	public String appKey;

	/**
	 * 应用的版本
	 */
	public String appVersion = "1";
}
