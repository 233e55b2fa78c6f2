/*
 * Describes whether a credit card can be used: validity, blacklist and verification-code flags,
 * whether it is international, a credit level and rating, its category and a card type object. It
 * extends BasePaymentResponse for the rest of its state and adds only getters and setters.
 */
package com.velralio.payment.entity;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 信用卡是否可用及银行名称*
 */
public class VerifyCreditCardResponse extends BasePaymentResponse {
	public static ChangeQuickRedirect changeQuickRedirect;
	private boolean IsValid;
	private boolean IsInBlackList;
	private boolean HasVerifyCode;
	private boolean InternationalCard;
	private int CreditLevel;
	private float Rating;
	private int CreditCardCategory;
	/**
	 * The field shares its name with its type, CreditCardType. Java tells them apart by context:
	 * in an expression inside this class, the bare name means the field, not the type.
	 */
	private CreditCardType CreditCardType;

	public boolean getIsValid() {
		return IsValid;
	}

	public void setIsValid(boolean isValid) {
		IsValid = isValid;
	}

	public boolean getIsInBlackList() {
		return IsInBlackList;
	}

	public void setIsInBlackList(boolean isInBlackList) {
		IsInBlackList = isInBlackList;
	}

	public boolean getHasVerifyCode() {
		return HasVerifyCode;
	}

	public void setHasVerifyCode(boolean hasVerifyCode) {
		HasVerifyCode = hasVerifyCode;
	}

	public boolean getInternationalCard() {
		return InternationalCard;
	}

	public void setInternationalCard(boolean internationalCard) {
		InternationalCard = internationalCard;
	}

	public int getCreditLevel() {
		return CreditLevel;
	}

	public void setCreditLevel(int creditLevel) {
		CreditLevel = creditLevel;
	}

	public float getRating() {
		return Rating;
	}

	public void setRating(float rating) {
		Rating = rating;
	}

	public int getCreditCardCategory() {
		return CreditCardCategory;
	}

	public void setCreditCardCategory(int creditCardCategory) {
		CreditCardCategory = creditCardCategory;
	}

	public CreditCardType getCreditCardType() {
		return CreditCardType;
	}

	public void setCreditCardType(CreditCardType creditCardType) {
		CreditCardType = creditCardType;
	}
}
