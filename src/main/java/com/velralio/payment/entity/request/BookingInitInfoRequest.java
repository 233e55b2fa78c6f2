/*
 * Holds a request's bank card type list, card number, business type, member source and order id.
 * Each is reached through a getter and setter, and it extends RequestOption with no added logic.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.payment.entity.BankCardType;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class BookingInitInfoRequest extends RequestOption {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * The list reference is stored and returned as given, so later changes to the caller's list
	 * show up here. It is null until set.
	 */
	private List<BankCardType> banks;
	private String cardNo;
	private int bizType;
	private int memberSource;
	private String orderId;

	public List<BankCardType> getBanks() {
		return banks;
	}

	public void setBanks(List<BankCardType> banks) {
		this.banks = banks;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public int getBizType() {
		return bizType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	public int getMemberSource() {
		return memberSource;
	}

	public void setMemberSource(int memberSource) {
		this.memberSource = memberSource;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
