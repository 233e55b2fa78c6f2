/*
 * A Serializable holder for a user's third-party login details, exchanged with the JS side as
 * JSON. The @JSONField annotations on both getter and setter fix each key, and these keys do not
 * always match the Java accessor names.
 */
package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 对应JS端parameter 中的URL
 */
public class ShareData implements Serializable {

	private static final long serialVersionUID = 1L;
	private String unionId; //渠道类型（该字段待定，目前渠道类型：微信和QQ）
	private String openId;//用户唯一识别码
	private String accessToken;//token
	private String nickName;//用户昵称
	private String imgUrl;//用户头像地址
	private String phoneNO;//用户电话 
	private String userLevel;//用户等级
	
	@JSONField(name = "unionId")
	public String getUnionId() {
		return unionId;
	}
	@JSONField(name = "unionId")
	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
	/**
	 * The key is openId even though the accessors spell it Openid; the annotation, not the method
	 * name, decides the key.
	 */
	@JSONField(name = "openId")
    public String getOpenid() {
		return openId;
	}
	@JSONField(name = "openId")
	public void setOpenid(String openid) {
		this.openId = openid;
	}
	
	/**
	 * The value is stored in accessToken and keyed accessToken in JSON, although the Java
	 * accessors are called SessionToken.
	 */
	@JSONField(name = "accessToken")
	public String getSessionToken() {
		return accessToken;
	}
	@JSONField(name = "accessToken")
	public void setSessionToken(String sessionToken) {
		this.accessToken = sessionToken;
	}
	@JSONField(name = "nickName")
	public String getNickName() {
		return nickName;
	}
	@JSONField(name = "nickName")
	public void setNickName(String nick_name) {
		this.nickName = nick_name;
	}
	@JSONField(name = "imgUrl")
	public String getImgUrl() {
		return imgUrl;
	}
	@JSONField(name = "imgUrl")
	public void setImgUrl(String image_url) {
		this.imgUrl = image_url;
	}
	@JSONField(name = "phoneNO")
	public String getPhoneNO() {
		return phoneNO;
	}
	@JSONField(name = "phoneNO")
	public void setPhoneNO(String phoneNO) {
		this.phoneNO = phoneNO;
	}
	
	@JSONField(name = "userLevel")
	public String getUserLevel() {
		return userLevel;
	}
	
	@JSONField(name = "userLevel")
	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}

}
