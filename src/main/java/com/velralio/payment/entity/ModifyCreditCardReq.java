/*
 * Request parameters on top of RequestOption: an access token, a member card number held as a
 * String, a CreditCard object and a password.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class ModifyCreditCardReq extends RequestOption {

	// AccessToken
	private String AccessToken;

	// 网站会员卡号
	private String CardNo;

	// CreditCard
	private CreditCard CreditCard;

	// 密码
	private String Pwd;

	
	/**
	 * Each getter's JSONField name matches its field, so keys stay capitalised, for example
	 * AccessToken rather than accessToken.
	 */
	@JSONField(name ="AccessToken")
	public String getAccessToken() {
		return AccessToken;
	}

	public void setAccessToken(String accessToken) {
		AccessToken = accessToken;
	}

	
	@JSONField(name ="CardNo")
	public String getCardNo() {
		return CardNo;
	}

	public void setCardNo(String cardNo) {
		CardNo = cardNo;
	}

	
	@JSONField(name ="CreditCard")
	public CreditCard getCreditCard() {
		return CreditCard;
	}

	public void setCreditCard(CreditCard creditCard) {
		CreditCard = creditCard;
	}

	
	@JSONField(name ="Pwd")
	public String getPwd() {
		return Pwd;
	}

	public void setPwd(String pwd) {
		Pwd = pwd;
	}

	

}
