/*
 * Carries member centre data over BaseResponse: a list of RankAndRightsData, a WeChat binding flag
 * and a rating-rules URL, each reached through a plain getter and setter.
 */
package com.velralio.myelong.entity.response;

import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.myelong.entity.RankAndRightsData;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MemberCenterResp extends BaseResponse {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Exposed through isWeChatBindingStatus; it reads false when never set.
	 */
	private boolean weChatBindingStatus;
	private String ratingRulesUrl;

	private List<RankAndRightsData> rankAndRights;

	public List<RankAndRightsData> getRankAndRights() {
		return rankAndRights;
	}

	public void setRankAndRights(List<RankAndRightsData> rankAndRights) {
		this.rankAndRights = rankAndRights;
	}

	public boolean isWeChatBindingStatus() {
		return weChatBindingStatus;
	}

	public void setWeChatBindingStatus(boolean weChatBindingStatus) {
		this.weChatBindingStatus = weChatBindingStatus;
	}

	public String getRatingRulesUrl() {
		return ratingRulesUrl;
	}

	public void setRatingRulesUrl(String ratingRulesUrl) {
		this.ratingRulesUrl = ratingRulesUrl;
	}
}
