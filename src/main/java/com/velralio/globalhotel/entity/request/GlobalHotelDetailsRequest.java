/*
 * Holds detail-page query parameters as public fields. Unlike the other requests here, it
 * implements Serializable directly instead of extending RequestOption, and it keeps its stay dates
 * as Calendar objects. getCheckInDate and getCheckOutDate give a Robust patch the first chance to
 * answer, then format the Calendar as yyyy-MM-dd text. A private tag lets the caller attach any
 * object.
 */
package com.velralio.globalhotel.entity.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.globalhotel.entity.Activity;
import com.velralio.globalhotel.entity.IHotelRoomPerson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 详情页面请求参数集合类
 * 
 */
public class GlobalHotelDetailsRequest implements Serializable {

	public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = 1L;

	public String cardNo;

	public int regionId;

	public int locationId;

	public int hotelId;

	public Calendar checkInDate;

	public Calendar checkOutDate;

	public List<IHotelRoomPerson> roomInfos = new ArrayList<IHotelRoomPerson>();

	@JSONField(name = "activity")
	public Activity activity;

	public int cutomerLevel;

	public int otaFilter;

	public boolean onlyHotelInfo;

	public int hotelLowestPrice;

	public int prePagePrice;

	public String listToDetailJsonStr;

	public int secondGetDetail;

	public String secondGetDetailJsonStr;

	public String ihFrom;/* 用来纪录酒店详情的来源标志 */

	public int tabIndex; /* 酒店详情页tab处理位置 */

	public String getCheckInDate() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12929, new Class[0], String.class);
		if (patchProxyResult.isSupported) {
			return (String) patchProxyResult.result;
		}
		// A new SimpleDateFormat is built on each call because that class is not thread-safe. A
		// null checkInDate throws NullPointerException at getTime().
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
				Locale.CHINESE);
		return sdf.format(checkInDate.getTime());
	}

	public String getCheckOutDate() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12930, new Class[0], String.class);
		if (patchProxyResult.isSupported) {
			return (String) patchProxyResult.result;
		}
		// Same formatting as check-in; a null checkOutDate likewise throws NullPointerException.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
				Locale.CHINESE);
		return sdf.format(checkOutDate.getTime());
	}

	/**
	 * If the request goes through Java serialization, whatever object is stored here must itself
	 * be Serializable, or writing fails.
	 */
	private Object tag;

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

}
