/*
 * Describes one payment product as plain mutable state. It holds bank and category ids, an enable
 * flag, and boolean need flags for the inputs the product asks for: CVV2, cardholder, cardholder
 * phone, certificate number, payment password, phone verification code and expiry date. It also
 * holds Chinese and English names, notes and prompts, sending settings, and the deductions it
 * supports. Each field has a getter and setter that read or write it directly with no checks, so
 * strings may be null and numbers are 0 until set.
 */
package com.velralio.payment.entity;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 支持的支付方式
 * 
 */
public class PaymentProduct {
	
	/**
	 * Robust patch hook; none of this class's methods read it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private int bankCode;
	private int bankId;
	private int categoryId;
	/**
	 * Defaults to false, so a product built without setEnable(true) reads as disabled.
	 */
	private boolean enable;
	/**
	 * These need flags all default to false, so a freshly built product asks for none of these
	 * inputs until each is set; PaymentProductAttribute keeps similar flags as int 1/0 values
	 * instead.
	 */
	private boolean needCVV2;
	private boolean needCardholders;
	private boolean needCardholdersPhone;
	private boolean needCertificateNo;
	private boolean needPaymentPassword;
	private boolean needPhoneVerificationCode;
	private boolean needexpiredate;
	private boolean outCard;
	private int pageDisplayType;
	/**
	 * Text fields come in CN and EN pairs that are set independently, so setting one language
	 * leaves the other null.
	 */
	private String paymentNotesCN;
	private String paymentNotesEN;
	private String productCode;
	private int productId;
	private String productNameCN;
	private String productNameEN;
	private String productShortNameCN;
	private String productShortNameEN;
	/**
	 * Stored separately from productCode; neither setter touches the other.
	 */
	private String productSubCode;
	private String promptInfoCN;
	private String promptInfoEN;
	/**
	 * The encoding type is a String, while sendSkipType and sendType are ints; none of the three
	 * is interpreted here.
	 */
	private String sendEncodingType;
	private int sendSkipType;
	private int sendType;
	/**
	 * Deduction support flags, false by default; PaymentProductAttribute holds the same three as
	 * int values.
	 */
	private boolean supportCA;
	private boolean supportCoupon;
	private boolean supportPoint;
	private int tagId;
	private int typeId;
	/**
	 * The field and its accessors keep the spelling promtionText.
	 */
	private String promtionText;

	public int getBankCode() {
		return bankCode;
	}

	public void setBankCode(int bankCode) {
		this.bankCode = bankCode;
	}

	public int getBankId() {
		return bankId;
	}

	public void setBankId(int bankId) {
		this.bankId = bankId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public boolean getEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public boolean getNeedCVV2() {
		return needCVV2;
	}

	public void setNeedCVV2(boolean needCVV2) {
		this.needCVV2 = needCVV2;
	}

	public boolean getNeedCardholders() {
		return needCardholders;
	}

	public void setNeedCardholders(boolean needCardholders) {
		this.needCardholders = needCardholders;
	}

	public boolean getNeedCardholdersPhone() {
		return needCardholdersPhone;
	}

	public void setNeedCardholdersPhone(boolean needCardholdersPhone) {
		this.needCardholdersPhone = needCardholdersPhone;
	}

	public boolean getNeedCertificateNo() {
		return needCertificateNo;
	}

	public void setNeedCertificateNo(boolean needCertificateNo) {
		this.needCertificateNo = needCertificateNo;
	}

	public boolean getNeedPaymentPassword() {
		return needPaymentPassword;
	}

	public void setNeedPaymentPassword(boolean needPaymentPassword) {
		this.needPaymentPassword = needPaymentPassword;
	}

	public boolean getNeedPhoneVerificationCode() {
		return needPhoneVerificationCode;
	}

	public void setNeedPhoneVerificationCode(boolean needPhoneVerificationCode) {
		this.needPhoneVerificationCode = needPhoneVerificationCode;
	}

	/**
	 * The accessor name keeps the lowercase e of the field needexpiredate.
	 */
	public boolean getNeedexpiredate() {
		return needexpiredate;
	}

	public void setNeedexpiredate(boolean needexpiredate) {
		this.needexpiredate = needexpiredate;
	}

	public boolean getOutCard() {
		return outCard;
	}

	public void setOutCard(boolean outCard) {
		this.outCard = outCard;
	}

	/**
	 * No range is enforced, so any int is accepted, negatives included.
	 */
	public int getPageDisplayType() {
		return pageDisplayType;
	}

	public void setPageDisplayType(int pageDisplayType) {
		this.pageDisplayType = pageDisplayType;
	}

	public String getPaymentNotesCN() {
		return paymentNotesCN;
	}

	public void setPaymentNotesCN(String paymentNotesCN) {
		this.paymentNotesCN = paymentNotesCN;
	}

	public String getPaymentNotesEN() {
		return paymentNotesEN;
	}

	public void setPaymentNotesEN(String paymentNotesEN) {
		this.paymentNotesEN = paymentNotesEN;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	 * Any int is accepted, including 0, which is also the value before the setter runs.
	 */
	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getProductNameCN() {
		return productNameCN;
	}

	public void setProductNameCN(String productNameCN) {
		this.productNameCN = productNameCN;
	}

	public String getProductNameEN() {
		return productNameEN;
	}

	public void setProductNameEN(String productNameEN) {
		this.productNameEN = productNameEN;
	}

	public String getProductShortNameCN() {
		return productShortNameCN;
	}

	public void setProductShortNameCN(String productShortNameCN) {
		this.productShortNameCN = productShortNameCN;
	}

	public String getProductShortNameEN() {
		return productShortNameEN;
	}

	public void setProductShortNameEN(String productShortNameEN) {
		this.productShortNameEN = productShortNameEN;
	}

	public String getProductSubCode() {
		return productSubCode;
	}

	public void setProductSubCode(String productSubCode) {
		this.productSubCode = productSubCode;
	}

	public String getPromptInfoCN() {
		return promptInfoCN;
	}

	public void setPromptInfoCN(String promptInfoCN) {
		this.promptInfoCN = promptInfoCN;
	}

	public String getPromptInfoEN() {
		return promptInfoEN;
	}

	public void setPromptInfoEN(String promptInfoEN) {
		this.promptInfoEN = promptInfoEN;
	}

	public String getSendEncodingType() {
		return sendEncodingType;
	}

	public void setSendEncodingType(String sendEncodingType) {
		this.sendEncodingType = sendEncodingType;
	}

	public int getSendSkipType() {
		return sendSkipType;
	}

	public void setSendSkipType(int sendSkipType) {
		this.sendSkipType = sendSkipType;
	}

	public int getSendType() {
		return sendType;
	}

	public void setSendType(int sendType) {
		this.sendType = sendType;
	}

	public boolean getSupportCA() {
		return supportCA;
	}

	public void setSupportCA(boolean supportCA) {
		this.supportCA = supportCA;
	}

	public boolean getSupportCoupon() {
		return supportCoupon;
	}

	public void setSupportCoupon(boolean supportCoupon) {
		this.supportCoupon = supportCoupon;
	}

	public boolean getSupportPoint() {
		return supportPoint;
	}

	public void setSupportPoint(boolean supportPoint) {
		this.supportPoint = supportPoint;
	}

	/**
	 * tagId and typeId are plain ints, and this class keeps no link between them and any other
	 * field.
	 */
	public int getTagId() {
		return tagId;
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getPromtionText() {
		return promtionText;
	}

	public void setPromtionText(String promtionText) {
		this.promtionText = promtionText;
	}
}
