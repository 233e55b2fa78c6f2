/*
 * Holds the data that a hotel order submission sends: stay dates, hotel, room and rate
 * identifiers, guest and contact details, payment, invoice, coupon and promotion data, and values
 * that are only shown on the page. Fastjson turns it into JSON. The @JSONField names fix each
 * key's spelling and capitalization, and serialize=false keeps page-only values on the object but
 * out of the output. When the Header, ArriveDate or LeaveDate field is null, its getter rebuilds
 * it on read, and the getters return the two dates as formatted strings. SearchTraceID can be set
 * directly, built from two page names, cleared, or replaced by a random UUID, and
 * getCtripPromotionSummary folds RoomInfo's per-day promotions into one entry per promotion id.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Utils;
import com.velralio.entity.RequestHeader;
import com.velralio.hotel.request.ExtraCouponItem;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.tchotel.fillin.entity.ExtraInfo4Torder;
import com.velralio.tchotel.fillin.entity.MemberCouponInfoEntity;
import com.velralio.tchotel.fillin.entity.PriceChangeInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class HotelOrderSubmitParam implements Serializable {
    /**
     * Integer codes for the activity type. activityType has no initializer, so a new instance
     * starts at 0, the same value as ACTIVITYTYPE_NORMAL.
     */
    public static final int ACTIVITYTYPE_BOTAO = 1;
    public static final int ACTIVITYTYPE_BOTAO121 = 3;
    public static final int ACTIVITYTYPE_HUAZHU = 2;
    public static final int ACTIVITYTYPE_NORMAL = 0;
    /**
     * paymentFlowType has no initializer, so a new instance starts at 0, the same value as this
     * constant.
     */
    public static final int PAYMENTFLOWTYPE_NORMAL = 0;
    public static final String TAG = "HotelOrderSubmitParam";
    /**
     * Static hook passed to every PatchProxy.proxy call in this class. Each proxied method runs
     * its own body only when the returned result reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at 1, so Java serialization keeps treating instances as the same class version as
     * fields change. Changing it makes instances serialized before the change unreadable.
     */
    private static final long serialVersionUID = 1;
    public String ArriveTimeEarly;
    public String ArriveTimeLate;
    /**
     * Fields marked serialize=false stay on the object for the page to use, but fastjson leaves
     * them out of the JSON it writes.
     */
    @JSONField(serialize = false)
    public String ArriveTimeLateShow;
    public String Body;
    @JSONField(serialize = false)
    public String CancelDescription;
    public String CancelUrl;
    public double CashAmount;
    public String CityWhenBooking;
    public String ConnectorEmail;
    public String ConnectorMobile;
    public String ConnectorName;
    public int CouponProductID;
    public CreditCardInfo CreditCard;
    public String Currency;
    public CustomerInvoice CustomerInvoice;
    public DiscountPromotion DiscountPromotionInfo;
    public String DistanceFromHotelWhenBooking;
    public int ExtendByteField;
    public String ExtendDespField;
    public LatAndLonInfo GuestGPS;
    public List<String> GuestNames;
    public String GuestType;
    @JSONField(serialize = false)
    public List<HotelOrderGuest> Gutests;
    public boolean IsAroundSale;
    public int IsBookingFromApartmentChannel;
    public boolean IsMaJiaProduct;
    private boolean IsNeedForceCreateRepeatOrder;
    public boolean IsNeedInvoice;
    @JSONField(serialize = false)
    public boolean IsPrimeRoom;
    /**
     * Latitude and Longitude are never serialized. Location goes out through the LatAndLonInfo
     * fields: GuestGPS, latAndLonInfo and hotelLatAndLong.
     */
    @JSONField(serialize = false)
    public double Latitude;
    @JSONField(serialize = false)
    public double Longitude;
    public String MaJiaPolicyID;
    public String NotesToElong;
    public String NotesToHotel;
    public long OrderNo;
    public int PayType;
    private String Phone;
    public String ReturnUrl;
    @JSONField(serialize = false)
    public RoomGroupInfo RoomGroupInfo;
    public Room RoomInfo;
    public int RoomNight;
    public String SearchTraceID;
    public String SessionId;
    public String Subject;
    public String SupplierCardNo;
    public double TotalPrice;
    @JSONField(name = "TotalPriceRmb")
    public double TotalPriceRmb;
    private String TraceIdForOrder;
    public double VouchMoney;
    public int VouchSetType;
    @JSONField(name = "activityType")
    private int activityType;
    @JSONField(name = "additionProducts")
    private List<AdditionProduct> additionProducts;
    /**
     * Private and unannotated, so its JSON key comes from the getter and setter below, both
     * annotated with the name appBargainPrice.
     */
    private BigDecimal appBargainPrice;
    private String bonusId;
    @JSONField(name = "businessMap")
    private Map<String, String> businessMap;
    public boolean cLongProduct;
    public String commentDes;
    public float commentPoint;
    public BigDecimal commentScore;
    public List<CommonDirectDiscount> commonDirectDiscounts;
    @JSONField(serialize = false)
    private Map<String, Object> commonParams;
    @JSONField(name = "connectorIdCard")
    private String connectorIdCard;
    @JSONField(name = "continueInfo")
    private HotelOrderContinueInfo continueInfo;
    public double couponUsable;
    @JSONField(name = "ctripOrderPriceChangeInfo")
    private String ctripOrderPriceChangeInfo;
    @JSONField(name = "ctripPromotionPriceInfo")
    private List<DayCtripPromotion> ctripPromotionPriceInfo;
    public int derivativeType;
    private String ehCouponActivityId;
    @JSONField(name = "equityItemList")
    private List<EquityItem> equityItemList;
    private ArrayList<ExtraCouponItem> extraCouponItems;
    public int extraCouponMemberType;
    @JSONField(name = "extraInfo4Torder")
    public ExtraInfo4Torder extraInfo4Torder;
    @JSONField(serialize = false)
    private GivingMileage giveMileage;
    @JSONField(name = "groupProductUsePromotions")
    private List<GroupProductUsePmotion> groupProductUsePromotions;
    public int highestDiscountId;
    @JSONField(name = "hotelFacilityListForSale")
    public List<HotelFacility> hotelFacilityListForSale;
    @JSONField(name = "hotelLatAndLong")
    private LatAndLonInfo hotelLatAndLong;
    @JSONField(serialize = false)
    public ImportantInfo importantInfo;
    public InvoiceCustomerInfo invoiceCustomerInfo;
    public boolean isCheckFreeRoom;
    public boolean isHasHongBaoWithMember;
    public boolean isNeedPreInvoice;
    @JSONField(name = "isrightNowArray")
    private boolean isrightNowArray;
    @JSONField(name = "latAndLonInfo")
    private LatAndLonInfo latAndLonInfo;
    @JSONField(serialize = false)
    LimitingCondition limitingCondition;
    @JSONField(name = "memberGradeId")
    public String memberGradeId;
    @JSONField(name = "memberGradeName")
    public String memberGradeName;
    @JSONField(name = "mileageOffset")
    private MileageOffset mileageOffset;
    @JSONField(serialize = false)
    private List<ModelInfo> modelInfos;
    @JSONField(serialize = false)
    public int orderEntrance;
    @JSONField(name = "OrderInsuranceInfo")
    private List<OrderInsuranceInfo> orderInsuranceInfo;
    public int orderNewOld;
    public List<Integer> orderSignList;
    @JSONField(name = "orderTraceId")
    private String orderTraceId;
    private Map<String, Object> passthroughInfo;
    public int paymentFlowType;
    @JSONField(serialize = false)
    public int promotionType;
    public List<String> qunarArriveTime;
    public String roomTypeName;
    @JSONField(name = "rpPackOrder")
    private RpPackOrder rpPackOrder;
    @JSONField(name = "sHotelId")
    public String sHotelId;
    public SceneryOrderInfo sceneryOrderInfo;
    private String searchActivityId;
    public String searchEntranceId;
    @JSONField(name = "showPromotionTypeList")
    private List<ShowPromotionType> showPromotionTypeList;
    public List<SpecialOption> specialOptionList;
    @JSONField(serialize = false)
    public int star;
    public ArrayList<MemberCouponInfoEntity> tcHongBaoList;
    @JSONField(serialize = false)
    public PriceChangeInfo tcPriceChangeInfo;
    @JSONField(name = "useNewProductRule")
    private boolean useNewProductRule;
    @JSONField(name = "weChatUnionID")
    private String weChatUnionID;
    @JSONField(serialize = false)
    public boolean isNeedUnloginBtn = false;
    /**
     * Built once for each instance at construction. getHeader rebuilds it if it has been set to
     * null since then.
     */
    public RequestHeader Header = Utils.buildRequestHeader();
    /**
     * These fields start at 0 or "" rather than null. Fastjson leaves null values out by default,
     * so these keys are written as empty strings even before a caller fills them.
     */
    public long CardNo = 0;
    @JSONField(serialize = false)
    public String CityName = "";
    public String cityId = "";
    public String HotelId = "";
    public String HotelName = "";
    public String HotelAdress = "";
    public String RoomTypeId = "";
    public String productId = "";
    public int RatePlanID = 0;
    /**
     * Defaults to one room. getCtripPromotionSummary does not read this field; it takes its room
     * count as a parameter.
     */
    public int RoomCount = 1;
    /**
     * There is no setter for this field. A caller changes it only through the public field.
     */
    public int AppType = 3;
    private boolean IsFiveToOneHotel = false;
    @JSONField(serialize = false)
    public String FiveToOneHotelDesc = "";
    /**
     * The default comes from AppConstants.hotelType and is sent unless a caller overwrites it.
     */
    public String pageOpenEvent = AppConstants.hotelType;
    private boolean isAllowMorePsn = false;
    @JSONField(serialize = false)
    public String newCancelRuleDesc = "";
    @JSONField(name = "VouchMoneyType")
    private int vouchMoneyType = 0;
    @JSONField(serialize = false)
    public int pageType = 0;
    /**
     * Starts as an empty instance, so getCanBeExtendedInfo returns non-null unless
     * setCanBeExtendedInfo is given null.
     */
    private CanBeExtendedInfo CanBeExtendedInfo = new CanBeExtendedInfo();
    public int ResaleSrcOrderId = 0;
    /**
     * Starts at BigDecimal.ZERO instead of null, so it is written as 0 and callers can add to it
     * without a null check.
     */
    public BigDecimal feeAmount = BigDecimal.ZERO;
    @JSONField(serialize = false)
    private boolean isNotShowPriceDetail = false;
    private double ctripDiscountMoney = 0;
    /**
     * Both stay Calendar objects on the instance. getArriveDate and getLeaveDate hand them to
     * HotelUtils.toMsDateString when a string is needed.
     */
    public Calendar ArriveDate = CalendarUtils.getCurrentCalendar();
    public Calendar LeaveDate = CalendarUtils.getCurrentCalendar();

    public HotelOrderSubmitParam() {
        // Field initializers have already run, so LeaveDate exists when this line runs. Calendar
        // field 5 is Calendar.DATE, so a new instance leaves one day after the date
        // getCurrentCalendar returned. add carries into the next month or year, so 31 January
        // becomes 1 February.
        this.LeaveDate.add(5, 1);
    }

    /**
     * The annotation on this getter and on the setter gives the private field its JSON key
     * appBargainPrice.
     */
    @JSONField(name = "appBargainPrice")
    public BigDecimal getAppBargainPrice() {
        return this.appBargainPrice;
    }

    @JSONField(name = "appBargainPrice")
    public void setAppBargainPrice(BigDecimal appBargainPrice) {
        this.appBargainPrice = appBargainPrice;
    }

    @JSONField(name = "Header")
    public RequestHeader getHeader() {
        // If PatchProxy reports support, its result is returned and the null repair below is
        // skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21837, new Class[0], RequestHeader.class);
        if (proxyResult.isSupported) {
            return (RequestHeader) proxyResult.result;
        }
        // Replaces a null header with a freshly built one before returning it. This getter has a
        // side effect: after a call, the field itself is no longer null.
        if (this.Header == null) {
            this.Header = Utils.buildRequestHeader();
        }
        return this.Header;
    }

    @JSONField(name = "businessMap")
    public Map<String, String> getBusinessMap() {
        return this.businessMap;
    }

    @JSONField(name = "businessMap")
    public void setBusinessMap(Map<String, String> businessMap) {
        this.businessMap = businessMap;
    }

    /**
     * serialize=false on the getter keeps giveMileage out of the JSON, matching the same flag on
     * the field.
     */
    @JSONField(serialize = false)
    public GivingMileage getGiveMileage() {
        return this.giveMileage;
    }

    @JSONField(serialize = false)
    public void setGiveMileage(GivingMileage giveMileage) {
        this.giveMileage = giveMileage;
    }

    @JSONField(name = "orderTraceId")
    public String getOrderTraceId() {
        return this.orderTraceId;
    }

    @JSONField(name = "orderTraceId")
    public void setOrderTraceId(String orderTraceId) {
        this.orderTraceId = orderTraceId;
    }

    @JSONField(serialize = false)
    public void setCommonParams(Map<String, Object> commonParams) {
        this.commonParams = commonParams;
    }

    @JSONField(name = "groupProductUsePromotions")
    public List<GroupProductUsePmotion> getGroupProductUsePromotions() {
        return this.groupProductUsePromotions;
    }

    @JSONField(name = "groupProductUsePromotions")
    public void setGroupProductUsePromotions(List<GroupProductUsePmotion> groupProductUsePromotions) {
        this.groupProductUsePromotions = groupProductUsePromotions;
    }

    @JSONField(name = "showPromotionTypeList")
    public List<ShowPromotionType> getShowPromotionTypeList() {
        return this.showPromotionTypeList;
    }

    @JSONField(name = "showPromotionTypeList")
    public void setShowPromotionTypeList(List<ShowPromotionType> showPromotionTypeList) {
        this.showPromotionTypeList = showPromotionTypeList;
    }

    @JSONField(name = "rpPackOrder")
    public RpPackOrder getRpPackOrder() {
        return this.rpPackOrder;
    }

    @JSONField(name = "rpPackOrder")
    public void setRpPackOrder(RpPackOrder rpPackOrder) {
        this.rpPackOrder = rpPackOrder;
    }

    @JSONField(name = "weChatUnionID")
    public String getWeChatUnionID() {
        return this.weChatUnionID;
    }

    @JSONField(name = "weChatUnionID")
    public void setWeChatUnionID(String weChatUnionID) {
        this.weChatUnionID = weChatUnionID;
    }

    public List<EquityItem> getEquityItemList() {
        return this.equityItemList;
    }

    public void setEquityItemList(List<EquityItem> equityItemList) {
        this.equityItemList = equityItemList;
    }

    @JSONField(name = "mileageOffset")
    public MileageOffset getMileageOffset() {
        return this.mileageOffset;
    }

    @JSONField(name = "mileageOffset")
    public void setMileageOffset(MileageOffset mileageOffset) {
        this.mileageOffset = mileageOffset;
    }

    @JSONField(serialize = false)
    public List<ModelInfo> getModelInfos() {
        return this.modelInfos;
    }

    @JSONField(serialize = false)
    public void setModelInfos(List<ModelInfo> modelInfos) {
        this.modelInfos = modelInfos;
    }

    @JSONField(serialize = false)
    public LimitingCondition getLimitingCondition() {
        return this.limitingCondition;
    }

    @JSONField(serialize = false)
    public void setLimitingCondition(LimitingCondition limitingCondition) {
        this.limitingCondition = limitingCondition;
    }

    public Map<String, Object> getPassthroughInfo() {
        return this.passthroughInfo;
    }

    public void setPassthroughInfo(Map<String, Object> passthroughInfo) {
        this.passthroughInfo = passthroughInfo;
    }

    @JSONField(name = "ctripPromotionPriceInfo")
    public List<DayCtripPromotion> getCtripPromotionPriceInfo() {
        return this.ctripPromotionPriceInfo;
    }

    @JSONField(name = "ctripPromotionPriceInfo")
    public void setCtripPromotionPriceInfo(List<DayCtripPromotion> ctripPromotionPriceInfo) {
        this.ctripPromotionPriceInfo = ctripPromotionPriceInfo;
    }

    @JSONField(name = "ctripOrderPriceChangeInfo")
    public String getCtripOrderPriceChangeInfo() {
        return this.ctripOrderPriceChangeInfo;
    }

    @JSONField(name = "ctripOrderPriceChangeInfo")
    public void setCtripOrderPriceChangeInfo(String ctripOrderPriceChangeInfo) {
        this.ctripOrderPriceChangeInfo = ctripOrderPriceChangeInfo;
    }

    @JSONField(name = "ctripDiscountMoney")
    public double getCtripDiscountMoney() {
        return this.ctripDiscountMoney;
    }

    @JSONField(name = "ctripDiscountMoney")
    public void setCtripDiscountMoney(double ctripDiscountMoney) {
        this.ctripDiscountMoney = ctripDiscountMoney;
    }

    @JSONField(name = "additionProducts")
    public List<AdditionProduct> getAdditionProducts() {
        return this.additionProducts;
    }

    @JSONField(name = "additionProducts")
    public void setAdditionProducts(List<AdditionProduct> additionProducts) {
        this.additionProducts = additionProducts;
    }

    /**
     * Keeps this display flag out of the JSON. Only the page reads it.
     */
    @JSONField(serialize = false)
    public boolean isNotShowPriceDetail() {
        return this.isNotShowPriceDetail;
    }

    @JSONField(serialize = false)
    public void setIsNotShowPriceDetail(boolean isNotShowPriceDetail) {
        this.isNotShowPriceDetail = isNotShowPriceDetail;
    }

    /**
     * The annotation keeps the key extraCouponMemberType, spelled the same as the public field.
     */
    @JSONField(name = "extraCouponMemberType")
    public int getExtraCouponMemberType() {
        return this.extraCouponMemberType;
    }

    @JSONField(name = "extraCouponMemberType")
    public void setExtraCouponMemberType(int extraCouponMemberType) {
        this.extraCouponMemberType = extraCouponMemberType;
    }

    public String getBonusId() {
        return this.bonusId;
    }

    public String getEhCouponActivityId() {
        return this.ehCouponActivityId;
    }

    public void setEhCouponActivityId(String ehCouponActivityId) {
        this.ehCouponActivityId = ehCouponActivityId;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    public ArrayList<ExtraCouponItem> getExtraCouponItems() {
        return this.extraCouponItems;
    }

    public void setExtraCouponItems(ArrayList<ExtraCouponItem> extraCouponItems) {
        this.extraCouponItems = extraCouponItems;
    }

    public CanBeExtendedInfo getCanBeExtendedInfo() {
        return this.CanBeExtendedInfo;
    }

    public void setCanBeExtendedInfo(CanBeExtendedInfo canBeExtendedInfo) {
        this.CanBeExtendedInfo = canBeExtendedInfo;
    }

    public List<HotelOrderGuest> getGutests() {
        return this.Gutests;
    }

    public void setGutests(List<HotelOrderGuest> gutests) {
        this.Gutests = gutests;
    }

    @JSONField(name = "derivativeType")
    public int getDerivativeType() {
        return this.derivativeType;
    }

    @JSONField(name = "derivativeType")
    public void setDerivativeType(int derivativeType) {
        this.derivativeType = derivativeType;
    }

    @JSONField(name = "searchEntranceId")
    public String getSearchEntranceId() {
        return this.searchEntranceId;
    }

    @JSONField(name = "searchEntranceId")
    public void setSearchEntranceId(String searchEntranceId) {
        this.searchEntranceId = searchEntranceId;
    }

    @JSONField(name = "searchActivityId")
    public String getSearchActivityId() {
        return this.searchActivityId;
    }

    @JSONField(name = "searchActivityId")
    public void setSearchActivityId(String searchActivityId) {
        this.searchActivityId = searchActivityId;
    }

    /**
     * paymentFlowType is 0 until this setter or the public field changes it; see
     * PAYMENTFLOWTYPE_NORMAL.
     */
    @JSONField(name = "paymentFlowType")
    public int getPaymentFlowType() {
        return this.paymentFlowType;
    }

    @JSONField(name = "paymentFlowType")
    public void setPaymentFlowType(int paymentFlowType) {
        this.paymentFlowType = paymentFlowType;
    }

    @JSONField(name = "useNewProductRule")
    public boolean isUseNewProductRule() {
        return this.useNewProductRule;
    }

    @JSONField(name = "useNewProductRule")
    public void setUseNewProductRule(boolean useNewProductRule) {
        this.useNewProductRule = useNewProductRule;
    }

    @JSONField(name = "continueInfo")
    public HotelOrderContinueInfo getContinueInfo() {
        return this.continueInfo;
    }

    @JSONField(name = "continueInfo")
    public void setContinueInfo(HotelOrderContinueInfo continueInfo) {
        this.continueInfo = continueInfo;
    }

    @JSONField(name = "hotelLatAndLong")
    public LatAndLonInfo getHotelLatAndLong() {
        return this.hotelLatAndLong;
    }

    @JSONField(name = "hotelLatAndLong")
    public void setHotelLatAndLong(LatAndLonInfo hotelLatAndLong) {
        this.hotelLatAndLong = hotelLatAndLong;
    }

    @JSONField(name = "OrderInsuranceInfo")
    public List<OrderInsuranceInfo> getOrderInsuranceInfo() {
        return this.orderInsuranceInfo;
    }

    @JSONField(name = "OrderInsuranceInfo")
    public void setOrderInsuranceInfo(List<OrderInsuranceInfo> orderInsuranceInfo) {
        this.orderInsuranceInfo = orderInsuranceInfo;
    }

    /**
     * The getter name doubles the is-prefix. The annotation fixes the key as isrightNowArray, the
     * same as the field annotation.
     */
    @JSONField(name = "isrightNowArray")
    public boolean isIsrightNowArray() {
        return this.isrightNowArray;
    }

    @JSONField(name = "isrightNowArray")
    public void setIsrightNowArray(boolean isrightNowArray) {
        this.isrightNowArray = isrightNowArray;
    }

    public List<Integer> getOrderSignList() {
        return this.orderSignList;
    }

    public void setOrderSignList(List<Integer> orderSignList) {
        this.orderSignList = orderSignList;
    }

    /**
     * Unannotated accessors like this pair leave the JSON key to the field annotation or to the
     * getter name.
     */
    public int getActivityType() {
        return this.activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getConnectorIdCard() {
        return this.connectorIdCard;
    }

    public void setConnectorIdCard(String connectorIdCard) {
        this.connectorIdCard = connectorIdCard;
    }

    public LatAndLonInfo getLatAndLonInfo() {
        return this.latAndLonInfo;
    }

    public void setLatAndLonInfo(LatAndLonInfo latAndLonInfo) {
        this.latAndLonInfo = latAndLonInfo;
    }

    public String getRoomTypeName() {
        return this.roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public int getVouchMoneyType() {
        return this.vouchMoneyType;
    }

    public void setVouchMoneyType(int vouchMoneyType) {
        this.vouchMoneyType = vouchMoneyType;
    }

    /**
     * A boolean getter named isIsAroundSale would otherwise yield the key isAroundSale by the
     * is-prefix rule. The annotation keeps the capitalized key IsAroundSale, which matches the
     * field.
     */
    @JSONField(name = "IsAroundSale")
    public boolean isIsAroundSale() {
        return this.IsAroundSale;
    }

    /**
     * From here down, each capitalized field's getter carries its own name. Without the
     * annotation, fastjson would derive a lower-case first letter from the getter name, such as
     * cardNo for getCardNo.
     */
    @JSONField(name = "CardNo")
    public long getCardNo() {
        return this.CardNo;
    }

    @JSONField(name = "HotelId")
    public String getHotelId() {
        return this.HotelId;
    }

    @JSONField(name = "RoomTypeId")
    public String getRoomTypeId() {
        return this.RoomTypeId;
    }

    @JSONField(name = "RatePlanID")
    public int getRatePlanID() {
        return this.RatePlanID;
    }

    @JSONField(name = "ArriveTimeEarly")
    public String getArriveTimeEarly() {
        return this.ArriveTimeEarly;
    }

    @JSONField(name = "ArriveTimeLate")
    public String getArriveTimeLate() {
        return this.ArriveTimeLate;
    }

    @JSONField(name = "TotalPrice")
    public double getTotalPrice() {
        return this.TotalPrice;
    }

    @JSONField(name = "TotalPriceRmb")
    public double getTotalPriceRmb() {
        return this.TotalPriceRmb;
    }

    @JSONField(name = "RoomCount")
    public int getRoomCount() {
        return this.RoomCount;
    }

    @JSONField(name = "GuestNames")
    public List<String> getGuestNames() {
        return this.GuestNames;
    }

    @JSONField(name = "GuestType")
    public String getGuestType() {
        return this.GuestType;
    }

    @JSONField(name = "ConnectorMobile")
    public String getConnectorMobile() {
        return this.ConnectorMobile;
    }

    @JSONField(name = "ConnectorName")
    public String getConnectorName() {
        return this.ConnectorName;
    }

    @JSONField(name = "ConnectorEmail")
    public String getConnectorEmail() {
        return this.ConnectorEmail;
    }

    @JSONField(name = "NotesToElong")
    public String getNotesToElong() {
        return this.NotesToElong;
    }

    @JSONField(name = "NotesToHotel")
    public String getNotesToHotel() {
        return this.NotesToHotel;
    }

    @JSONField(name = "VouchMoney")
    public double getVouchMoney() {
        return this.VouchMoney;
    }

    @JSONField(name = "VouchSetType")
    public int getVouchSetType() {
        return this.VouchSetType;
    }

    @JSONField(name = "CreditCard")
    public CreditCardInfo getCreditCard() {
        return this.CreditCard;
    }

    @JSONField(name = "Currency")
    public String getCurrency() {
        return this.Currency;
    }

    @JSONField(name = "PayType")
    public int getPayType() {
        return this.PayType;
    }

    @JSONField(name = "ExtendByteField")
    public int getExtendByteField() {
        return this.ExtendByteField;
    }

    @JSONField(name = "ExtendDespField")
    public String getExtendDespField() {
        return this.ExtendDespField;
    }

    @JSONField(name = "SupplierCardNo")
    public String getSupplierCardNo() {
        return this.SupplierCardNo;
    }

    @JSONField(name = "ReturnUrl")
    public String getReturnUrl() {
        return this.ReturnUrl;
    }

    @JSONField(name = "Subject")
    public String getSubject() {
        return this.Subject;
    }

    @JSONField(name = "Body")
    public String getBody() {
        return this.Body;
    }

    @JSONField(name = "CancelUrl")
    public String getCancelUrl() {
        return this.CancelUrl;
    }

    @JSONField(name = "CashAmount")
    public double getCashAmount() {
        return this.CashAmount;
    }

    /**
     * Without the annotation, the is-prefix rule would turn this getter into the key needInvoice.
     * The annotation keeps IsNeedInvoice.
     */
    @JSONField(name = "IsNeedInvoice")
    public boolean isNeedInvoice() {
        return this.IsNeedInvoice;
    }

    @JSONField(name = "CustomerInvoice")
    public CustomerInvoice getCustomerInvoice() {
        return this.CustomerInvoice;
    }

    @JSONField(name = "CouponProductID")
    public int getCouponProductID() {
        return this.CouponProductID;
    }

    @JSONField(name = "AppType")
    public int getAppType() {
        return this.AppType;
    }

    @JSONField(name = "ArriveDate")
    public String getArriveDate() {
        // If PatchProxy reports support, its string is returned, the field is left untouched, and
        // the formatting below does not run.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21838, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null ArriveDate is replaced by the current date, and the replacement stays on the
        // instance. Later reads and getLeaveDate's own repair do not see it as null.
        if (this.ArriveDate == null) {
            this.ArriveDate = CalendarUtils.getCurrentCalendar();
        }
        // The JSON key ArriveDate gets this formatted string rather than the raw Calendar object.
        return HotelUtils.toMsDateString(this.ArriveDate);
    }

    @JSONField(name = "LeaveDate")
    public String getLeaveDate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21839, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null LeaveDate is rebuilt as the current date plus one day through Calendar.DATE
        // (field 5). It is computed from the current date, not from ArriveDate, and it is stored
        // back on the field.
        if (this.LeaveDate == null) {
            this.LeaveDate = CalendarUtils.getCurrentCalendar();
            this.LeaveDate.add(5, 1);
        }
        // Same formatting as getArriveDate, so both dates reach the JSON in one string form.
        return HotelUtils.toMsDateString(this.LeaveDate);
    }

    /**
     * The method name lacks a get or is prefix. The annotation ties it to the key
     * IsFiveToOneHotel, the same key the setter below uses.
     */
    @JSONField(name = "IsFiveToOneHotel")
    public boolean IsFiveToOneHotel() {
        return this.IsFiveToOneHotel;
    }

    @JSONField(name = "IsFiveToOneHotel")
    public void setIsFiveToOneHotel(boolean IsFiveToOneHotel) {
        this.IsFiveToOneHotel = IsFiveToOneHotel;
    }

    @JSONField(name = "CityWhenBooking")
    public String getCityWhenBooking() {
        return this.CityWhenBooking;
    }

    @JSONField(name = "CityWhenBooking")
    public void setCityWhenBooking(String cityWhenBooking) {
        this.CityWhenBooking = cityWhenBooking;
    }

    @JSONField(name = "DistanceFromHotelWhenBooking")
    public String getDistanceFromHotelWhenBooking() {
        return this.DistanceFromHotelWhenBooking;
    }

    @JSONField(name = "DistanceFromHotelWhenBooking")
    public void setDistanceFromHotelWhenBooking(String distanceFromHotelWhenBooking) {
        this.DistanceFromHotelWhenBooking = distanceFromHotelWhenBooking;
    }

    @JSONField(name = "Phone")
    public String getPhone() {
        return this.Phone;
    }

    @JSONField(name = "Phone")
    public void setPhone(String phone) {
        this.Phone = phone;
    }

    /**
     * The field is private and spelled isAllowMorePsn. This getter and the setter use the
     * capitalized key IsAllowMorePsn instead.
     */
    @JSONField(name = "IsAllowMorePsn")
    public boolean isAllowMorePsn() {
        return this.isAllowMorePsn;
    }

    @JSONField(name = "IsAllowMorePsn")
    public void setIsAllowMorePsn(boolean isAllowMorePsn) {
        this.isAllowMorePsn = isAllowMorePsn;
    }

    @JSONField(name = "couponUsable")
    public double getCouponUsable() {
        return this.couponUsable;
    }

    @JSONField(name = "couponUsable")
    public void setCouponUsable(double couponUsable) {
        this.couponUsable = couponUsable;
    }

    @JSONField(name = "commentScore")
    public BigDecimal getCommentScore() {
        return this.commentScore;
    }

    @JSONField(name = "commentScore")
    public void setCommentScore(BigDecimal commentScore) {
        this.commentScore = commentScore;
    }

    @JSONField(name = "commentDes")
    public String getCommentDes() {
        return this.commentDes;
    }

    @JSONField(name = "commentDes")
    public void setCommentDes(String commentDes) {
        this.commentDes = commentDes;
    }

    @JSONField(name = "commentPoint")
    public float getCommentPoint() {
        return this.commentPoint;
    }

    @JSONField(name = "commentPoint")
    public void setCommentPoint(float commentPoint) {
        this.commentPoint = commentPoint;
    }

    @JSONField(name = "OrderNo")
    public long getOrderNo() {
        return this.OrderNo;
    }

    @JSONField(name = "OrderNo")
    public void setOrderNo(long orderNo) {
        this.OrderNo = orderNo;
    }

    public boolean isIsNeedForceCreateRepeatOrder() {
        return this.IsNeedForceCreateRepeatOrder;
    }

    public void setIsNeedForceCreateRepeatOrder(boolean isNeedForceCreateRepeatOrder) {
        this.IsNeedForceCreateRepeatOrder = isNeedForceCreateRepeatOrder;
    }

    public String getTraceIdForOrder() {
        return this.TraceIdForOrder;
    }

    public void setTraceIdForOrder(String traceIdForOrder) {
        this.TraceIdForOrder = traceIdForOrder;
    }

    /**
     * The single-argument setter stores the value as given. The overload below composes one from
     * two parts.
     */
    @JSONField(name = "SearchTraceID")
    public String getSearchTraceID() {
        return this.SearchTraceID;
    }

    @JSONField(name = "SearchTraceID")
    public void setSearchTraceID(String searchTraceID) {
        this.SearchTraceID = searchTraceID;
    }

    /**
     * serialize=false keeps this two-argument method out of the JSON. It overwrites SearchTraceID
     * with "if_" + from + "_of_" + to, so from "list" and to "detail" give "if_list_of_detail".
     * Java string concatenation turns a null argument into the text null.
     */
    @JSONField(serialize = false)
    public void setSearchTraceID(String from, String to) {
        if (!PatchProxy.proxy(new Object[]{from, to}, this, changeQuickRedirect, false, 21840, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            this.SearchTraceID = "if_" + from + "_of_" + to;
        }
    }

    /**
     * Sets an empty string rather than null, so the key is still written, as "". This method is
     * not routed through PatchProxy.
     */
    @JSONField(serialize = false)
    public void clearSearchTraceID() {
        this.SearchTraceID = "";
    }

    /**
     * Each call replaces SearchTraceID with a new random UUID string of 36 characters (32 hex
     * digits and four hyphens). Any earlier value, including one built by the two-argument setter,
     * is lost.
     */
    @JSONField(serialize = false)
    public void refreshSearchTraceID() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21841, new Class[0], Void.TYPE).isSupported) {
            this.SearchTraceID = UUID.randomUUID().toString();
        }
    }

    /**
     * Only PayType 1 counts. Every other value, including the default 0, gives false.
     */
    @JSONField(serialize = false)
    public boolean isPrepayRoom() {
        return this.PayType == 1;
    }

    /**
     * Builds one summary entry per promotion id across all days of RoomInfo's promotions. Each
     * entry's discount total is multiplied by totalRoomCount. The result is always a new list, and
     * it is empty when there are no promotions.
     */
    @JSONField(serialize = false)
    public List<CtripPromotionSummaryEntity> getCtripPromotionSummary(int totalRoomCount) {
        // The int argument is boxed so PatchProxy can receive it. When PatchProxy reports support,
        // its list replaces the whole computation below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(totalRoomCount)},
                this, changeQuickRedirect, false, 21842, new Class[] { Integer.TYPE },
                List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<CtripPromotionSummaryEntity> ctripPromotionSummary = new ArrayList();
        // Reads the promotions from RoomInfo, not from this object's ctripPromotionPriceInfo
        // field. RoomInfo must be set before this method is called, because it is dereferenced
        // here without a null check.
        List<DayCtripPromotion> roomCtripPromotionList = this.RoomInfo.getCtripPromotions();
        if (roomCtripPromotionList != null && roomCtripPromotionList.size() > 0) {
            // Days are walked in list order, so a promotion seen on a later day decides where its
            // entry ends up and which tag, description, method and hidden flag it carries.
            for (int i = 0; i < roomCtripPromotionList.size(); i++) {
                DayCtripPromotion dayCtripPromotion = roomCtripPromotionList.get(i);
                // Null days, null or empty promotion lists, and null promotions are skipped
                // without adding anything.
                if (dayCtripPromotion != null) {
                    List<CtripPromotion> promotions = dayCtripPromotion.getPromotions();
                    if (promotions != null && promotions.size() > 0) {
                        for (int j = 0; j < promotions.size(); j++) {
                            CtripPromotion promotion = promotions.get(j);
                            if (promotion != null) {
                                // Merge with an existing summary of the same promotion, moving it to the end
                                CtripPromotionSummaryEntity summary = null;
                                // Each promotion id appears in the list at most once, so this
                                // backward scan finds at most one match.
                                int k = ctripPromotionSummary.size() - 1;
                                while (k >= 0) {
                                    CtripPromotionSummaryEntity summaryTarget = ctripPromotionSummary.get(k);
                                    if (promotion.getPromotionId() == summaryTarget.getPromotionId()) {
                                        // Taking the match out and adding it back at the end
                                        // orders the entries by last appearance. For example, day
                                        // one [A, B] and day two [A] give [B, A].
                                        ctripPromotionSummary.remove(summaryTarget);
                                        summary = summaryTarget;
                                        break;
                                    } else {
                                        k--;
                                    }
                                }
                                if (summary == null) {
                                    summary = new CtripPromotionSummaryEntity();
                                }
                                // Apart from the running discount total, every field below is
                                // overwritten on each occurrence, so the last day's values win.
                                summary.setPromotionId(promotion.getPromotionId());
                                // The addition name is preferred when HotelUtils.isValidString
                                // accepts it. Otherwise the plain promotion tag is used.
                                if (HotelUtils.isValidString(promotion.getCtripTagAdditionName())) {
                                    summary.setPromotionTag(promotion.getCtripTagAdditionName());
                                } else {
                                    summary.setPromotionTag(promotion.getPromotionTag());
                                }
                                summary.setPromotionDes(promotion.getPromotionDesc());
                                // Adds the day's discount times the room count. For one id
                                // discounted 10 on each of two days with totalRoomCount 2, the
                                // total goes from 20 to 40. A totalRoomCount of 0 still creates
                                // the entries, but their totals stay at 0.
                                summary.setSaleCostDiscountTotal(summary.getSaleCostDiscountTotal() + (promotion.getSalePrieDiscount() * ((double) totalRoomCount)));
                                summary.setPromotionMethod(promotion.getPromotionMethod());
                                summary.setHidden(promotion.isHidden());
                                // The entry is appended whether it is new or merged, so no null
                                // entry ever reaches the list.
                                ctripPromotionSummary.add(summary);
                            }
                        }
                    }
                }
            }
        }
        return ctripPromotionSummary;
    }

    /** The ticket form of a hotel-and-ticket product: delivery and letter info as filled in. */
    private com.alibaba.fastjson.JSONObject ticketInfo;

    public com.alibaba.fastjson.JSONObject getTicketInfo() {
        return ticketInfo;
    }

    public void setTicketInfo(com.alibaba.fastjson.JSONObject ticketInfo) {
        this.ticketInfo = ticketInfo;
    }
}
