package com.velralio.interfaces;

import android.content.Context;

/**
 * 页面Finish事件监听接口
 */
public interface OnPageFinishListener {

	/**
	 * 用于页面Finsh回线程调用
	 * 
	 */
	public void onFinish(Context mContext);
}
