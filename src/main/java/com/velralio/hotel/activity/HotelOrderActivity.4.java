package com.velralio.hotel.activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.activity.fillin.HotelOrderFillinAdditionFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinMileageFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinSubmitOrderFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinTicketFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinUtils;
import com.velralio.hotel.activity.fillin.HotelOrderHongBaoMaiDianFunction;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.DMPLog;
import com.velralio.hotel.entity.DelieverTypeInfo;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.PartProductInfo;
import com.velralio.hotel.entity.PriceInfo;
import com.velralio.hotel.entity.PriceModelInfo;
import com.velralio.hotel.request.GetVouchPrepayRuleReq;
import com.velralio.hotel.ui.CustomRelativeLayout;
import com.velralio.hotel.utils.EVerify;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.myelong.usermanager.User;
import com.velralio.router.facade.annotation.RouteNode;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.MVTTools;
import com.velralio.utils.permissions.ElongPermissions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Order fill-in screen opened through the /HotelOrderActivity route. It sends pricing, product and
 * validation requests for submitParam.
 */
@RouteNode(path = "/HotelOrderActivity")
public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>> implements IValueSelectorListener {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * -1 means no holding-time option is selected, and it is checked before indexing
	 * HoldingTimeOptions.
	 */
	public int selectedIndex = -1;
	private PriceModelInfo priceModelInfo;
	public boolean isSubmitting = false;
	private boolean dataChanged;
	public ArrayList<String> selectedItems = new ArrayList<>();
	public String confirmTip = "";

	String contactPhone = "";

	public HotelOrderSubmitParam submitParam;
	public List<DelieverTypeInfo> delieverTypes;
	public HotelOrderHongBaoMaiDianFunction hongBaoMaiDianFunction;
	public int roomCount = 1;
	private String freeRoomId = "";
	private String cancelRuleText = "";
	private int childCount = 0;
	private int roomIndex = 0;
	/**
	 * Holds every view colored by the last highlight pass, so clearHighlights can reset them.
	 */
	private ArrayList<View> highlightedViews = new ArrayList<>();
	/**
	 * Maps an invalid field's view id to its label view id for highlighting, and is emptied after
	 * each validation result.
	 */
	private HashMap<Integer, Integer> roomSelectionMap = new HashMap<>();

	private int fillinMode = -1;

	private HotelOrderFillinTicketFunction ticketFunction;
	private String passthroughInfo = "";
	private HotelOrderFillinPriceFunction priceFunction;
	private HotelOrderFillinAdditionFunction additionFunction;
	private HotelOrderFillinMileageFunction mileageFunction;

	private HotelOrderFillinSubmitOrderFunction submitOrderFunction;
	private HotelOrderFillinCustomerInfoFunction customerInfoFunction;

	/**
	 * 请求房晚担保/预付规则
	 */
	public void requestVouchPrepayRule(boolean showwaiting) {
		// When a Robust patch handles this method, PatchProxy runs it and the body below is
		// skipped. The same guard opens every method here.
		if (PatchProxy.proxy(new Object[]{new Byte(showwaiting ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17148, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		GetVouchPrepayRuleReq req = new GetVouchPrepayRuleReq();

		// 设置基础信息
		req.checkInDate = submitParam.ArriveDate;
		req.checkOutDate = submitParam.LeaveDate;

		// 设置时段信息
		int arriveType = HotelOrderFillinUtils.resolveArriveType(submitParam, fillinMode == 0, roomCount, childCount);
		if (arriveType == 0) {
			List<HoldingTimeItem> holdingTimeOptions = submitParam.RoomInfo.HoldingTimeOptions;
			if (HotelOrderFillinUtils.isHoldingTimeEnabled(submitParam.RoomInfo)) {
				// A single "only right now" option is used whatever selectedIndex holds. In any
				// other case selectedIndex must point inside the list, or the arrival times stay
				// unset.
				if (holdingTimeOptions.size() == 1 && holdingTimeOptions.get(0) != null && holdingTimeOptions.get(0).isOnlyRightNowArray()) {
					HoldingTimeItem deadlineTimeOption = holdingTimeOptions.get(0);
					req.arriveEarlyTime = HotelUtils.parseDateOrNow(resolveEarliestArriveTime(deadlineTimeOption));
					req.arriveLaterTime = HotelUtils.parseDateOrNow(deadlineTimeOption.ArriveTimeLate);
				} else if (selectedIndex >= 0 && holdingTimeOptions != null && holdingTimeOptions.size() > selectedIndex) {
					HoldingTimeItem selectdTimeOption = holdingTimeOptions.get(selectedIndex);
					req.arriveEarlyTime = HotelUtils.parseDateOrNow(resolveEarliestArriveTime(selectdTimeOption));
					req.arriveLaterTime = HotelUtils.parseDateOrNow(selectdTimeOption.ArriveTimeLate);
				}
			}
		} else if (arriveType == 1) {
			req.arriveEarlyTime = HotelUtils.parseDateOrNow(HotelOrderFillinUtils.pickDefaultOption(submitParam.RoomInfo.DefaultOptionsForToday).ArriveTimeEarly);
			req.arriveLaterTime = HotelUtils.parseDateOrNow(HotelOrderFillinUtils.pickDefaultOption(submitParam.RoomInfo.DefaultOptionsForToday).ArriveTimeLate);
		}

		req.DayPrices = submitParam.RoomInfo.DayPrices;

		// 设置预订信息
		req.roomCount = roomCount;
		req.shotelId = submitParam.RoomInfo.SHotelId;
		req.roomId = submitParam.RoomInfo.RoomId;
		req.ratePlanId = submitParam.RoomInfo.RatePlanId;
		req.supplierId = submitParam.RoomInfo.SupplierId;
		req.productId = submitParam.RoomInfo.ProductId;
		req.passthroughInfo = getExtraParams();
		req.payType = submitParam.RoomInfo.PayType;
		req.verifyVersion = 1;
		req.HoldingTimeOptions = submitParam.RoomInfo.getHoldingTimeOptions();
		req.isBookingProduct = submitParam.RoomInfo.isBookingProduct();
		req.vouchUnifyInfo = submitParam.RoomInfo.getVouchUnifyInfo();
		req.maJiaID = submitParam.RoomInfo.getMaJiaID();
		req.mHotelId = submitParam.HotelId;
		req.ctripPromotionList = submitParam.RoomInfo.getCtripPromotions();
		req.SearchTraceID = submitParam.getSearchTraceID();
		// Travel integral is sent only when it is positive. A zero value leaves entitlementCloud
		// untouched.
		if (mileageFunction != null && submitParam.RoomInfo.getRatePlanInfo() != null && submitParam.RoomInfo.getRatePlanInfo().getTravelIntegral() > 0) {
			// 验价时传递积分承诺金额
			long travelIntegral = submitParam.RoomInfo.getRatePlanInfo().getTravelIntegral();
			req.entitlementCloud.setTravelIntegral(travelIntegral);
		}
		// A free room is requested only when the data has not changed, the mileage function exists
		// and exactly one room is booked.
		if (!dataChanged) {
			if (mileageFunction != null && isMileageEnabled()) {
				if (req.roomCount == 1) {
					req.selectFreeRoom = isMileageEnabled();

				}
			}
		}
		req.orderTraceId = getRequestId();
		sendRequestOnce(req, HotelAPI.getRoomNightVouchPrepayRuleInfo, StringResponse.class, showwaiting);
		refreshPriceFillinTime();
	}

	private void requestHotelProducts(int what) {
		if (PatchProxy.proxy(new Object[]{new Integer(what)}, this, changeQuickRedirect, false, 17149, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		RequestOption option = new RequestOption();
		JSONObject json = new JSONObject();
		json.put("hotelId", submitParam.HotelId);
		json.put("mRoomId", submitParam.RoomInfo.getMroomId());
		json.put("productId", submitParam.productId);
		ArrayList<String> list = new ArrayList<>();
		list.add(submitParam.RoomInfo.getProductUniqueId());
		json.put("productUniqueIds", list);
		json.put("roomType", submitParam.RoomInfo.getRoomGroupInfo().getRoomType());
		json.put("checkInDate", submitParam.getArriveDate());
		json.put("checkOutDate", submitParam.getLeaveDate());
		if (HotelOrderFillinUtils.isMemberEnabled()) {
			json.put("CardNo", User.getInstance().getCardNo());
			json.put("memberLevel", User.getInstance().getNewMemelevel());
		}
		json.put("SessionId", HotelSearchUtils.pendingCityName);
		json.put("userPropertyCtripPromotion", HotelUtils.getCustomerAttribute2());
		// GPS is added only when a location is known. Otherwise the GuestGPS key is absent.
		if (BDLocationManager.getInstance().getLatLng() != null) {
			JSONObject guestGPS = new JSONObject();
			guestGPS.put("Latitude", BDLocationManager.getInstance().getLatLng().latitude);
			// The key is spelled as it stands, and renaming it changes the payload.
			guestGPS.put("Longtitude", BDLocationManager.getInstance().getLatLng().longitude);
			guestGPS.put("LocationType", 2);
			json.put("GuestGPS", guestGPS);
		}
		json.put("HasOneByOneProduct", false);
		json.put("SearchTraceID", submitParam.SearchTraceID);
		json.put("SearchMVT", MVTTools.getMvtValue("searchMVT"));
		json.put("IsShieldSupplementProduct", HotelUtils.isMvtExpEnabled());
		json.put("isAroundSale", submitParam.IsAroundSale);
		json.put("ehActivityId", "1110");
		// Hour rooms send controlTag 0. All other rooms send the same 0x0008000 flag that
		// requestUniqueProduct ORs in.
		if (isHourRoomSelected()) {
			json.put("controlTag", 0);
		} else {
			json.put("controlTag", 0x0008000);
		}
		option.setJsonParam(json);
		// The tag travels with the request so the response can be told apart. Tags 18 and 19 also
		// refresh different fill-in timestamps below.
		option.setTag(what);
		sendRequestWithTrace(option, HotelAPI.getHotelProductsByRoomType, StringResponse.class, true, submitParam.getSearchTraceID(),
				HotelSearchTraceIDConnected.getIdWithHotelDataByOrderFillin.getStrEntraceId(),
				HotelSearchTraceIDConnected.getIdWithHotelDataByOrderFillin.getStrActivityId(), "HotelOrderActivity");
		if (what == 18) {
			refreshValidateFillinTime();
		} else if (what == 19) {
			refreshCustomerFillinTime();
		}

	}

	private void uploadDmpLog(HotelOrderSubmitParam submitParam) {
		if (PatchProxy.proxy(new Object[]{submitParam}, this, changeQuickRedirect, false, 17150, new Class[]{HotelOrderSubmitParam.class}, Void.TYPE).isSupported) {
			return;
		}
		DMPLog log = new DMPLog();
		log.setBrandId("");
		log.setCityId(submitParam.cityId);
		log.setCityName(submitParam.CityName);
		log.setHotelId(submitParam.HotelId);
		log.setHotelName(submitParam.HotelName);
		log.setType(0);
		HashMap<String, Object> logParams = new HashMap<>();
		String checkIn = HotelUtils.formatDateWithPattern("yyyy-MM-dd", (submitParam.getArriveDate()));
		String checkOut = HotelUtils.formatDateWithPattern("yyyy-MM-dd", (submitParam.getLeaveDate()));
		String cityName = BDLocationManager.getInstance().getConvertedCity();
		logParams.put("HotelId", submitParam.HotelId);
		logParams.put("HotelName", submitParam.HotelName);
		logParams.put("StarLevel", submitParam.star);
		logParams.put("HotelCityId", submitParam.cityId);
		logParams.put("HotelCityName", submitParam.CityName);
		logParams.put("CheckIn", checkIn);
		logParams.put("CheckOut", checkOut);
		logParams.put("UserCityName", cityName);
		// priceModelInfo must already be set, because the price is read here without a null check.
		logParams.put("Price", priceModelInfo.getRoomPriceRMB(getRoomCount()));
		String userIdentity = null;
		if (ElongPermissions.hasPermissions((Context) this, new String[]{"android.permission.READ_PHONE_STATE"})) {
			userIdentity = HotelUtils.getImei(this);
		}
		// The IMEI is read only with READ_PHONE_STATE granted. Without the permission, or when the
		// value is empty, "0x00" is sent as the user id.
		log.setUserId(HotelUtils.isEmptyValue(userIdentity) ? "0x00" : userIdentity);
		log.setUserAction(6);
		log.setParams(logParams);
		JSONObject object = (JSONObject) JSON.toJSON(log);
		object.put("isGetRequest", true);
		object.put("isNewJavaApi", true);
		RequestOption option = new RequestOption();
		option.setJsonParam(object);
		sendRequestOnce(option, HotelAPI.uploadDMPLog, StringResponse.class, false);
	}

	/**
	 * 验价辅助
	 */
	public void verifyBargain() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17151, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		PriceInfo lowestPrice = submitParam.RoomInfo.getPriceInfo();
		boolean blackListPriceCutdown = false;
		// A missing PriceInfo counts as not cut down, so the check still runs when the experiment
		// is on.
		if (lowestPrice != null) {
			blackListPriceCutdown = lowestPrice.isBlackListPriceCutdown();
		}
		if (HotelUtils.isMvt492Enabled() && !blackListPriceCutdown) {
			JSONObject jsonObject = JSONInterfaceManager.getPostRequest();
			try {
				jsonObject.put("cardNo", User.getInstance().getCardNo());
				jsonObject.put("sceneStatus", submitParam.RoomInfo.getIsHotelTicketProduct());
			} catch (JSONException e) {
				LogWriter.logError("HotelOrderActivity", "", e);
			}
			RequestOption option = new RequestOption();
			option.setJsonParam(jsonObject);
			sendRequestOnce(option, HotelAPI.bargainVerify, StringResponse.class, false);
		}
	}

	private void requestUniqueProduct(int what) {
		if (PatchProxy.proxy(new Object[]{new Integer(what)}, this, changeQuickRedirect, false, 17152, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		JSONObject obj = HotelConstants.cachedConfig;
		// Without a cached config nothing is sent, and the submit fill-in time is not refreshed
		// either.
		if (obj == null) {
			return;
		}
		if (submitParam.RoomInfo.getRoomGroupInfo() != null) {
			// These puts write into the shared cached config object, so the keys set here stay on
			// it after the request is sent.
			obj.put("mRoomId", submitParam.RoomInfo.getRoomGroupInfo().getMroomId());
			obj.put("roomType", submitParam.RoomInfo.getRoomGroupInfo().getRoomType());
		}
		obj.put("productId", submitParam.RoomInfo.ProductId);
		obj.put("maJiaId", submitParam.RoomInfo.getMaJiaID());
		obj.put("CardNo", User.getInstance().getCardNo());
		obj.put("userPropertyCtripPromotion", HotelUtils.getCustomerAttribute2());
		// controlTag 追加 0x0008000 标志位
		if (obj.containsKey("controlTag")) {
			int controlTag = obj.getIntValue("controlTag");
			controlTag = controlTag | 0x0008000;
			obj.put("controlTag", controlTag);
		} else {
			obj.put("controlTag", 0x0008000);
		}
		if (submitParam.RoomInfo.getRatePlanInfo() != null) {
			obj.put("goodsUniqId", submitParam.RoomInfo.getRatePlanInfo().getGoodsUniqId());
		}
		PartProductInfo product = new PartProductInfo();
		product.setPriceInfo(submitParam.RoomInfo.getPriceInfo());
		product.setNewCancelType(submitParam.RoomInfo.getNewCancelType());
		product.setNewCancelDesc(submitParam.RoomInfo.getNewCancelDesc());
		product.setPayType(submitParam.RoomInfo.getPayType());
		product.setVouchResult(submitParam.RoomInfo.getVouchResult());
		product.setVouchSet(submitParam.RoomInfo.getVouchSet());
		product.setPassthroughInfo(getExtraParams());
		product.setBreakfastNum(submitParam.RoomInfo.getBreakfastNum());
		product.setCtripPromotions(submitParam.RoomInfo.getCtripPromotions());
		if (submitParam.RoomInfo.getRatePlanInfo() != null) {
			product.setProductPromotions(submitParam.RoomInfo.getRatePlanInfo().getProductPromotions());
		}
		obj.put("partProductInfo", JSONObject.toJSON(product));
		// Only tag 9 sends handleType 1. Every other tag sends 0.
		if (what == 9) {
			obj.put("handleType", 1);
		} else {
			obj.put("handleType", 0);
		}
		RequestOption option = new RequestOption();
		option.setJsonParam(obj);
		option.setTag(what);
		sendRequestWithTrace(option, HotelAPI.getUniqueProduct, StringResponse.class, false, submitParam.getSearchTraceID(),
				submitParam.getSearchEntranceId(), submitParam.getSearchActivityId(), "HotelOrderActivity");
		refreshSubmitFillinTime();
	}

	private void validateFillin() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17153, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// 清除上次的警告视图对象
		clearHighlights();

		if (submitParam.RoomInfo.getIsHotelTicketProduct() && ticketFunction != null) {
			if (!ticketFunction.isTicketValid()) return;
		}

		ArrayList<Object> invalidViews = customerInfoFunction.collectInvalidNames();
		// A non-null list ends validation. When English names are needed, nothing is highlighted
		// but submission still stops.
		if (invalidViews != null) {
			if (!submitParam.RoomInfo.NeedEnName) {
				highlightInvalidFields(invalidViews);
			}
			return;
		}

		EVerify.getInstance().startValidate(this, createValidateCallback());
		boolean isVouchProduct = submitParam.RoomInfo.getBoTaoNewMemberProduct() || submitParam.RoomInfo.isHuaZhuBoTaoNewMember();
		boolean isBookingProduct = isBookingProductEnabled();
		customerInfoFunction.registerVerifiers(isVouchProduct, isBookingProduct);
		additionFunction.refreshAddition();
		// 各校验类型对应的错误提示
		EVerify.getInstance().addErrorMessage(21, getString(R.string.ih_hotelfillin_warn_hkandmacao));
		EVerify.getInstance().addErrorMessage(4, getString(R.string.ih_hotelfillin_nosamename));
		EVerify.getInstance().addErrorMessage(100, getString(R.string.ih_nonempty_one_warning));
		EVerify.getInstance().addErrorMessage(102, getString(R.string.ih_input_contactphone));
		EVerify.getInstance().addErrorMessage(103, getString(R.string.ih_orderfillin_customer_identificationnonempty_warning));
		EVerify.getInstance().addErrorMessage(6, getString(R.string.ih_orderfillin_customer_identification_warning));
		EVerify.getInstance().addErrorMessage(101, getString(R.string.ih_hotel_order_email_error_warning));
		EVerify.getInstance().addErrorMessage(104, getString(R.string.ih_hotel_fillin_booking_nonemail_tip));
		EVerify.getInstance().runValidation();
	}

	/**
	 * Builds the callback that either continues toward submission or marks the failed fields.
	 */
	private EVerify.IValidateCallback createValidateCallback() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17154, new Class[0], EVerify.IValidateCallback.class);
		if (proxyResult.isSupported) {
			return (EVerify.IValidateCallback) proxyResult.result;
		}
		return new EVerify.IValidateCallback() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onValidatePassed() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17316, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				// A true result from the partner check stops submission here. Otherwise, when the
				// discount room is shown, the phone is verified first instead of building the
				// order directly.
				if (!customerInfoFunction.bindPartnerAndCheck()) {
					if (priceFunction.isDiscountRoomShown()) {
						String phone = customerInfoFunction.getFullPhone();
						submitOrderFunction.requestMobileVerified(phone);
					} else {
						buildSubmitParam();
					}
				}
				// The map is cleared on both outcomes, after any highlighting has read it, so the
				// next validation starts with fresh view-to-label links.
				roomSelectionMap.clear();
			}

			@Override
			public void onValidateFailed(int validType, int... checkFailed) {
				if (PatchProxy.proxy(new Object[]{new Integer(validType), checkFailed}, this, changeQuickRedirect, false, 17317, new Class[]{Integer.TYPE, int[].class}, Void.TYPE).isSupported) {
					return;
				}
				ArrayList<Object> combineCheckFailed = new ArrayList<>();
				for (int i = 0; i < checkFailed.length; i++) {
					// The failed ids are boxed so they take the Integer path in
					// highlightInvalidFields.
					combineCheckFailed.add(Integer.valueOf(checkFailed[i]));
				}

				EVerify.getInstance().markInvalid(validType, checkFailed);
				highlightInvalidFields(combineCheckFailed);
				roomSelectionMap.clear();
			}
		};
	}

	private void highlightInvalidFields(ArrayList<Object> invalidViews) {
		if (PatchProxy.proxy(new Object[]{invalidViews}, this, changeQuickRedirect, false, 17155, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
			return;
		}
		EditText firstEditText = null;
		for (int i = 0; i < invalidViews.size(); i++) {
			View fieldView;
			View labelView;
			if (invalidViews.get(i) instanceof View) {
				fieldView = (View) invalidViews.get(i);
				labelView = null;
			} else if (invalidViews.get(i) instanceof Integer) {
				// 传入的是视图 id，同时查找与之关联的视图
				Integer viewId = (Integer) invalidViews.get(i);
				fieldView = findViewById(viewId);
				// Every integer id passed in must have an entry in roomSelectionMap, because the
				// mapped label id is unboxed directly. This is why the callbacks clear the map
				// only after highlighting.
				labelView = findViewById(roomSelectionMap.get(viewId).intValue());
			} else {
				// An entry that is neither a View nor an Integer ends the whole pass. Later
				// entries are not marked and no field receives focus.
				return;
			}
			if (fieldView == null) {
				continue;
			}
			View inputView = null;
			boolean inputFound = false;
			// A CustomRelativeLayout exposes its own EditText. Plain Linear/RelativeLayouts are
			// searched one level deep, and the first CustomRelativeLayout or EditText child wins.
			if (fieldView instanceof CustomRelativeLayout) {
				inputView = ((CustomRelativeLayout) fieldView).getEditText();
				inputFound = true;
			} else if (fieldView instanceof LinearLayout || fieldView instanceof RelativeLayout) {
				ViewGroup layout = (ViewGroup) fieldView;
				int childCount = layout.getChildCount();
				for (int j = 0; j < childCount; j++) {
					View child = layout.getChildAt(j);
					if (child instanceof CustomRelativeLayout) {
						inputView = ((CustomRelativeLayout) child).getEditText();
						inputFound = true;
						break;
					}
					if (child instanceof EditText) {
						inputView = child;
						inputFound = true;
						break;
					}
				}
			}
			View markView;
			// With an input found, the input is colored along with the label, or the container
			// when there is no label. Without one, the view itself is colored, plus its label if
			// any.
			if (inputFound) {
				markView = labelView != null ? labelView : fieldView;
			} else {
				// 未找到输入框时直接标记该视图本身
				inputView = fieldView;
				markView = labelView;
			}
			int highlightColor = getResources().getColor(R.color.ih_hotel_order_fillin_import);
			if (inputView != null) {
				inputView.setBackgroundColor(highlightColor);
				highlightedViews.add(inputView);
				if (firstEditText == null && inputView instanceof EditText) {
					firstEditText = (EditText) inputView;
				}
			}
			if (markView != null) {
				markView.setBackgroundColor(highlightColor);
				highlightedViews.add(markView);
			}
		}
		// Only the first invalid EditText gets focus and the soft keyboard, so the user lands on
		// the earliest error.
		if (firstEditText != null) {
			firstEditText.setFocusable(true);
			firstEditText.setFocusableInTouchMode(true);
			firstEditText.requestFocus();
			((InputMethodManager) firstEditText.getContext().getSystemService("input_method")).showSoftInput(firstEditText, 0);
		}
	}

	private void clearHighlights() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17156, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (highlightedViews != null && highlightedViews.size() > 0) {
			runOnUiThread(new Runnable() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void run() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17318, new Class[0], Void.TYPE).isSupported) {
						return;
					}
					// Invalid views are restored to the half-transparent color, not to their
					// original backgrounds.
					int normalColor = getResources().getColor(R.color.ih_common_half_transparent);
					for (int i = 0; i < highlightedViews.size(); i++) {
						highlightedViews.get(i).setBackgroundColor(normalColor);
					}
				}
			});
			highlightedViews.clear();
		}
	}
}
