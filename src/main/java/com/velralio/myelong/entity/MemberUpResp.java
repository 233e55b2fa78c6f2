/*
 * Response extending BaseResponse that reports whether a recharge succeeded and gives the gradeId
 * that results.
 */
package com.velralio.myelong.entity;

import com.velralio.framework.netmid.response.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class MemberUpResp extends BaseResponse {
	/**
	 * 支持热更新改动
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Defaults to false, so a response without this value reads as not recharged.
	 */
	private boolean rechargeSuccess;
	private String gradeId;

	public boolean isRechargeSuccess() {
		return rechargeSuccess;
	}

	public void setRechargeSuccess(boolean rechargeSuccess) {
		this.rechargeSuccess = rechargeSuccess;
	}

	public String getGradeId() {
		return gradeId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}
}
