/*
 * Extends BaseParam with the remaining amount, recharge type and count of one expired coupon
 * record. amountFee and num are ints that default to 0, and rechargeType is a string that stays
 * null until set.
 */
package com.velralio.entity;

/**
 * 已过期优惠券信息
 */
public class UnactiveBonusRecord extends BaseParam {
	private static final long serialVersionUID = 1L;

	private int amountFee;// 剩余金额
	private String rechargeType; // 充值类型
	private int num;// 数量

	public int getAmountFee() {
		return amountFee;
	}

	public void setAmountFee(int amountFee) {
		this.amountFee = amountFee;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getRechargeType() {
		return rechargeType;
	}

	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
	}

}
