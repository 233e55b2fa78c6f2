/*
 * Static helpers for the hotel screens: they find room groups, read prices and open the order,
 * login, photo and room-detail screens. Every price getter returns 0 when its object or price
 * block is null. An isTotalPrice flag chooses the subtotal or the per-unit value. The navigation
 * methods write into the caller's HotelOrderSubmitParam (RoomInfo, promotion type, page type)
 * before putting it in an Intent, so callers see those changes afterwards. The public methods
 * after the addition filters are one-line aliases that delegate to the methods above them.
 */
package com.velralio.hotel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dp.android.elong.RouteConfig;
import com.velralio.common.route.RouteCenter;
import com.velralio.hotel.activity.HotelBookPopActivity;
import com.velralio.hotel.activity.HotelDetailPopPhotoActivity;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.activity.HotelRoomDetailsPopActivity;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.GetHotelProductsByRoomTypeResp;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelProductInfoV6;
import com.velralio.hotel.entity.HotelProductInfoV6Rp;
import com.velralio.hotel.entity.MultiItem;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.entity.RoomAdditionInfoV6;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.velralio.myelong.usermanager.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelProductHelper {
	/**
	 * Does a linear scan and returns the first group whose mroomId equals the given id, so when
	 * ids are duplicated the earliest one wins. Returns null for a null or empty list, an empty id
	 * or no match. A group with a null id never matches, because mroomId.equals(null) is false.
	 */
	public static RoomGroupInfo findRoomGroupByMroomId(List<RoomGroupInfo> groupList, String mroomId) {
		if (groupList != null && groupList.size() > 0) {
			if (!HotelUtils.isEmptyValue(mroomId)) {
				for (RoomGroupInfo info : groupList) {
					if (mroomId.equals(info.getMroomId())) {
						return info;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Upgraded rooms are matched by their pre-upgrade type. For example, an upgrade room with id
	 * "B" and pre-upgrade id "A" yields "A". If that room's pre-upgrade id is empty, it yields
	 * "B". The room itself must not be null.
	 */
	public static String getEffectiveMroomId(Room room) {
		String mroomId = room.getMroomId();
		if (room.isIsUpgradeRoom() && !HotelUtils.isEmptyValue(room.getBeforeUpgradeMRoomTypeId())) {
			mroomId = room.getBeforeUpgradeMRoomTypeId();
		}
		return mroomId;
	}

	public static String getProductMroomId(HotelProductInfoV6 product) {
		return product.getMroomId();
	}

	/**
	 * With isTotalPrice the result is the average price subtotal; without it, the RMB average. A
	 * null room or price info gives 0.
	 */
	public static double getRoomAveragePrice(Room room, boolean isTotalPrice) {
		if(room == null) {
			return 0;
		}
		if(room.getPriceInfo() == null) {
			return 0;
		}
		return isTotalPrice ? room.getPriceInfo().getAveragePriceSubTotal() : room.PriceInfo.getAveragePriceRmb();
	}

	/**
	 * The subtotal is returned when isTotalPrice is set, otherwise the unit price. A null item or
	 * price info yields 0 rather than throwing.
	 */
	public static double getItemPrice(MultiItem itemInfo, boolean isTotalPrice) {
		if (itemInfo == null) {
			return 0;
		}

		if (itemInfo.getPriceInfo() == null) {
			return 0;
		}
		return isTotalPrice ? itemInfo.getPriceInfo().getSubPriceDouble() : itemInfo.getPriceInfo().getPriceDouble();
	}

	/**
	 * Uses the same null-to-0 and subtotal-or-unit rule as getItemPrice, but reads the product's
	 * price block.
	 */
	public static double getProductPrice(HotelProductInfoV6 product, boolean isTotalPrice) {
		if (product == null) {
			return 0;
		}
		if (product.getPrice() == null) {
			return 0;
		}
		return isTotalPrice ? product.getPrice().getSubPriceDouble() : product.getPrice().getPriceDouble();
	}

	/**
	 * Works like getProductPrice, for the rate-plan product type.
	 */
	public static double getProductRpPrice(HotelProductInfoV6Rp product, boolean isTotalPrice) {
		if (product == null) {
			return 0;
		}
		if (product.getPrice() == null) {
			return 0;
		}
		return isTotalPrice ? product.getPrice().getSubPriceDouble() : product.getPrice().getPriceDouble();
	}

	/**
	 * Gives the same value as getRoomAveragePrice(room, false): the RMB average, or 0 on null
	 * input.
	 */
	public static double getRoomAveragePriceRmb(Room room) {
		if(room == null) {
			return 0;
		}
		if(room.getPriceInfo() == null) {
			return 0;
		}
		return room.PriceInfo.getAveragePriceRmb();
	}

	/**
	 * Gives the same value as the non-total branch of getItemPrice.
	 */
	public static double getItemBasePrice(MultiItem itemInfo) {
		if (itemInfo == null) {
			return  0;
		}

		if (itemInfo.getPriceInfo() == null) {
			return 0;
		}
		return itemInfo.getPriceInfo().getPriceDouble();
	}

	/**
	 * Gives the same value as getProductPrice(product, false).
	 */
	public static double getProductBasePrice(HotelProductInfoV6 product) {
		if (product == null) {
			return 0;
		}
		if (product.getPrice() == null) {
			return 0;
		}
		return product.getPrice().getPriceDouble();
	}

	/**
	 * Gives the same value as getProductRpPrice(product, false).
	 */
	public static double getProductRpBasePrice(HotelProductInfoV6Rp product) {
		if (product == null) {
			return 0;
		}
		if (product.getPrice() == null) {
			return 0;
		}
		return product.getPrice().getPriceDouble();
	}

	/**
	 * The order of the checks sets precedence: phone-only, then the member/VIP case, then
	 * last-minute, then time-limit, then the default. For example, a phone-only room at member
	 * level 4 booked by a logged-in VIP still gets 2004, not 0. The VIP case needs all three
	 * conditions together.
	 */
	public static void setPromotionType(Room roomTypeInfo, HotelOrderSubmitParam param) {
		// 会员等级为4的房型，且当前用户已登录并为VIP
		boolean isVipCanUsePromotionMember = roomTypeInfo.getMemberLevel() == 4 && User.getInstance().isLogin()
				&& User.getInstance().isDragonVIP();

		// 仅限电话预定
		if (roomTypeInfo.isIsPhoneOnly()) {
			param.promotionType = 2004;
		} else if (isVipCanUsePromotionMember) {
			param.promotionType = 0;
		} else if (roomTypeInfo.isIsLastMinutesRoom()) {// 极速抢房
			param.promotionType = 2002;
		} else if (roomTypeInfo.isIsTimeLimit()) {// 即刻特惠
			param.promotionType = 2001;
		} else {// 默认
			param.promotionType = 2000;
		}
	}

	/**
	 * The method mutates param: IsPrimeRoom, the promotion type and RoomInfo, plus the page type
	 * when the user is logged in. It then routes to login or to the order page depending on login
	 * state.
	 */
	public static void openOrderPage(BaseVolleyActivity<?> activity, Room room, HotelOrderSubmitParam param, int type, int roomCount) {
		// IsPrimeRoom is true only when type is 0.
		param.IsPrimeRoom = type == 0;
		setPromotionType(room, param);
		// A user who is not logged in is sent to the login route, with roomCount passed as the
		// request code. The order page is not opened in this case, and the method returns early.
		if (!User.getInstance().isLogin()) {
			param.RoomInfo = room;
			Bundle bundle = new Bundle();
			// isOrderFillin starts from HotelUtils.isOrderPromotionAllowed(param). The next check
			// can force it to false.
			bundle.putBoolean("isOrderFillin", HotelUtils.isOrderPromotionAllowed(param));
			// Turns isOrderFillin off when the param does not need the unlogged button, or when
			// the room carries a BoTao121 product flagged true.
			if ((param != null && param.isNeedUnloginBtn == false) || (room.getBoTao121Product() != null && room.getBoTao121Product().isBoTao121Product)) {
				bundle.putBoolean("isOrderFillin", false);
			}
			RouteCenter.openRouteWithBundleAndRequestCode(activity, RouteConfig.LoginActivity.getRoutePath(), bundle,
					roomCount);
			// The last-page record is cleared on both the login path and the order path.
			HotelLastPagePreferencesUtils.clearLastPage(activity);
			return;
		}
		Intent intent = new Intent(activity, HotelOrderActivity.class);
		if (room.isPrepayRoom() && room.InvoiceMode == 1) {// 预付且可开发票时传入开票主体
			// The cast is needed so that putExtra takes the list as a Serializable extra.
			intent.putExtra("productInvoiceMainCustomers", (Serializable) room.getRatePlanInfo().getProductInvoiceMainCustomers());
		}
		param.RoomInfo = room;
		// For a resale room, pageType becomes 2 and RoomCount is overwritten with the room's
		// minimum stock, whatever count the caller set. The source order id is also carried along.
		if (room.getIsResaleProduct()) {
			// 转售房
			param.pageType = 2;
			param.RoomCount = room.getMinStocks();
			// 在提交的参数中放入订单id
			param.ResaleSrcOrderId = room.getResaleSrcOrderId();
		} else {
			param.pageType = 0;
		}
		// HotelOrderActivity reads the param under this key, so it must be filled in completely
		// before this line.
		intent.putExtra("HotelOrderSubmitParam", param);
		activity.startActivity(intent);
		HotelLastPagePreferencesUtils.clearLastPage(activity);
	}

	/**
	 * Builds a fresh param holding only the hotel name, address and a new RoomGroupInfo. That
	 * group shares the source room's image list, name and addition list. The photo screen opens
	 * only when the image list is non-empty; otherwise the call does nothing. hotelDetailsInfo
	 * must not be null.
	 */
	public static void openPhotoPage(Context mContext, HotelDetailsResponse hotelDetailsInfo, RoomGroupInfo room,
									 int fromPage) {
		if (room == null) {
			return;
		}
		Intent intent = new Intent(mContext, HotelDetailPopPhotoActivity.class);
		HotelOrderSubmitParam hosp = new HotelOrderSubmitParam();
		hosp.Header = null;
		hosp.setCanBeExtendedInfo(null);
		hosp.HotelName = hotelDetailsInfo.getHotelName();
		hosp.HotelAdress=hotelDetailsInfo.getAddress();
		RoomGroupInfo rgi = new RoomGroupInfo();
		rgi.setImageList(room.getImageList());
		rgi.setName(room.getName());
		rgi.setAdditionInfoList(room.getAdditionInfoList());
		hosp.RoomGroupInfo = rgi;
		if (null != room.getImageList() && room.getImageList().size() > 0) {
			intent.putExtra("HotelOrderPhotoParam", hosp);
			intent.putExtra("fromPage", fromPage);
			mContext.startActivity(intent);
		}
	}

	/**
	 * Works the same as openPhotoPage, but takes the hotel name from getName() on the newer
	 * response type.
	 */
	public static void openPhotoPageNew(Context mContext, HotelDetailsResponseNew hotelDetailsInfo, RoomGroupInfo room,
			int fromPage) {
		if (room == null) {
			return;
		}
		Intent intent = new Intent(mContext, HotelDetailPopPhotoActivity.class);
		HotelOrderSubmitParam hosp = new HotelOrderSubmitParam();
		hosp.Header = null;
		hosp.setCanBeExtendedInfo(null);
		hosp.HotelName = hotelDetailsInfo.getName();
		hosp.HotelAdress = hotelDetailsInfo.getAddress();
		RoomGroupInfo rgi = new RoomGroupInfo();
		rgi.setImageList(room.getImageList());
		rgi.setName(room.getName());
		rgi.setAdditionInfoList(room.getAdditionInfoList());
		hosp.RoomGroupInfo = rgi;
		if (null != room.getImageList() && room.getImageList().size() > 0) {
			intent.putExtra("HotelOrderPhotoParam", hosp);
			intent.putExtra("fromPage", fromPage);
			mContext.startActivity(intent);
		}
	}

	/**
	 * Like openPhotoPageNew, but it passes the starting image index as "position" instead of
	 * fromPage. It starts the screen for a result with requestCode.
	 */
	public static void openPhotoPageNewForResult(Activity act, HotelDetailsResponseNew hotelDetailsInfo,
			RoomGroupInfo room, int imageIndex, int requestCode) {
		if (room == null) {
			return;
		}
		Intent intent = new Intent(act, HotelDetailPopPhotoActivity.class);
		HotelOrderSubmitParam hosp = new HotelOrderSubmitParam();
		hosp.Header = null;
		hosp.setCanBeExtendedInfo(null);
		hosp.HotelName = hotelDetailsInfo.getName();
		hosp.HotelAdress = hotelDetailsInfo.getAddress();
		RoomGroupInfo rgi = new RoomGroupInfo();
		rgi.setImageList(room.getImageList());
		rgi.setName(room.getName());
		rgi.setAdditionInfoList(room.getAdditionInfoList());
		hosp.RoomGroupInfo = rgi;
		if (null != room.getImageList() && room.getImageList().size() > 0) {
			intent.putExtra("HotelOrderPhotoParam", hosp);
			intent.putExtra("position", imageIndex);
			act.startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * Like openPhotoPageForResult's newer variant, but it reads the hotel name from getHotelName()
	 * on the older response type.
	 */
	public static void openPhotoPageForResult(Activity act, HotelDetailsResponse hotelDetailsInfo, RoomGroupInfo room,
			int imageIndex, int requestCode) {
		if (room == null) {
			return;
		}
		Intent intent = new Intent(act, HotelDetailPopPhotoActivity.class);
		HotelOrderSubmitParam hosp = new HotelOrderSubmitParam();
		hosp.Header = null;
		hosp.setCanBeExtendedInfo(null);
		hosp.HotelName = hotelDetailsInfo.getHotelName();
		hosp.HotelAdress = hotelDetailsInfo.getAddress();
		RoomGroupInfo rgi = new RoomGroupInfo();
		rgi.setImageList(room.getImageList());
		rgi.setName(room.getName());
		rgi.setAdditionInfoList(room.getAdditionInfoList());
		hosp.RoomGroupInfo = rgi;
		if (null != room.getImageList() && room.getImageList().size() > 0) {
			intent.putExtra("HotelOrderPhotoParam", hosp);
			intent.putExtra("position", imageIndex);
			act.startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * 打开房间详情页
	 */
	public static void openRoomDetailPopFull(Context mContext, Room room, HotelOrderSubmitParam param,
			HotelDetailsResponse hotelDetailsInfo, int header, int requestCode, int fromtype,
			GetHotelProductsByRoomTypeResp grbtr, boolean isNeedShareAndShared) {
		// A null room returns before param is touched. Otherwise param.RoomInfo is set. An A/B
		// switch chooses the redesigned room-details screen or the book popup, and both get the
		// same extras. The extras travel in the Intent under fixed keys. The products response is
		// added only when it is non-null. The screen launches only when mContext is an Activity,
		// because startActivityForResult needs one; any other Context builds the Intent and starts
		// nothing.
		if (room == null) {
			return;
		}
		param.RoomInfo = room;
		Intent intent;
		if (ABTUtils.isRpInfoRedesignEnabled(mContext)) {
			intent = new Intent(mContext, HotelRoomDetailsPopActivity.class);
		} else {
			intent = new Intent(mContext, HotelBookPopActivity.class);
		}
		intent.putExtra("HotelOrderSubmitParam", param);

		intent.putExtra("m_hotelDetailsInfoWithoutRoomGroup", hotelDetailsInfo);
		intent.putExtra("Header", header);
		intent.putExtra("fromtype", fromtype);
		intent.putExtra("isNeedShareAndShared", isNeedShareAndShared);
		if (grbtr != null) {
			intent.putExtra("GetHotelProductsByRoomTypeResp", grbtr);
		}
		if (mContext instanceof Activity) {
			((Activity) mContext).startActivityForResult(intent, requestCode);
		}
	}

	public static void openRoomDetailPop(Context mContext, Room room, HotelOrderSubmitParam param,
			HotelDetailsResponse hotelDetailsInfo, int header, int requestCode, int fromtype) {
		// Defaults to no products response and a visible share entry.
		openRoomDetailPopFull(mContext, room, param, hotelDetailsInfo, header, requestCode, fromtype, null, true);
	}

	public static void openRoomDetailPopWithShare(Context mContext, Room room, HotelOrderSubmitParam param,
			HotelDetailsResponse hotelDetailsInfo, int header, int requestCode, int fromtype, boolean isShowShareEntry) {
		// Lets the caller choose the share flag, with no products response.
		openRoomDetailPopFull(mContext, room, param, hotelDetailsInfo, header, requestCode, fromtype, null,
				isShowShareEntry);
	}

	public static void openRoomDetailPopWithProducts(Context mContext, Room room, HotelOrderSubmitParam param,
			HotelDetailsResponse hotelDetailsInfo, int header, int requestCode, int fromtype,
			GetHotelProductsByRoomTypeResp grbtr) {
		// Passes the products response and keeps the share entry on.
		openRoomDetailPopFull(mContext, room, param, hotelDetailsInfo, header, requestCode, fromtype, grbtr, true);
	}

	/**
	 * Keeps only additions whose key is one of window, network, floor, area, bed or personnum and
	 * whose content is non-empty. Source order is kept, and duplicate keys all pass. Returns a new
	 * list, empty rather than null when nothing matches. roomType must not be null.
	 */
	public static List<RoomAdditionInfoV6> filterDisplayAdditions(RoomTypeInfoV6 roomType) {
		List<RoomAdditionInfoV6> result = new ArrayList<>();
		List<RoomAdditionInfoV6> additionList = roomType.getAdditionList();
		if(!HotelUtils.isEmptyValue(additionList)) {
			for(RoomAdditionInfoV6 item : additionList) {
				if ("window".equals(item.getKey()) && !HotelUtils.isEmptyValue(item.getContent())) {
					result.add(item);
				} else if ("network".equals(item.getKey()) && !HotelUtils.isEmptyValue(item.getContent())) {
					result.add(item);
				} else if ("floor".equals(item.getKey()) && !HotelUtils.isEmptyValue(item.getContent())) {
					result.add(item);
				} else if ("area".equals(item.getKey()) && !HotelUtils.isEmptyValue(item.getContent())) {
					result.add(item);
				} else if ("bed".equals(item.getKey()) && !HotelUtils.isEmptyValue(item.getContent())) {
					result.add(item);
				} else if ("personnum".equals(item.getKey()) && !HotelUtils.isEmptyValue(item.getContent())) {
					result.add(item);
				}
			}
		}
		return result;
	}

	/**
	 * Applies the same six-key filter as filterDisplayAdditions, but reads the public Key and
	 * Content fields of RoomAdditionInfo from a RoomGroupInfo.
	 */
	public static List<RoomAdditionInfo> filterDisplayAdditionInfos(RoomGroupInfo info) {
		List<RoomAdditionInfo> result = new ArrayList<>();
		List<RoomAdditionInfo> additionList = info.getAdditionInfoList();
		if(!HotelUtils.isEmptyValue(additionList)) {
			for(RoomAdditionInfo item : additionList) {
				if ("window".equals(item.Key) && !HotelUtils.isEmptyValue(item.Content)) {
					result.add(item);
				} else if ("network".equals(item.Key) && !HotelUtils.isEmptyValue(item.Content)) {
					result.add(item);
				} else if ("floor".equals(item.Key) && !HotelUtils.isEmptyValue(item.Content)) {
					result.add(item);
				} else if ("area".equals(item.Key) && !HotelUtils.isEmptyValue(item.Content)) {
					result.add(item);
				} else if ("bed".equals(item.Key) && !HotelUtils.isEmptyValue(item.Content)) {
					result.add(item);
				} else if ("personnum".equals(item.Key) && !HotelUtils.isEmptyValue(item.Content)) {
					result.add(item);
				}
			}
		}
		return result;
	}

	// The book list, room detail and detail adapters call these under the names below.

	public static List<RoomAdditionInfo> getAdditionInfos(RoomGroupInfo info) {
		// Returns exactly what filterDisplayAdditionInfos returns.
		return filterDisplayAdditionInfos(info);
	}

	public static String getMroomId(Room room) {
		// Delegates to getEffectiveMroomId, so upgraded rooms give their pre-upgrade id.
		return getEffectiveMroomId(room);
	}

	public static RoomGroupInfo getRoomGroupById(List<RoomGroupInfo> groupList, String mroomId) {
		return findRoomGroupByMroomId(groupList, mroomId);
	}

	/**
	 * Delegates to getRoomAveragePrice with the same flag.
	 */
	public static double getShowPrice(Room room, boolean isTotalPrice) {
		return getRoomAveragePrice(room, isTotalPrice);
	}

	/**
	 * Returns the same value as getShowPrice(room, isTotalPrice).
	 */
	public static double getDiscountedPrice(Room room, boolean isTotalPrice) {
		return getRoomAveragePrice(room, isTotalPrice);
	}

	/**
	 * Returns the RMB average from getRoomAveragePriceRmb.
	 */
	public static double getOriginalPrice(Room room) {
		return getRoomAveragePriceRmb(room);
	}

	/**
	 * Returns the same RMB average as getOriginalPrice(room); no subtotal is involved.
	 */
	public static double getOriginalTotalPrice(Room room) {
		return getRoomAveragePriceRmb(room);
	}

	/**
	 * Delegates to getProductPrice.
	 */
	public static double getShowPrice(HotelProductInfoV6 product, boolean isTotalPrice) {
		return getProductPrice(product, isTotalPrice);
	}

	/**
	 * Returns the product's unit price through getProductBasePrice.
	 */
	public static double getOriginalPrice(HotelProductInfoV6 product) {
		return getProductBasePrice(product);
	}

	/**
	 * Delegates to getProductRpPrice with the same flag.
	 */
	public static double getRpShowPrice(HotelProductInfoV6Rp product, boolean isTotalPrice) {
		return getProductRpPrice(product, isTotalPrice);
	}

	/**
	 * Returns the rate-plan product's unit price through getProductRpBasePrice.
	 */
	public static double getRpOriginalPrice(HotelProductInfoV6Rp product) {
		return getProductRpBasePrice(product);
	}

	public static void bookRoom(BaseVolleyActivity<?> activity, Room room, HotelOrderSubmitParam param, int type, int roomCount) {
		// Delegates to openOrderPage, so login routing and param mutation apply here too.
		openOrderPage(activity, room, param, type, roomCount);
	}

	public static void startFillinOrder(BaseVolleyActivity<?> activity, Room room, HotelOrderSubmitParam param, int type, int roomCount) {
		// Delegates to openOrderPage in the same way as bookRoom.
		openOrderPage(activity, room, param, type, roomCount);
	}

	public static void showRoomDetail(Context context, Room room, HotelOrderSubmitParam param,
			HotelDetailsResponse hotelDetailsInfo, int header, int requestCode, int fromtype) {
		// Opens the room detail with the share entry on and no products response.
		openRoomDetailPop(context, room, param, hotelDetailsInfo, header, requestCode, fromtype);
	}

	public static void showRoomDetailWithBookFlag(Context context, Room room, HotelOrderSubmitParam param,
			HotelDetailsResponse hotelDetailsInfo, int header, int requestCode, int fromtype, boolean isShowShareEntry) {
		// Passes the caller's share flag through openRoomDetailPopWithShare.
		openRoomDetailPopWithShare(context, room, param, hotelDetailsInfo, header, requestCode, fromtype, isShowShareEntry);
	}

	public static void showProductDetail(Context context, Room room, HotelOrderSubmitParam param,
			HotelDetailsResponse hotelDetailsInfo, int header, int requestCode, int fromtype,
			GetHotelProductsByRoomTypeResp grbtr) {
		// Forwards the products response so the detail screen receives it as an extra.
		openRoomDetailPopWithProducts(context, room, param, hotelDetailsInfo, header, requestCode, fromtype, grbtr);
	}

	public static void gotoBooking(BaseVolleyActivity<?> activity, Room room, HotelOrderSubmitParam param, int type, int roomCount) {
		// Delegates to openOrderPage, like bookRoom and startFillinOrder.
		openOrderPage(activity, room, param, type, roomCount);
	}

	public static void gotoRoomDetail(Context context, Room room, HotelOrderSubmitParam param,
			HotelDetailsResponse hotelDetailsInfo, int header, int requestCode, int fromtype) {
		// Delegates to openRoomDetailPop, like showRoomDetail.
		openRoomDetailPop(context, room, param, hotelDetailsInfo, header, requestCode, fromtype);
	}

	public static void gotoRoomDetailForShare(Context context, Room room, HotelOrderSubmitParam param,
			HotelDetailsResponse hotelDetailsInfo, int header, int requestCode, int fromtype, boolean isShowShareEntry) {
		// Delegates to openRoomDetailPopWithShare, like showRoomDetailWithBookFlag.
		openRoomDetailPopWithShare(context, room, param, hotelDetailsInfo, header, requestCode, fromtype, isShowShareEntry);
	}
}
