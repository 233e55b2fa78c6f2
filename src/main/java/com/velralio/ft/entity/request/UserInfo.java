/*
 * Serializable profile of a user and phone; isJailBroken is a string, not a boolean, and level is
 * an int.
 */
package com.velralio.ft.entity.request;

import java.io.Serializable;

public class UserInfo implements Serializable {
	public String cardNo;
	public String isJailBroken;
	/** 用户等级 */
	public int level;
	public String mail;
	/** 手机品牌 */
	public String phoneBrand;
	/** 手机型号 */
	public String phoneModel;
	/** 手机号 */
	public String phoneNo;
}
