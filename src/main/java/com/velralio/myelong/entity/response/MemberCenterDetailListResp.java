/*
 * Carries a list of ExpDetailInfoData records, a total count and a debug message over
 * BaseResponse, each reached through a plain getter and setter.
 */
package com.velralio.myelong.entity.response;

import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.myelong.entity.ExpDetailInfoData;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MemberCenterDetailListResp extends BaseResponse {
	public static ChangeQuickRedirect changeQuickRedirect;

	private String debugMessage;

	/**
	 * Stored apart from the list and never checked against its size; it stays 0 when never set.
	 */
	private int totalCount;

	private List<ExpDetailInfoData> expDetailInfos;

	public List<ExpDetailInfoData> getExpDetailInfos() {
		return expDetailInfos;
	}

	public void setExpDetailInfos(List<ExpDetailInfoData> expDetailInfos) {
		this.expDetailInfos = expDetailInfos;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getDebugMessage() {
		return debugMessage;
	}

	public void setDebugMessage(String debugMessage) {
		this.debugMessage = debugMessage;
	}
}
