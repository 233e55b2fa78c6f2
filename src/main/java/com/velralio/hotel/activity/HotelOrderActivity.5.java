package com.velralio.hotel.activity;
import android.text.TextUtils;
import android.widget.CheckedTextView;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.fillin.HotelOrderFillinAdditionFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinCustomerInfoFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinMileageFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinPriceFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinSubmitOrderFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinTicketFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinTitleFunction;
import com.velralio.hotel.activity.fillin.HotelOrderFillinUtils;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.AdditionProductItem;
import com.velralio.hotel.entity.CustomerInvoice;
import com.velralio.hotel.entity.GPSPoint;
import com.velralio.hotel.entity.GetHotelProductsByRoomTypeResp;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.HotelOrderContinueInfo;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.InvoiceCustomerInfo;
import com.velralio.hotel.entity.LatAndLonInfo;
import com.velralio.hotel.entity.MyElongInvoiceTitleEntity;
import com.velralio.hotel.entity.ProductInvoiceMainCustomer;
import com.velralio.hotel.entity.ProductPromotionInRoomNightResp;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomOption;
import com.velralio.hotel.entity.SpecialOption;
import com.velralio.hotel.entity.VouchResult;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.interfaces.IValueSelectorListener;
import com.velralio.myelong.usermanager.User;
import com.velralio.router.facade.annotation.RouteNode;
import com.velralio.utils.BDLocationManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 酒店订单填写页
 *
 */
@RouteNode(path = "/HotelOrderActivity")
public class HotelOrderActivity extends BaseVolleyActivity<IResponse<?>>
		implements IValueSelectorListener {

	/**
	 * Hot-patch hook. Each method below asks PatchProxy first; when the call is reported as
	 * supported, the patched result is used and the original body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	int currentStep = 1;// 当前预定天数
	public int roomCount = 1;// 当前房间数

	private int maxPersonWithoutConfirm = 4;

	/**
	 * -1 means no holding time is chosen; fillArriveTime then writes no arrive time for the
	 * holding-time case.
	 */
	public int selectedIndex = -1;// 当前选择的保留时间index
	private int childCount = 0;

	/**
	 * 0 means no special option. Any other value indexes specialOptions when the order is built.
	 */
	private int roomIndex = 0;
	/**
	 * Index into the room's RoomOptions, used to find how many rooms a quoted vouch amount covers.
	 */
	private int fromSource = 0;

	/**
	 * 0 makes fillArriveTime treat the immediate-booking choice as included.
	 */
	private int fillinMode = -1;

	public String confirmTip = "";

	public List<SpecialOption> specialOptions;
	private List<ProductInvoiceMainCustomer> invoiceMainCustomers;
	public boolean allowDetain;
	String contactPhone = "";
	String companyId = "";
	private String additionFillinTime = "";

	private String passthroughInfo = "";

	private HotelOrderFillinTitleFunction titleFunction;
	private HotelOrderFillinPriceFunction priceFunction;
	private HotelOrderFillinAdditionFunction additionFunction;
	private HotelOrderFillinCustomerInfoFunction customerInfoFunction;
	private HotelOrderFillinMileageFunction mileageFunction;
	private HotelOrderFillinTicketFunction ticketFunction;
	private HotelOrderFillinSubmitOrderFunction submitOrderFunction;

	public HotelOrderSubmitParam submitParam;

	private MyElongInvoiceTitleEntity invoiceTitle;

	/**
	 * Fills submitParam from the selected room and page state, then submits it. RoomInfo and the
	 * title, customer, price, addition and submit functions must be set; the ticket and mileage
	 * functions may be null.
	 */
	private void buildSubmitParam() {
		if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false,
				17157, new Class[] {}, Void.TYPE).isSupported) {
			return;
		}

		HotelOrderContinueInfo hotelOrderContinueInfo = new HotelOrderContinueInfo();
		hotelOrderContinueInfo.setActionType(0);
		submitParam.setContinueInfo(hotelOrderContinueInfo);

		submitParam.SessionId = HotelSearchUtils.pendingCityName;
		submitParam.setOrderTraceId(getRequestId());
		submitParam.CardNo = User.getInstance().getCardNo();
		// Member grade is only sent outside the global hotel environment.
		if (!HotelUtils.isGlobalHotelEnv(this)) {
			submitParam.memberGradeId = User.getInstance().getGradeId();
			submitParam.memberGradeName = User.getInstance().getGradeName();
		}

		Map<String, String> businessMap = new HashMap<String, String>();
		businessMap.put("successRateAB",
				ABTUtils.getTianxieRefreshGroup(HotelOrderActivity.this));
		submitParam.setBusinessMap(businessMap);

		submitParam.GuestType = submitParam.RoomInfo.PriceInfo.getGuestType()
				+ "";
		submitParam.PayType = submitParam.RoomInfo.PayType;
		submitParam.sHotelId = submitParam.RoomInfo.SHotelId;
		submitParam.RoomTypeId = submitParam.RoomInfo.RoomId;
		submitParam.roomTypeName = submitParam.RoomInfo.getRoomGroupInfo()
				.getName();
		submitParam.RatePlanID = submitParam.RoomInfo.RatePlanId;

		submitParam.RoomCount = roomCount;
		submitParam.RoomNight = currentStep;
		submitParam.NotesToElong = "";
		// Index 0 clears both the notes and the option list. For any other index, an entry that is
		// out of range or null leaves the list empty and NotesToHotel unchanged.
		if (roomIndex != 0) {
			List<SpecialOption> tempSpecialOption = new ArrayList<SpecialOption>();
			if (specialOptions != null && specialOptions.size() > 0
					&& roomIndex < specialOptions.size()
					&& specialOptions.get(roomIndex) != null) {
				tempSpecialOption.add(specialOptions.get(roomIndex));
				submitParam.NotesToHotel = specialOptions.get(roomIndex)
						.getCodeContext();
			}
			submitParam.specialOptionList = tempSpecialOption;
		} else {
			submitParam.specialOptionList = null;
			submitParam.NotesToHotel = "";
		}

		submitParam.CancelDescription = titleFunction.getCancelDescription(false,
				submitParam.RoomInfo, selectedIndex, roomCount, childCount);

		// The room count is passed as the room option argument.
		fillArriveTime(submitParam, fillinMode == 0,
				roomCount);

		customerInfoFunction.fillCustomerInfo(submitParam);

		priceFunction.fillPriceInfo(submitParam);
		additionFunction.fillAdditionInfo(submitParam);

		submitParam.IsMaJiaProduct = submitParam.RoomInfo.isIsMaJiaProduct();
		submitParam.MaJiaPolicyID = submitParam.RoomInfo.getMaJiaID();
		submitParam.setDerivativeType(submitParam.RoomInfo.getDerivativeType());

		String nowCity = BDLocationManager.getInstance().getConvertedCity();
		GPSPoint gpsPoint = HotelOrderFillinUtils.getGpsPoint(nowCity);
		String distanceFromHotelWhenBooking = HotelOrderFillinUtils.getDistanceFromHotel(gpsPoint,
				nowCity, submitParam.CityName, submitParam.Longitude,
				submitParam.Latitude);
		submitParam.setCityWhenBooking(nowCity);
		submitParam
				.setDistanceFromHotelWhenBooking(distanceFromHotelWhenBooking);

		LatAndLonInfo locationForPrimaryApp = HotelOrderFillinUtils
				.toLatAndLonInfo(gpsPoint);
		submitParam.setLatAndLonInfo(locationForPrimaryApp);

		LatAndLonInfo hotelDynamicLocationForPrimaryApp = HotelOrderFillinUtils
				.toHotelLatAndLonInfo(submitParam.Longitude, submitParam.Latitude);
		submitParam.setHotelLatAndLong(hotelDynamicLocationForPrimaryApp);

		// First match wins: a BoTao product gives 3, a BoTao share or BoTao new-member room gives
		// 1, a HuaZhu share gives 2, and anything else gives 0.
		if (isBoTaoProduct()) {
			submitParam
					.setActivityType(3);
		} else if (submitParam.RoomInfo.isBoTaoShare()
				|| submitParam.RoomInfo.getBoTaoNewMemberProduct()) {
			submitParam
					.setActivityType(1);
		} else if (submitParam.RoomInfo.isHuaZhuShare()) {
			submitParam
					.setActivityType(2);
		} else {
			submitParam
					.setActivityType(0);
		}

		// The contact's ID card is sent only for HuaZhu/BoTao new-member, BoTao and cLong
		// products; otherwise it is an empty string.
		if (!submitParam.RoomInfo.isHuaZhuBoTaoNewMember()
				&& !submitParam.RoomInfo.getBoTaoNewMemberProduct()
				&& !isBoTaoProduct()
				&& !submitParam.RoomInfo.iscLongProduct()) {
			submitParam.setConnectorIdCard("");
		} else {
			submitParam.setConnectorIdCard(customerInfoFunction.getConnectorIdCard());
		}

		submitParam.cLongProduct = submitParam.RoomInfo.iscLongProduct();

		if (submitParam.IsNeedInvoice) {
			CustomerInvoice customerInvoice = com.velralio.hotel.entity.CustomerInvoice;
			if (com.velralio.hotel.entity.CustomerInvoice.delieverFeeType == 0
					|| com.velralio.hotel.entity.CustomerInvoice.delieverFeeType == 4) {// 配送方式为0或4时，参数使用3
				com.velralio.hotel.entity.CustomerInvoice.delieverFeeType = 3;
			}
			// 发票备注中写入房间数
			if (null != customerInvoice && null != customerInvoice.invoiceRemark
					&& customerInvoice.invoiceRemark.size() > 0) {
				customerInvoice.invoiceRemark.get(0).setRoomNum(roomCount);
			}
		}
		if (!HotelUtils.isGlobalHotelEnv(this)) {
			// Built only once; an invoiceCustomerInfo already on the param is kept.
			if (invoiceMainCustomers != null
					&& submitParam.invoiceCustomerInfo == null) {
				InvoiceCustomerInfo invoiceCustomerInfo = new InvoiceCustomerInfo();
				invoiceCustomerInfo.setContentCode(contactPhone);
				invoiceCustomerInfo.setCompanyId(companyId);
				invoiceCustomerInfo
						.setProductInvoiceMainCustomers(invoiceMainCustomers);
				submitParam.invoiceCustomerInfo = invoiceCustomerInfo;
			}
		}

		if (null != ticketFunction) {
			ticketFunction.fillTicketInfo(submitParam);
		}

		submitParam.extraCouponMemberType = submitParam.RoomInfo.extraCouponMemberType;
		submitParam.setUseNewProductRule(isHotelConstantEnabled());
		submitParam.setPassthroughInfo(getExtraParams());

		// Must run after PayType and VouchMoney are on submitParam, since the set type is derived
		// from both.
		updateVouchSetType();

		if (mileageFunction != null) {
			mileageFunction.fillMileageInfo(submitParam);
		}

		// Reset before each submission, so every call of buildSubmitParam starts the submit flow
		// from zero.
		submitOrderFunction.setStopCount(0);
		submitOrderFunction.submitOrder(submitParam);
	}

	/**
	 * Type 8 is used only for a positive vouch amount with PayType 0. Anything else, including a
	 * zero vouch, gives 0.
	 */
	private void updateVouchSetType() {
		if (submitParam.VouchMoney > 0 && submitParam.PayType == 0) {
			submitParam.VouchSetType = 8;
		} else {
			submitParam.VouchSetType = 0;
		}
	}

	/**
	 * Sets the arrive time on param according to the type from getArriveTimeType. Types other than
	 * 0 and 1 leave param as it is.
	 */
	public void fillArriveTime(
			HotelOrderSubmitParam param, boolean isRightNowIncluded,
			int roomOption) {
		if (PatchProxy
				.proxy(new Object[] { param, new Byte(isRightNowIncluded ? (byte) 1
						: (byte) 0), new Integer(roomOption) }, this,
						changeQuickRedirect, false, 17158, new Class[] {
								HotelOrderSubmitParam.class, Boolean.TYPE,
								Integer.TYPE }, Void.TYPE).isSupported) {
			return;
		}

		// 预定时间
		switch (HotelOrderFillinUtils.getArriveTimeType(param, isRightNowIncluded,
				roomOption, childCount)) {
		case 0:
			// Without holding-time options or a chosen index, nothing is written.
			if (HotelOrderFillinUtils.hasHoldingTimeOptions(param.RoomInfo)
					&& selectedIndex >= 0) {
				List<HoldingTimeItem> options = param.RoomInfo.HoldingTimeOptions;
				// A single item flagged only-right-now is used only while the immediate-booking
				// checkbox is checked. In every other case the selected item is used directly.
				if (options.size() != 1
						|| options.get(0) == null
						|| !options.get(0).isOnlyRightNowArray())
				{
					final HoldingTimeItem item = options.get(selectedIndex);
					param.ArriveTimeEarly = resolveEarliestArriveTime(item);
					param.ArriveTimeLate = item.ArriveTimeLate;
					param.ArriveTimeLateShow = item.ShowTime;
					param.setIsrightNowArray(item.isIsrightNowArray());
				} else {
					CheckedTextView ctv = (CheckedTextView) findViewById(R.id.hotel_order_fillin_selecttime_imm_checkbox);// 立即预定的选项卡片
					if (ctv.isChecked()) {
						final HoldingTimeItem item = options
								.get(selectedIndex);
						param.ArriveTimeEarly = resolveEarliestArriveTime(item);
						param.ArriveTimeLate = item.ArriveTimeLate;
						param.ArriveTimeLateShow = item.ShowTime;
						param.setIsrightNowArray(item.isIsrightNowArray());
					}
				}
			}
			break;

		case 1:
			// The order is fixed: index 0 holds the earliest time and index 1 the latest time of
			// today's default option.
			List<String> defaultOptionTime = new ArrayList<String>();
			defaultOptionTime
					.add(HotelOrderFillinUtils
							.getTodayDefaultOption(param.RoomInfo.DefaultOptionsForToday).ArriveTimeEarly);
			defaultOptionTime
					.add(HotelOrderFillinUtils
							.getTodayDefaultOption(param.RoomInfo.DefaultOptionsForToday).ArriveTimeLate);
			param.qunarArriveTime = defaultOptionTime;
			break;
		}
	}

	/**
	 * Returns the item's earliest arrive time. When it is empty but the latest time is set, the
	 * earliest is taken as 6 hours 1 minute before the latest; for example, a latest time of 18:00
	 * gives 11:59. If both are empty, the item's own value is returned.
	 */
	private String resolveEarliestArriveTime(HoldingTimeItem option) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { option },
				this, changeQuickRedirect, false, 17159, new Class[] { HoldingTimeItem.class }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}

		String earliest = option.ArriveTimeEarly;
		if (TextUtils.isEmpty(option.ArriveTimeEarly)
				&& !TextUtils.isEmpty(option.ArriveTimeLate)) {
			Calendar calendar = HotelUtils.parseMsCalendar(option.ArriveTimeLate);
			calendar.add(Calendar.HOUR_OF_DAY, -6);
			calendar.add(Calendar.MINUTE, -1);
			earliest = HotelUtils.toMsDateString(calendar);
		}
		return earliest;
	}

	/**
	 * 更新担保状态与担保金额
	 */
	private void updateVouchState() {

		if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false,
				17160, new Class[] {}, Void.TYPE).isSupported) {
			return;
		}

		// 按房间数判断是否需要担保
		boolean vouchByDays = HotelOrderFillinUtils.isVouchByDays(submitParam.RoomInfo,
				roomCount, childCount);
		// 是否限时担保
		boolean vouchByTime = false;

		// Defaults to the first-night price for roomCount rooms. This is replaced below by any
		// positive vouch amount from a holding-time item or from the VouchResult.
		double vouchRMB = submitParam.RoomInfo.getRoomFirstDayPriceRmb(roomCount);
		double vouchOri = submitParam.RoomInfo.getRoomFirstDayPrice(roomCount);

		List<RoomOption> roomOptions = submitParam.RoomInfo.getRoomOptions();
		// Number of rooms a quoted vouch amount covers. It stays 1 unless fromSource indexes a
		// non-null option.
		int roomCount4Price = 1;
		if (roomOptions != null && roomOptions.size() > 0
				&& fromSource >= 0 && fromSource < roomOptions.size()) {
			RoomOption roomOption = roomOptions.get(fromSource);
			if (roomOption != null) {
				roomCount4Price = roomOption.getRoomNumber();
			}
		}
		// 判断是否限时担保
		boolean isLimiteTimeV = HotelOrderFillinUtils.isLimitTimeVouch(
				submitParam.RoomInfo, selectedIndex);
		BigDecimal vouchMoneyRMB = null, vouMoneyOri = null;
		if (isLimiteTimeV) {
			vouchByTime = true;
		}
		// 取已担保时段的担保金额
		if (HotelOrderFillinUtils
				.hasHoldingTimeOptions(submitParam.RoomInfo)) {
			List<HoldingTimeItem> list = submitParam.RoomInfo.getHoldingTimeOptions();
			// Only the first item already in vouch state supplies amounts.
			for (int i = 0; i < list.size(); i++) {
				HoldingTimeItem item = list.get(i);
				if (item != null && item.isVouchState()) {
					if (item.getVouchMoney() != null
							&& item.getVouchMoney().doubleValue() > 0) {
						vouMoneyOri = item.getVouchMoney();
						// Scales the quoted amount to the current room count. For example, 600
						// quoted for 2 rooms with 3 rooms booked gives 600 / 2 * 3 = 900.
						vouchOri = vouMoneyOri.doubleValue() / roomCount4Price * roomCount;
					}
					if (item.getVouchMoneyRMB() != null
							&& item.getVouchMoneyRMB().doubleValue() > 0) {
						vouchMoneyRMB = item.getVouchMoneyRMB();
						vouchRMB = vouchMoneyRMB.doubleValue() / roomCount4Price * roomCount;
					}
					break;
				}
			}
		}

		int vouchByCredit = 0;
		VouchResult vouchResult = submitParam.RoomInfo.getVouchResult();
		if (vouchResult != null) {
			// Bit 4 of the vouch type; any value other than 1 counts as 0.
			vouchByCredit = vouchResult.getVouchTypeBit(4);
			vouchByCredit = vouchByCredit == 1 ? vouchByCredit : 0;
			// 原担保状态
			boolean preNeedVouch = vouchResult.isNeedVouch();

			// 更新担保
			boolean isNeedVouch = vouchByCredit != 0 || vouchByDays || vouchByTime;
			vouchResult.setNeedVouch(isNeedVouch);
			// The VouchResult amount is used only when no holding-time item gave a positive one.
			if (vouMoneyOri == null && vouchResult.getVouchMoney() != null
					&& vouchResult.getVouchMoney().doubleValue() > 0) {
				vouchOri = vouchResult.getVouchMoney().doubleValue() / roomCount4Price * roomCount;
			}
			if (vouchMoneyRMB == null && vouchResult.getVouchMoneyRMB() != null
					&& vouchResult.getVouchMoneyRMB().doubleValue() > 0) {
				vouchRMB = vouchResult.getVouchMoneyRMB().doubleValue() / roomCount4Price * roomCount;
			}
			// Vouched rooms carry the scaled amounts; unvouched rooms carry null. The cancel rule
			// text changes only when the need-vouch flag flips: index 1 when vouching starts,
			// index 0 when it stops.
			if (isNeedVouch) {
				vouchMoneyRMB = new BigDecimal(vouchRMB);
				vouMoneyOri = new BigDecimal(vouchOri);
				vouchResult.setVouchMoney(vouMoneyOri);
				vouchResult.setVouchMoneyRMB(vouchMoneyRMB);
				if (!preNeedVouch) {
					String vouchContent = getCancelRuleText(1);
					vouchResult.setCancelRule(vouchContent);
				}
			} else {
				vouchResult.setVouchMoney(null);
				vouchResult.setVouchMoneyRMB(null);
				if (preNeedVouch) {
					String vouchContent = getCancelRuleText(0);
					vouchResult.setCancelRule(vouchContent);
				}
			}
			submitParam.RoomInfo.setVouchResult(vouchResult);
		}

		// 更新限时担保
		if (HotelOrderFillinUtils
				.hasHoldingTimeOptions(submitParam.RoomInfo)) {
			List<HoldingTimeItem> list = submitParam.RoomInfo
					.getHoldingTimeOptions();
			// Each item's vouch state is recomputed from the credit bit, the room-count check and
			// the item's own NeedVouch flag. The time-limited check on the selected index is not
			// applied here, and every vouched item gets the same scaled amounts.
			for (int i = 0; i < list.size(); i++) {
				HoldingTimeItem item = list.get(i);
				if (item != null) {
					boolean preVouch = item.isVouchState();
					boolean isLimiteTime = item.NeedVouch;
					isLimiteTime = vouchByCredit != 0 || vouchByDays || isLimiteTime;
					item.setVouchState(isLimiteTime);

					if (isLimiteTime) {
						vouchMoneyRMB = new BigDecimal(vouchRMB);
						vouMoneyOri = new BigDecimal(vouchOri);
						item.setVouchMoney(vouMoneyOri);
						item.setVouchMoneyRMB(vouchMoneyRMB);

						// The cancel rule index follows the same flip rule as the VouchResult: 1
						// when turning vouched, 0 when turning unvouched.
						if (preVouch != isLimiteTime) {
							item.setCancelRuleIndex(1);
						}
					} else {
						item.setVouchMoney(null);
						item.setVouchMoneyRMB(null);
						if (preVouch != isLimiteTime) {
							item.setCancelRuleIndex(0);
						}
					}
				}
			}
		}
		// Refreshes the room count tip and the room-night promotion after the vouch amounts have
		// changed.
		showRoomCountTip("");
		requestRoomNightPromotion(false, 1, true);
	}

	/**
	 * Index 0 is the no-vouch rule text and index 1 the vouch rule text, as the callers use them.
	 * A missing list or an index past its end gives "".
	 */
	private String getCancelRuleText(int index) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(index) },
				this, changeQuickRedirect, false, 17161, new Class[] { int.class }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		List<String> ruleOptions = submitParam.RoomInfo
				.getCancelRuleOptions();
		if (ruleOptions != null && ruleOptions.size() > 0
				&& index < ruleOptions.size()) {
			return ruleOptions.get(index);
		}
		return "";

	}

	/**
	 * Requests addition product info for every SeasonCardKind item with code SeasonCard50App. If
	 * none exists, the addition product is cleared.
	 */
	private void checkSeasonCardPromotion(
			ProductPromotionInRoomNightResp promotionResp) {
		if (PatchProxy.proxy(
				new Object[] { promotionResp },
				this, changeQuickRedirect, false, 17162, new Class[] { ProductPromotionInRoomNightResp.class }, Void.TYPE)
				.isSupported) {
			return;
		}

		boolean existVipProduct = false;
		if (promotionResp.getAdditionProducts() != null
				&& promotionResp.getAdditionProducts().size() > 0) {
			for (int i = 0; i < promotionResp.getAdditionProducts()
					.size(); i++) {
				if (promotionResp.getAdditionProducts().get(i) != null
						&& ((AdditionProductItem) promotionResp.getAdditionProducts().get(i))
								.getProductKindCode()
								.equals("SeasonCardKind")
						&& ((AdditionProductItem) promotionResp.getAdditionProducts().get(i))
								.getProductCode()
								.equals("SeasonCard50App")) {
					existVipProduct = true;
					requestAdditionProductInfo("SeasonCard50App");
				}
			}
		}

		if (!existVipProduct) {
			additionFunction.setAdditionProduct(null, null);
		}
	}

	/**
	 * Builds a new param from the first product of the response, which must not be empty. It
	 * copies the hotel, date, search and comment context from the current submitParam, which must
	 * not be null.
	 */
	private HotelOrderSubmitParam createSubmitParam(
			GetHotelProductsByRoomTypeResp productResp) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { productResp },
				this, changeQuickRedirect, false, 17163, new Class[] { GetHotelProductsByRoomTypeResp.class },
				HotelOrderSubmitParam.class);
		if (result.isSupported) {
			return (HotelOrderSubmitParam) result.result;
		}

		HotelOrderSubmitParam submitParam = new HotelOrderSubmitParam();

		submitParam.RoomInfo = (Room) productResp.getProducts().get(0);
		com.velralio.hotel.entity.RoomGroupInfo = productResp.getRoomInfo();
		submitParam.RoomInfo.setRoomGroupInfo(productResp.getRoomInfo());
		// A resale product starts with its minimum stock as the room count and keeps the source
		// order id.
		if (submitParam.RoomInfo.getIsResaleProduct()) {
			submitParam.pageType = 2;// 二次销售订单
			submitParam.RoomCount = submitParam.RoomInfo.getMinStocks();
			submitParam.ResaleSrcOrderId = submitParam.RoomInfo
					.getResaleSrcOrderId();
		} else {
			submitParam.pageType = 0;
		}

		submitParam.Header = this.submitParam.Header;
		submitParam.SearchTraceID = this.submitParam.SearchTraceID;
		submitParam.pageOpenEvent = this.submitParam.pageOpenEvent;
		submitParam.orderEntrance = this.submitParam.orderEntrance;
		submitParam.cityId = this.submitParam.cityId;
		submitParam.CityName = this.submitParam.CityName;
		submitParam.HotelId = this.submitParam.HotelId;
		submitParam.HotelName = this.submitParam.HotelName;
		submitParam.HotelAdress = this.submitParam.HotelAdress;
		submitParam.Latitude = this.submitParam.Latitude;
		submitParam.Longitude = this.submitParam.Longitude;
		submitParam.ArriveDate = this.submitParam.ArriveDate;
		submitParam.LeaveDate = this.submitParam.LeaveDate;
		submitParam.star = this.submitParam.star;
		submitParam.promotionType = this.submitParam.promotionType;
		submitParam.RoomTypeId = this.submitParam.RoomTypeId;
		submitParam.roomTypeName = this.submitParam.roomTypeName;
		submitParam.commentPoint = this.submitParam.commentPoint;
		submitParam.commentScore = this.submitParam.commentScore;
		submitParam.commentDes = this.submitParam.commentDes;
		submitParam.IsAroundSale = this.submitParam.IsAroundSale;
		submitParam.setIsFiveToOneHotel(this.submitParam.IsFiveToOneHotel());
		submitParam.importantInfo = this.submitParam.importantInfo;

		submitParam
				.setSearchEntranceId(this.submitParam.getSearchEntranceId());
		submitParam
				.setSearchActivityId(this.submitParam.getSearchActivityId());
		return submitParam;
	}
}
