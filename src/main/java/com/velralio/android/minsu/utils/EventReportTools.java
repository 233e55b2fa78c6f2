package com.velralio.android.minsu.utils;

import com.velralio.countly.bean.InfoEvent;
import com.velralio.utils.MVTTools;

/**
 * 事件上报
 *
 */
public class EventReportTools {

	/**
	 * 事件上报ID默认值
	 */
	public static String defaultPageId = "20000";
	public static String defaultEventId = "20000";

	/**
	 * 业务描述
	 */
	public static String productName = "youfang";

	/**
	 * 记录点击事件
	 *
	 * @param pageId
	 *            页面ID
	 * @param eventId
	 *            事件ID
	 */
	public static final void recordClick(String pageId, String eventId) {
		MVTTools.recordClickEvent(pageId, eventId);
	}

	/**
	 * 记录点击事件 携带信息上报
	 * @param pageId	页面ID
	 * @param eventId	事件ID
	 * @param infoEvent	携带对象
     */
	public static void recordClickWithInfo(String pageId,String eventId,InfoEvent infoEvent){
		// Records the plain click and then an info event under the same IDs, so each call produces
		// two records.
		MVTTools.recordClickEvent(pageId, eventId);
		MVTTools.recordInfoEvent(pageId, eventId, infoEvent);
	}

}
