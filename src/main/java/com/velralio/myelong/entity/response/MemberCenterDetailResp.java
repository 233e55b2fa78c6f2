/*
 * Carries member level task data over BaseResponse: a background image URL, amount and order count
 * as strings, two UpTaskData lists, and a start and end time held as longs. The date getters don't
 * return the longs directly. Each first asks PatchProxy.proxy whether a patch handles the call and
 * returns that result if so; otherwise it formats the stored value through MyElongUtils.
 * getStartDate and getEndDate use formatDate, while the YYMMDDyymmss variants use formatDateYmd
 * and add a fixed time of day, giving a range that spans whole days.
 */
package com.velralio.myelong.entity.response;

import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.myelong.entity.UpTaskData;
import com.velralio.myelong.utils.MyElongUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class MemberCenterDetailResp extends BaseResponse {
	public static ChangeQuickRedirect changeQuickRedirect;

	private String levelTaskBgUrl;
	private String amount;
	private String orderCount;
	private List<UpTaskData> upTask;
	private List<UpTaskData> reTask;
	/**
	 * Raw long values. Their setters take long while getStartDate and getEndDate return String, so
	 * the getter and setter for each date differ in type.
	 */
	private long startDate;
	private long endDate;

	public String getLevelTaskBgUrl() {
		return levelTaskBgUrl;
	}

	public void setLevelTaskBgUrl(String levelTaskBgUrl) {
		this.levelTaskBgUrl = levelTaskBgUrl;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public List<UpTaskData> getUpTask() {
		return upTask;
	}

	public void setUpTask(List<UpTaskData> upTask) {
		this.upTask = upTask;
	}

	public List<UpTaskData> getReTask() {
		return reTask;
	}

	public void setReTask(List<UpTaskData> reTask) {
		this.reTask = reTask;
	}

	public String getStartDate() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
				changeQuickRedirect, false, 28835, new Class[0],
				String.class);
		// When a patch handles the call, its result is cast to String and returned without reading
		// startDate.
		if (result.isSupported) {
			return (String) result.result;
		}
		return MyElongUtils
				.formatDate(startDate);
	}

	public String getStartDateYYMMDDyymmss() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
				changeQuickRedirect, false, 28836, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Appends a fixed start-of-day time to the date, giving "<formatDateYmd result> 00:00:00".
		// The end date uses the end-of-day time instead.
		return com.velralio.myelong.utils.MyElongUtils
				.formatDateYmd(startDate) + " 00:00:00";
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
				changeQuickRedirect, false, 28837, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return MyElongUtils
				.formatDate(endDate);
	}

	public String getEndDateYYMMDDyymmss() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
				changeQuickRedirect, false, 28838, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Uses the " 23:59:59" suffix, so the end bound carries the
		// end-of-day time.
		return com.velralio.myelong.utils.MyElongUtils
				.formatDateYmd(endDate) + " 23:59:59";
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}
}
