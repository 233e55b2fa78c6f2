/*
 * Request fields for saving a booking payment with card data, a notify URL and a member card. Most
 * fields are public and set directly. The card-history save status and total amount go through
 * accessors instead.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class BookingPaySaveReq extends RequestOption {
	private static final long serialVersionUID = 1L;

	public String orderId;

	public long tradeNo;

	public String creditCardNo;

	public String creditCardType;

	public int businessType;

	public String notifyUrl;

	public String expireDate;

	public String cardHolder;

	public String verifyCode;

	/**
	 * 是否保存。0 不保存 1仅保存卡号 2保存整卡
	 */
	private byte cardhistorySaveStatus;

	/**
	 * 总价
	 */
	private String totalAmt;

	/**
	 * Stored as a byte, which easily holds the save status codes. It defaults to 0, which the
	 * field note maps to not saving.
	 */
	public byte getCardhistorySaveStatus() {
		return cardhistorySaveStatus;
	}

	public void setCardhistorySaveStatus(byte cardhistorySaveStatus) {
		this.cardhistorySaveStatus = cardhistorySaveStatus;
	}

	/**
	 * The total is kept as a String, so no parsing or rounding happens here.
	 */
	public String getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}

	public String memberCardNo;// N 会员卡id
}
