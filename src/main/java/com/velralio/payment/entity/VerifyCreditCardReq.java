/*
 * Carries the inputs for a credit card check: the card number and category, an access token, card
 * and business types, a saved-card history reference, channel and client data, a partner card
 * number and a verification code. It extends RequestOption and adds only plain getters and
 * setters, so each value is exactly what the caller last set.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;
import com.meituan.robust.ChangeQuickRedirect;

public class VerifyCreditCardReq extends RequestOption {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * The two capitalised fields get fastjson JSONField names on their getters, so the JSON keys
	 * stay CreditCardNo and VerifyCode. Without the annotation, getCreditCardNo would map to the
	 * key creditCardNo.
	 */
	private String CreditCardNo;
	private int creditCardCategory;
	private String accessToken;
	private int bankCardType;
	private int businessType;
	/**
	 * Typed long, unlike the int type fields, so history ids beyond the int range fit. It is 0
	 * when unset.
	 */
	private long cardHistoryId;
	private int cardHistoryType;
	private String channelId;
	private int clientType;
	private String elongCardNo;
	private String VerifyCode;

	public int getCreditCardCategory() {
		return creditCardCategory;
	}

	public void setCreditCardCategory(int creditCardCategory) {
		this.creditCardCategory = creditCardCategory;
	}

	@JSONField(name = "CreditCardNo")
	public String getCreditCardNo() {
		return CreditCardNo;
	}

	public void setCreditCardNo(String creditCardNo) {
		CreditCardNo = creditCardNo;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public int getBankCardType() {
		return bankCardType;
	}

	public void setBankCardType(int bankCardType) {
		this.bankCardType = bankCardType;
	}

	public int getBusinessType() {
		return businessType;
	}

	public void setBusinessType(int businessType) {
		this.businessType = businessType;
	}

	public long getCardHistoryId() {
		return cardHistoryId;
	}

	public void setCardHistoryId(long cardHistoryId) {
		this.cardHistoryId = cardHistoryId;
	}

	public int getCardHistoryType() {
		return cardHistoryType;
	}

	public void setCardHistoryType(int cardHistoryType) {
		this.cardHistoryType = cardHistoryType;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public int getClientType() {
		return clientType;
	}

	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	public String getElongCardNo() {
		return elongCardNo;
	}

	public void setElongCardNo(String elongCardNo) {
		this.elongCardNo = elongCardNo;
	}

	@JSONField(name = "VerifyCode")
	public String getVerifyCode() {
		return VerifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		VerifyCode = verifyCode;
	}
}
