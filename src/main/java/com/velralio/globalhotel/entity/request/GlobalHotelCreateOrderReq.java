/*
 * Gathers what an order creation sends: the product request, the earlier price-check response,
 * contact details, the booker's card number, options, booking info, insurance, extra preferences
 * and grouped travelers. Its nested holders implement Serializable so they can be serialized
 * inside the request, and they carry no logic.
 */
package com.velralio.globalhotel.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.globalhotel.entity.GlobalHotelOrder;
import com.velralio.globalhotel.entity.IHotelProduct;
import com.velralio.globalhotel.entity.response.CheckProductPriceResp;
import com.velralio.globalhotel.entity.response.IHotelDetailV2Result;

import java.io.Serializable;
import java.util.List;

public class GlobalHotelCreateOrderReq extends RequestOption {

	private static final long serialVersionUID = 1L;

	public ContactPerson contactPerson;
	public GlobalHotelProductRequest ihotelProductRequest;
	public CheckProductPriceResp checkProductPriceResp;
	public List<IHotelProduct.OtherListItem> optionList;
	public List<IHotelProduct.BookingInfo> bookingInfoList;
	public OtherInfo otherInfo; // 额外参数
	public String cardNo; // 预定人卡号
	public InsureInfo insureInfo;
	public InterHotelOrder interHotelOrder;
	public int promotionType;
	public List<GlobalHotelOrder.IhotelActivity> hotelActivitys;
	public String statisticInfos;
	public String transPriceDetailStr;
	public int isCashBack;

	/**
	 * alltravelers holds TravelerItem entries. Each entry pairs a list of bed types with a list of
	 * travelers, and each Traveler records the chosen bed type by id and name.
	 */
	public static class InterHotelOrder implements Serializable {
		public List<TravelerItem> alltravelers;
	}

	public static class TravelerItem implements Serializable {
		public List<IHotelDetailV2Result.IHotelBedType> bedTypes;
		public List<Traveler> travelers;
	}

	public static class Traveler implements Serializable{
		public String firstname;
		public String surname;
		public String bedTypeId;
		public String bedTypeName;
	}

	public static class ContactPerson implements Serializable {
		public String mobileTelephone;
		public String email;
	}

	public static class InsureInfo implements Serializable {
		public int insureProductId;
		public int insureCompanyId;
		/**
		 * insureFee is a double, so unlike the BigDecimal prices in CheckProductPriceReq it holds
		 * a binary approximation of a decimal amount.
		 */
		public double insureFee;
	}

	public static class OtherInfo implements Serializable {
		public List<String> hotelPreferences;/* 酒店偏好 */
		public List<String> hotelPreferencesEn;
		public String specialNeedsContent;/* 特殊要求 */
		public String invoice;/* 发票要求 */
		public String OtherString;/* other参数 */
	}
}
