/*
 * Describes one bookable product: its id holder, stay dates as strings, hotel, prices, extension
 * params, features, occupants and location. GlobalHotelCreateOrderReq embeds an instance as
 * ihotelProductRequest, so the same values travel with the order. The date getters consult the
 * Robust patch hook first and otherwise hand back the stored strings.
 */
package com.velralio.globalhotel.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.globalhotel.entity.GlobalHotelProductID4Req;
import com.velralio.globalhotel.entity.IHotelRoomPerson;
import com.velralio.globalhotel.entity.response.ExtendParam;
import com.velralio.globalhotel.entity.response.IHotelDetailV2Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.util.List;

public class GlobalHotelProductRequest extends RequestOption {

	public static ChangeQuickRedirect changeQuickRedirect;

	public GlobalHotelProductID4Req productIDInfo;
	public int prePagePrice;

	public String checkInDate;
	public String checkOutDate;
	public int hotelId;
	public String cardNo;
	public BigDecimal oriPrice;
	public List<ExtendParam> extendParams;
	public List<Integer> productFeatures;
	public int lowestPrice;
	public int version;
	/* 用于校验是否为红包房型 */
	public String redCodeId;

	public int cutomerLevel;
	public int otaFilter;
	public List<IHotelRoomPerson> roomInfos;
	/* 定位用 */
	public int locationId;
	/* 定位用 */
	public IHotelDetailV2Result.IHotelRegionInfo regionInfo;

	/**
	 * An installed patch supplies the result. The dates are already yyyy-MM-dd strings and are
	 * returned as they are.
	 */
	public String getCheckInDate() {
		// The patch result is used only when it reports isSupported. Otherwise the stored string
		// is returned as set, with no formatting or check of its layout, and it may be null.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12931, new Class[0], String.class);
		if (patchProxyResult.isSupported) {
			return (String) patchProxyResult.result;
		}
		return checkInDate;
	}

	/**
	 * Mirrors getCheckInDate for the check-out field, with its own patch hook call.
	 */
	public String getCheckOutDate() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12932, new Class[0], String.class);
		if (patchProxyResult.isSupported) {
			return (String) patchProxyResult.result;
		}
		return checkOutDate;
	}

}
