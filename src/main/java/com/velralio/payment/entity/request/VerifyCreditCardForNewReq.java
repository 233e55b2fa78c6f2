/*
 * Request fields for card verification with payment-option data: card type, business and channel
 * types, language, two card number fields, a saved-card history id and type, and an order id. Each
 * private field has a plain getter and setter, and the class extends RequestOption.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 增加支付优化信息的verifyCreditCard接口*
 */
public class VerifyCreditCardForNewReq extends RequestOption {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 信用卡类型 0:未知类型 1：国际卡类型 2：国内卡类型
	 */
	private int type;

	private int bizType;

	private int channelType;

	private int language;

	private String bankcardNo;// n
								// 当checkIntercard或checkDomesticCard或checkValid时必填

	private String cardNo;// 卡号 bankcardNo

	private long cardHistoryId;// N 绑卡支付方式，该参数必传

	/**
	 * Both history fields are 0 until set, so a request that never sets them carries type 0, which
	 * lies outside the listed 1 and 2.
	 */
	private int cardHistoryType;// N 绑卡支付方式(1:绑定、2:同号),该参数必传

	private String orderId;// S 订单号

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getBizType() {
		return bizType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	public int getChannelType() {
		return channelType;
	}

	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}

	public int getLanguage() {
		return language;
	}

	public void setLanguage(int language) {
		this.language = language;
	}

	/**
	 * bankcardNo and cardNo are separate fields with separate setters, so setting one does not
	 * fill the other.
	 */
	public String getBankcardNo() {
		return bankcardNo;
	}

	public void setBankcardNo(String bankcardNo) {
		this.bankcardNo = bankcardNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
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

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
