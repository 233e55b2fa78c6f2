/*
 * Holds a response listing supported payment methods: an error flag, code and message, a list of
 * PaymentTag groups, order and pay amounts, default selection hints and several flags. Values are
 * set through setters or, for lastPaymentCreditFlag, caAmount and pointAmount, straight through
 * public fields. No method derives one value from another. Amounts, counts and the tag list stay
 * consistent only if whoever fills the object keeps them so.
 */
package com.velralio.payment.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 【描述】获取支持的支付方式 Resp
 * 
 */
public class PaymentEntity {
	
	/**
	 * Robust patch hook; no method of this class reads it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private String ErrorCode;

	private List<PaymentTag> paymentTags;

	private String ErrorMessage;

	/**
	 * Only stored; nothing here limits or trims paymentTags by this count.
	 */
	private int defaultDisplayCount;

	private double orderAmount;
	private double payAmount;
	private boolean IsError;
	private int paymentProdscount;
	private int hotelDefaultPayProd;
	private String defaultPayCode;


	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	public boolean getIsError() {
		return IsError;
	}

	public void setIsError(boolean isError) {
		IsError = isError;
	}

	public double getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(double orderAmount) {
		this.orderAmount = orderAmount;
	}

	public double getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}

	/**
	 * Returns the int count widened to double, so a count of 3 reads back as 3.0, while the setter
	 * takes an int.
	 */
	public double getPaymentProdscount() {
		return paymentProdscount;
	}

	public void setPaymentProdscount(int paymentProdscount) {
		this.paymentProdscount = paymentProdscount;
	}

	public List<PaymentTag> getPaymentTags() {
		return paymentTags;
	}

	public void setPaymentTags(List<PaymentTag> paymentTags) {
		this.paymentTags = paymentTags;
	}

	public int getHotelDefaultPayProd() {
		return hotelDefaultPayProd;
	}

	public void setHotelDefaultPayProd(int hotelDefaultPayProd) {
		this.hotelDefaultPayProd = hotelDefaultPayProd;
	}

	public String getDefaultPayCode() {
		return defaultPayCode;
	}

	public void setDefaultPayCode(String defaultPayCode) {
		this.defaultPayCode = defaultPayCode;
	}

	public int getDefaultDisplayCount() {
		return defaultDisplayCount;
	}

	public void setDefaultDisplayCount(int defaultDisplayCount) {
		this.defaultDisplayCount = defaultDisplayCount;
	}
	public boolean lastPaymentCreditFlag;
	public double caAmount;
	 public double pointAmount;
	private boolean paymentAdaptPhaseOneFlag;

	public boolean isPaymentAdaptPhaseOneFlag() {
		return paymentAdaptPhaseOneFlag;
	}

	public void setPaymentAdaptPhaseOneFlag(boolean paymentAdaptPhaseOneFlag) {
		this.paymentAdaptPhaseOneFlag = paymentAdaptPhaseOneFlag;
	}
}
