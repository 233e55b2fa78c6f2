/*
 * Callback with one method that takes no arguments, run after a promotion share succeeds.
 */
package com.velralio.hotel.entity.Share;

/**
 * 调用营销分享接口的回调（分享成功后的回调）
 */
public abstract interface PromotionSharedCallListener {
	public void onPromotionShared();
}
