/*
 * Callback pair for a promotion share call: one without arguments, and one that receives a URL.
 */
package com.velralio.hotel.entity.Share;

/**
 * 调用营销分享接口的回调
 */
public abstract interface CallPromotionShareListener {

	void onPromotionShare();

	void onPromotionShareResult(String url);
}
