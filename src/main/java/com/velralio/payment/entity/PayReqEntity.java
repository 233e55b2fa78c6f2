/*
 * Carries the fields of a pay request as plain mutable state: trade and order identifiers, the
 * payment product and business type, a notify URL, the total amount, a card number, nested
 * DebitCard, PayCreditCard, PayFastCard and CashAccount objects, and point and mileage deduction
 * info. It extends RequestOption, so an instance can be passed wherever that type is expected.
 * Most fields sit behind getter and setter pairs, but point, mileage and abType are public and are
 * read or written directly. No accessor validates or copies its argument.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 支付页Req
 * 
 */
public class PayReqEntity extends RequestOption {
	/**
	 * Static Robust patch hook; none of this class's methods read it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private String trade_no;
	private int payment_product_id;
	private String business_type;
	private String order_id;
	private String notify_url;
	private DebitCard dc;
	private PayCreditCard cc;
	private PayFastCard fast;
	private CashAccount ca;
	/**
	 * Held as a binary double, so an amount such as 0.1 is stored only approximately.
	 */
	private double total_amt;
	/**
	 * Stored as a number, so any leading zeros in a card number are not kept.
	 */
	private long cardNo;
	/**
	 * 积分抵现信息
	 */
	public Point point;
	/**
	 * 金币抵现信息
	 */
	public MileagePayInfo mileage;
	
	public long getCardNo() {
		return cardNo;
	}

	public void setCardNo(long cardNo) {
		this.cardNo = cardNo;
	}

	public String getBusiness_type() {
		return business_type;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	public CashAccount getCa() {
		return ca;
	}

	public void setCa(CashAccount ca) {
		this.ca = ca;
	}

	public PayCreditCard getCc() {
		return cc;
	}

	public void setCc(PayCreditCard cc) {
		this.cc = cc;
	}

	public DebitCard getDc() {
		return dc;
	}

	public void setDc(DebitCard dc) {
		this.dc = dc;
	}

	public PayFastCard getFast() {
		return fast;
	}

	public void setFast(PayFastCard fast) {
		this.fast = fast;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public int getPayment_product_id() {
		return payment_product_id;
	}

	public void setPayment_product_id(int payment_product_id) {
		this.payment_product_id = payment_product_id;
	}

	public double getTotal_amt() {
		return total_amt;
	}

	public void setTotal_amt(double total_amt) {
		this.total_amt = total_amt;
	}

	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}

	private boolean isSaveCardHistory;

	public boolean getIsSaveCardHistory() {
		return isSaveCardHistory;
	}

	public void setIsSaveCardHistory(boolean isSaveCardHistory) {
		this.isSaveCardHistory = isSaveCardHistory;
	}

	public String abType;
}
