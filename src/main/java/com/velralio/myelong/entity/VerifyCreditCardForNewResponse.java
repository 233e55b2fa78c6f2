/*
 * Carries the result of a credit card check: an error flag, message and code, an optional risk
 * control object, the check outcome and card attributes, payment ids passed on to later systems,
 * product codes for prompt text, and integer switches that say which inputs the card form should
 * show or which features apply. It has no logic of its own. Every value goes in through its setter
 * and out through its getter, so a field that is never set keeps Java's default of false, 0 or
 * null.
 */
package com.velralio.myelong.entity;

import com.velralio.payment.entity.RiskControlEntity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 信用卡校验接口返回的信息。
 */
public class VerifyCreditCardForNewResponse implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Fixed serialization id, so serialized instances stay readable as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The error flag, message and code are independent: setting IsError to true neither fills nor
	 * clears the message or code, so each must be set on its own.
	 */
	private boolean IsError;
	private String ErrorMessage;
	private String ErrorCode;
	/**
	 * Risk control data from the payment package; it stays null unless setRiskControlEntity is
	 * called.
	 */
	private RiskControlEntity riskControlEntity;
	/**
	 * 校验结果
	 */
	private int validResult;

	/**
	 * 校验卡属性
	 */
	private int cardCategoryId;
	/**
	 * 校验结果描述
	 */
	private String validDescCode;
	/**
	 * Message text that goes with validDescCode; the two are stored separately and nothing keeps
	 * them consistent.
	 */
	private String validDescMessage;
	/**
	 * 信用卡是否是外卡
	 */
	private int internationalCard;
	/**
	 * 服务费率
	 */
	private BigDecimal bankServiceRate;
	/**
	 * 信用卡种类
	 */
	private int bankcardType;

	// 需要向后续系统发送的字段
	private int paymentProductId;
	/**
	 * Like paymentProductId above, this is sent on to later systems; all three ids are plain ints
	 * and read as 0 when never set.
	 */
	private int paymentTypeId;
	private int paymentTagsId;

	// 提示信息使用
	private String productCode;
	/**
	 * Used together with productCode when building prompt text.
	 */
	private String productSubCode;
	// 业务使用
	private int needCvv;// 是否显示cvv
	private int needCertificateNo;// 是否显示证件号
	private int needCardHolders;// 是否显示持卡人
	private int needExpireDate;// 是否显示有效日期
	private int needPaymentPassword;// 是否显示支付密码
	private int needCardHoldersPhone;// 是否显示持卡人手机
	private int needPhoneVerificationCode;// 是否需要手机校验
	/**
	 * Phone code switch with no description of its own; it is reached through getNeedPhoneCodeSec
	 * and setNeedPhoneCodeSec.
	 */
	private int needPhoneCodeSec;
	private int collectIntercardInfo;// 是否需要扩展信息
	private int supportCa; // 是否支持ca证书
	private int supportCoupon;// 是否支持代金券
	private int supportPoint;// 是否积分抵现

	/**
	 * Named isIsError because the boolean field itself is called IsError; it returns the flag
	 * exactly as set, false by default.
	 */
	public boolean isIsError() {
		return IsError;
	}

	/**
	 * Writes the capitalised IsError field; the parameter name differs only in case.
	 */
	public void setIsError(boolean isError) {
		IsError = isError;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public int getValidResult() {
		return validResult;
	}

	public void setValidResult(int validResult) {
		this.validResult = validResult;
	}

	public int getCardCategoryId() {
		return cardCategoryId;
	}

	public void setCardCategoryId(int cardCategoryId) {
		this.cardCategoryId = cardCategoryId;
	}

	public String getValidDescCode() {
		return validDescCode;
	}

	public void setValidDescCode(String validDescCode) {
		this.validDescCode = validDescCode;
	}

	public String getValidDescMessage() {
		return validDescMessage;
	}

	public void setValidDescMessage(String validDescMessage) {
		this.validDescMessage = validDescMessage;
	}

	public int getInternationalCard() {
		return internationalCard;
	}

	public void setInternationalCard(int internationalCard) {
		this.internationalCard = internationalCard;
	}

	/**
	 * Returns null when the rate was never set, unlike the int fields around it, which default to
	 * 0.
	 */
	public BigDecimal getBankServiceRate() {
		return bankServiceRate;
	}

	public void setBankServiceRate(BigDecimal bankServiceRate) {
		this.bankServiceRate = bankServiceRate;
	}

	public int getBankcardType() {
		return bankcardType;
	}

	public void setBankcardType(int bankcardType) {
		this.bankcardType = bankcardType;
	}

	public int getPaymentProductId() {
		return paymentProductId;
	}

	public void setPaymentProductId(int paymentProductId) {
		this.paymentProductId = paymentProductId;
	}

	public int getPaymentTypeId() {
		return paymentTypeId;
	}

	public void setPaymentTypeId(int paymentTypeId) {
		this.paymentTypeId = paymentTypeId;
	}

	public int getPaymentTagsId() {
		return paymentTagsId;
	}

	public void setPaymentTagsId(int paymentTagsId) {
		this.paymentTagsId = paymentTagsId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductSubCode() {
		return productSubCode;
	}

	public void setProductSubCode(String productSubCode) {
		this.productSubCode = productSubCode;
	}

	public int getNeedCvv() {
		return needCvv;
	}

	public void setNeedCvv(int needCvv) {
		this.needCvv = needCvv;
	}

	public int getNeedCertificateNo() {
		return needCertificateNo;
	}

	public void setNeedCertificateNo(int needCertificateNo) {
		this.needCertificateNo = needCertificateNo;
	}

	public int getNeedCardHolders() {
		return needCardHolders;
	}

	public void setNeedCardHolders(int needCardHolders) {
		this.needCardHolders = needCardHolders;
	}

	public int getNeedExpireDate() {
		return needExpireDate;
	}

	public void setNeedExpireDate(int needExpireDate) {
		this.needExpireDate = needExpireDate;
	}

	public int getNeedPaymentPassword() {
		return needPaymentPassword;
	}

	public void setNeedPaymentPassword(int needPaymentPassword) {
		this.needPaymentPassword = needPaymentPassword;
	}

	public int getNeedCardHoldersPhone() {
		return needCardHoldersPhone;
	}

	public void setNeedCardHoldersPhone(int needCardHoldersPhone) {
		this.needCardHoldersPhone = needCardHoldersPhone;
	}

	/**
	 * These support accessors appear in a different order from the field declarations, but each
	 * one still maps one-to-one to its field.
	 */
	public int getSupportCa() {
		return supportCa;
	}

	public void setSupportCa(int supportCa) {
		this.supportCa = supportCa;
	}

	public int getSupportCoupon() {
		return supportCoupon;
	}

	public void setSupportCoupon(int supportCoupon) {
		this.supportCoupon = supportCoupon;
	}

	public int getSupportPoint() {
		return supportPoint;
	}

	public void setSupportPoint(int supportPoint) {
		this.supportPoint = supportPoint;
	}

	/**
	 * Read through its own getter like the other switches; nothing here derives it from
	 * internationalCard.
	 */
	public int getCollectIntercardInfo() {
		return collectIntercardInfo;
	}

	public void setCollectIntercardInfo(int collectIntercardInfo) {
		this.collectIntercardInfo = collectIntercardInfo;
	}

	public int getNeedPhoneVerificationCode() {
		return needPhoneVerificationCode;
	}

	public void setNeedPhoneVerificationCode(int needPhoneVerificationCode) {
		this.needPhoneVerificationCode = needPhoneVerificationCode;
	}

	public int getNeedPhoneCodeSec() {
		return needPhoneCodeSec;
	}

	public void setNeedPhoneCodeSec(int needPhoneCodeSec) {
		this.needPhoneCodeSec = needPhoneCodeSec;
	}

	/**
	 * Returns null unless a risk control object was stored through the setter below.
	 */
	public RiskControlEntity getRiskControlEntity() {
		return riskControlEntity;
	}

	public void setRiskControlEntity(RiskControlEntity riskControlEntity) {
		this.riskControlEntity = riskControlEntity;
	}

}
