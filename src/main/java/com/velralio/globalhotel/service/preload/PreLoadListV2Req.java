/*
 * Holds the parameters of a hotel list request as public fields that PreLoadListDataManager fills
 * in convertToPreLoadReq or buildPreLoadReq. The manager then sets the response class and
 * endpoint, logs the request as JSON, and passes it to RequestExecutor.
 */
package com.velralio.globalhotel.service.preload;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.globalhotel.entity.IHotelRoomPerson;
import com.velralio.globalhotel.entity.response.IHotelListV2Result;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * iHotelListV2
 */
public class PreLoadListV2Req extends RequestOption {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final long serialVersionUID = 7393010764158094932L;

	/**
	 * The initial value of pageSize. Both of the manager's builders overwrite it with the source's
	 * pageSize.
	 */
	public static final int PageSizeNo = 15;
	/**
	 * 入住日期
	 */
	public String getCheckInDate() {
		// When the manager builds the request, this is the string produced by
		// DateTimeUtils.formatDate, not a date object.
		return checkInDate;
	}

	/**
	 * 离店日期
	 */
	public String getCheckOutDate() {
		return checkOutDate;
	}

	/**
	 * 入住日期
	 */
	public String checkInDate;

	/**
	 * 离店日期
	 */
	public String checkOutDate;

	/**
	 * 酒店城市
	 */
	public int regionId;

	/**
	 * 排序类型
	 */
	public int rankType;

	/**
	 * 会员卡号
	 */
	public String cardNo;

	/**
	 * 酒店名称
	 */
	public String hotelName;

	/**
	 * HotelId
	 */
	public int hotelId;

	/**
	 * 最高价格
	 */
	public int highestPrice;

	/**
	 * 最低价格
	 */
	public int lowestPrice;

	/**
	 * 星级
	 */
	public List<Integer> starLevels;

	/**
	 * 酒店品牌
	 */
	public List<Integer> hotelBrands;

	/**
	 * 酒店类型
	 */
	public List<Integer> hotelTypes;

	/**
	 * 设施类型
	 */
	public List<Integer> hotelFacilities;

	/**
	 * 历史酒店Id
	 */
	public String historyHotelIds;

	/**
	 * 客户等级
	 */
	public int cutomerLevel;

	/**
	 * 入住人信息
	 */
	public List<IHotelRoomPerson> roomInfos;

	/**
	 * OTA筛选
	 */
	public int otaFilter;

	/**
	 * Copied from the source in convertToPreLoadReq only, so buildPreLoadReq leaves it at 0.
	 */
	public int couponFilter;

	/**
	 * 定位范围
	 */
	public static class IHotelLatLngInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * 坐标纬度
		 */
		public double latiude;

		/**
		 * 坐标经度
		 */
		public double longitude;

		/**
		 * 坐标范围
		 */
		public double radius;
	}

	/**
	 * 定位范围
	 */

	public IHotelLatLngInfo latlngInfo;
	public static class IHotelListTagItem implements Serializable {

		/**
		 * tag类型
		 */
		public int tagType;
		public int tagId;
		public String tagName;
	}
	/**
	 * Neither builder in PreLoadListDataManager assigns this list, so it stays null for requests
	 * they create.
	 */
	public List<IHotelListTagItem> tagList;

	/**
	 * POI信息
	 */
	public static class PoiInfo4Req implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * poiId
		 */
		public int id;

		/**
		 * 提示词
		 */
		public String word;

		/**
		 * distance
		 */
		public int distance;
		/**
		 * src
		 */
		public int src;

		/**
		 * Set from GATIdUtils.getGATFlag(regionId) when applySugData builds the POI, and otherwise
		 * copied from the source POI.
		 */
		public int isGAT;
	}

	/**
	 * POI信息
	 */
	public PoiInfo4Req poiInfo;

	/**
	 * 筛选
	 */
	public List<IHotelListV2Result.IHotelListQuickFilter> quickFilters;

	/**
	 * 页面索引
	 */
	public int pageIndex = 0;

	/**
	 * 分页大小
	 */
	public int pageSize = PageSizeNo;
	
	/**
	 * 定位类型
	 */
	public int locationType;
	
}
