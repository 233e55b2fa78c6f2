/*
 * Keeps one browse history entry: business line, creation time, hotel id, coordinates and city id.
 * The numeric setters take strings and parse them. Input that StringUtils.isBlank rejects leaves
 * the old value, and a string that fails to parse is logged and also leaves the old value, so
 * these fields start at 0 and change only on a valid number.
 */
package com.velralio.myelong.entity.others;

import android.util.Log;

import com.velralio.myelong.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class BrowseHistoryIndex implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public static ChangeQuickRedirect changeQuickRedirect;

	public int businessLine; // 酒店品牌

	public long createTime;

	public String hotelId;

	public double longitude;

	public double latitude;

	public String cityId;

	public void setBusinessLine(String businessLine) {
		// If a Robust patch handles this setter, the method returns early and nothing below runs.
		if (PatchProxy.proxy(new Object[] { businessLine },
	            this, changeQuickRedirect, false, 28806,
	            new Class[]{String.class}, void.class).isSupported) {
		    return;
		}
		try {
			// For example, "3" stores 3, while "3a" makes Integer.valueOf throw
			// NumberFormatException, which is caught below.
			if (!StringUtils.isBlank(businessLine)) {
				this.businessLine = Integer.valueOf(businessLine);
			}
		} catch (NumberFormatException e) {
			Log.e("BrowseHistoryIndex", "", e);
		}
	}

	public void setCreateTime(String createTime) {
		if (PatchProxy.proxy(new Object[] { createTime },
	            this, changeQuickRedirect, false, 28807,
	            new Class[]{String.class}, void.class).isSupported) {
		    return;
		}
		try {
			if (!StringUtils.isBlank(createTime)) {
				// Long.valueOf accepts only whole numbers: "12345" parses, but "1.5" throws and is
				// logged, leaving createTime unchanged.
				this.createTime = Long.valueOf(createTime);
			}
		} catch (NumberFormatException e) {
			Log.e("BrowseHistoryIndex", "", e);
		}
	}

	/**
	 * Unlike the numeric setters, the id setters store the string as given, null included, with no
	 * patch hook.
	 */
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public void setLongitude(String longitude) {
		if (PatchProxy.proxy(new Object[] { longitude },
	            this, changeQuickRedirect, false, 28808,
	            new Class[]{String.class}, void.class).isSupported) {
		    return;
		}
		try {
			if (!StringUtils.isBlank(longitude)) {
				// Double.valueOf accepts decimals such as "121.47"; a failed parse keeps the
				// previous coordinate, which starts at 0.0.
				this.longitude = Double.valueOf(longitude);
			}
		} catch (NumberFormatException e) {
			Log.e("BrowseHistoryIndex", "", e);
		}
	}

	public void setLatitude(String latitude) {
		if (PatchProxy.proxy(new Object[] { latitude },
	            this, changeQuickRedirect, false, 28809,
	            new Class[]{String.class}, void.class).isSupported) {
		    return;
		}
		try {
			if (!StringUtils.isBlank(latitude)) {
				this.latitude = Double.valueOf(latitude);
			}
		} catch (NumberFormatException e) {
			Log.e("BrowseHistoryIndex", "", e);
		}
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
}
