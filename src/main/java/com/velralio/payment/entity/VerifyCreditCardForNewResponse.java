/*
 * Holds the result of a card verification that also carries payment-option data. It has an error
 * block, the validation outcome and card facts, then product identifiers and int flags for extra
 * inputs and features. It is a plain mutable bean with no logic. Each private instance field has a
 * matching getter and setter. supportCardTypeList is the one public instance field and has no
 * accessors. Implementing Serializable lets an instance go through standard Java serialization as
 * a whole, including its nested objects.
 */
package com.velralio.payment.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 增加支付优化信息的verifyCreditCard接口*
 */
public class VerifyCreditCardForNewResponse implements Serializable {

	/**
	 * Static hook field used by the Robust hot-patch library. Being static, it is shared by all
	 * instances and is not written out by Java serialization.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Fixed serialization id, so compatible field changes do not break reading older serialized
	 * data. Without it, Java would compute an id from the class shape, and any such change would
	 * reject old data.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * A new instance starts with IsError false and both error strings null, so an unfilled
	 * response reads as no error.
	 */
	private boolean IsError;
	private String ErrorMessage;
	private String ErrorCode;
	/**
	 * Int fields default to 0 when never set, so a value of 0 cannot be told apart from a missing
	 * one.
	 */
	private int validResult;// 信用卡校验返回码
	private int cardCategoryId;
	private String validDescCode;
	private String validDescMessage;
	private int internationalCard;
	/**
	 * BigDecimal keeps the rate exact, with no binary rounding. Unlike the int fields, it stays
	 * null until set.
	 */
	private BigDecimal bankServiceRate;
	private int bankcardType;
	/**
	 * Public with no getter or setter, unlike the other fields, so code reads or replaces the list
	 * directly. It is null until assigned.
	 */
	public List<CertificateOfBank> supportCardTypeList;

	private int paymentProductId;
	private int paymentTypeId;
	private int paymentTagsId;
	private String productCode;
	private String productSubCode;
	/**
	 * These need and support flags are ints, not booleans, so callers compare them against
	 * numbers. Each is 0 until set.
	 */
	private int needCvv;
	private int needCertificateNo;
	private int needCardHolders;
	private int needExpireDate;
	private int needPaymentPassword;
	private int needCardHoldersPhone;
	private int supportCa;
	private int supportCoupon;
	private int supportPoint;
	private int collectIntercardInfo;
	/**
	 * 是否需要短信校验码(0:不需要 1:需要)
	 */
	private int needPhoneVerificationCode;

	/**
	 * 同号卡短信验证码倒计时（秒）
	 */
	private int needPhoneCodeSec;

	/**
	 * Holds a nested object, null until set. The getter returns the stored reference itself, so
	 * changes made through it show up in this response.
	 */
	private RiskControlEntity riskControlEntity;

	/**
	 * Named isIsError because the field itself begins with Is. It returns the raw flag and does
	 * not look at the error code or message.
	 */
	public boolean isIsError() {
		return IsError;
	}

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

	public RiskControlEntity getRiskControlEntity() {
		return riskControlEntity;
	}

	public void setRiskControlEntity(RiskControlEntity riskControlEntity) {
		this.riskControlEntity = riskControlEntity;
	}
}
