/*
 * Carries a hotel booking submission and shapes it for fastjson: annotated getters name the JSON
 * keys, while fields marked serialize = false stay in memory and are not sent. Several getters
 * fill gaps before serializing, rebuilding a null Header and turning the arrival and leave
 * Calendars into date strings through Utils.toJSONDate. The constructor moves LeaveDate one day
 * forward after the field initializers have run. Derived helpers such as isUseCoupon,
 * getUsedCouponValue and getTotalPriceRmb read the selected coupons and RoomInfo. Methods that
 * call PatchProxy.proxy return the proxy's result instead of running their own body whenever it
 * reports isSupported.
 */
package com.velralio.entity.hotel;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.hotel.entity.CustomerInvoice;
import com.velralio.hotel.entity.ProductPromotionInfo;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Utils;
import com.velralio.entity.RequestHeader;
import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.utils.CalendarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class HotelOrderSubmitParam implements Serializable {
    /**
     * Codes that VouchSetType takes; they are 1, 2, 5 and 7, not a contiguous range, so a value
     * has to be compared against the named constants rather than checked by bounds.
     */
    public static final int VOUCHSET_TYPE_CREDITCARD = 1;

    public static final int VOUCHSET_TYPE_WEIXIN = 5;

    public static final int VOUCHSET_TYPE_ALIPAYCLIENT = 7;

    public static final int VOUCHSET_TYPE_UNION_ALIPAYWAP = 2;

    /**
     * Passed to each PatchProxy.proxy call in this class; the proxy result then decides whether a
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    public static final String TAG = "HotelOrderSubmitParam";

    /**
     * Built when the object is created, and rebuilt by getHeader if it has been set to null, so
     * the serialized request still carries a header after a caller clears it.
     */
    public RequestHeader Header = Utils.buildRequestHeader();

    /**
     * Primitive long, so an unset card number is written as 0 rather than left out.
     */
    public long CardNo = 0;

    /**
     * Kept out of the request JSON by serialize = false; the same holds for every other field
     * below marked this way, which stays in memory only.
     */
    @JSONField(serialize = false)
    public String CityName = "";

    public String HotelId = "";

    public String HotelName = "";

    public String RoomTypeId = "";

    public String RoomTypeName = "";

    public int RatePlanID = 0;

    /**
     * ArriveDate and LeaveDate both come from CalendarUtils.getCalendarInstance(); the constructor
     * then advances LeaveDate by one day.
     */
    public Calendar ArriveDate = CalendarUtils.getCalendarInstance();

    public Calendar LeaveDate = CalendarUtils.getCalendarInstance();

    /**
     * Defaults to one room; getTotalPriceRmb passes it to RoomInfo's price methods, so a value of
     * 0 goes straight into the computed total.
     */
    public int RoomCount = 1;

    /**
     * Sent through getGuestNames; it stays null unless a caller sets it.
     */
    public List<String> GuestNames;

    public String GuestType;

    public String ConnectorMobile;

    public String ConnectorName;

    public String ConnectorEmail;

    // / 客人到达时间（只有时间）最早
    public String ArriveTimeEarly;

    // / 客人到达时间（只有时间）最晚
    public String ArriveTimeLate;

    // / 客人备注
    public String NotesToHotel;

    public String NotesToElong;

    /**
     * TotalPrice, CashAmount and VouchMoney are returned as stored by their getters; none of them
     * is derived from RoomInfo here, and getTotalPriceRmb computes its total separately.
     */
    public double TotalPrice;

    public double CashAmount;

    public double VouchMoney;

    public String Currency;

    /**
     * Expected to hold one of the VOUCHSET_TYPE_* codes, but nothing in this class checks the
     * value.
     */
    public int VouchSetType;

    public CreditCardInfo CreditCard;

    public int CouponProductID;

    public String ReturnUrl;

    public String Subject;

    public String Body;

    public String CancelUrl;

    /**
     * Sent through isNeedInvoice; CustomerInvoice is sent on its own, so the flag and the invoice
     * object are not checked against each other.
     */
    public boolean IsNeedInvoice;

    public CustomerInvoice CustomerInvoice;

    /**
     * Not sent, but getTotalPriceRmb reads it without a null check, so it must be set before that
     * call.
     */
    @JSONField(serialize = false)
    public Room RoomInfo;

    @JSONField(serialize = false)
    public String CancelDescription;

    @JSONField(serialize = false)
    public boolean IsPrimeRoom;

    /**
     * Sent under the key HotelCoupon through getHotelCoupon, which returns this field.
     */
    public HotelCoupon UseCoupon;

    /**
     * Nights of the stay; only the full-cut branch of getTotalPriceRmb uses it, and the class
     * never derives it from ArriveDate and LeaveDate.
     */
    public int RoomNight;

    @JSONField(serialize = false)
    public int star;

    /**
     * 优惠券
     */
    public List<CouponItem> SelectedCoupons;

    public List<HongbaoItem> SelectedHongbaos;

    public String ticketDesc;

    public boolean IsAroundSale;

    @JSONField(serialize = false)
    public double Latitude;
    @JSONField(serialize = false)
    public double Longitude;

    /* 多入住人 */
    private boolean isAllowMorePsn = false;

    public String ExtendDespField;

    public int ExtendByteField;

    public String SupplierCardNo;

    @JSONField(serialize = false)
    public int promotionType;

    @JSONField(serialize = false)
    public int orderEntrance;

    public long OrderNo;

    /**
     * Compared with 1 by isPrepayRoom; any other value counts as not prepaid.
     */
    public int PayType;

    public HotelCoupon HotelHongbao;

    /**
     * Private, so it reaches JSON only through the annotated accessor pair bound to the key
     * IsFiveToOneHotel.
     */
    private boolean IsFiveToOneHotel = false;

    @JSONField(serialize = false)
    public String FiveToOneHotelDesc = "";

    public int IsBookingFromApartmentChannel;

    // 城市
    public String CityWhenBooking;

    public String DistanceFromHotelWhenBooking;

    /**
     * Every new object starts with 3; getAppType sends it under the key AppType.
     */
    public int AppType = 3;

    public String pageOpenEvent = AppConstants.hotelGeneralType;

    /**
     * 联系人手机号
     */
    @JSONField(name = "ConnectorMobile")
    public String getConnectorMobile() {
        // The connector getters return their fields under keys equal to the field names, with no
        // trimming or default value.
        return ConnectorMobile;
    }

    /**
     * 联系人姓名
     */
    @JSONField(name = "ConnectorName")
    public String getConnectorName() {
        return ConnectorName;
    }

    /**
     * 联系人邮箱
     */
    @JSONField(name = "ConnectorEmail")
    public String getConnectorEmail() {
        return ConnectorEmail;
    }

    /**
     * Publishes the UseCoupon field under the key HotelCoupon.
     */
    @JSONField(name = "HotelCoupon")
    public HotelCoupon getHotelCoupon() {
        return UseCoupon;
    }

    @JSONField(name = "NotesToElong")
    public String getNotesToElong() {
        return NotesToElong;
    }

    /**
     * 备注给酒店
     */
    @JSONField(name = "NotesToHotel")
    public String getNotesToHotel() {
        return NotesToHotel;
    }

    /**
     * 优惠券
     */
    @JSONField(name = "SelectedCoupons")
    public List<CouponItem> getSelectedCoupons() {
        return SelectedCoupons;
    }

    @JSONField(name = "VouchMoney")
    public double getVouchMoney() {
        return VouchMoney;
    }

    @JSONField(name = "VouchSetType")
    public int getVouchSetType() {
        return VouchSetType;
    }

    @JSONField(name = "CreditCard")
    public CreditCardInfo getCreditCard() {
        return CreditCard;
    }

    @JSONField(name = "Currency")
    public String getCurrency() {
        return Currency;
    }

    @JSONField(name = "PayType")
    public int getPayType() {
        return PayType;
    }

    /**
     * ExtendByteField
     */
    @JSONField(name = "ExtendByteField")
    public int getExtendByteField() {
        return ExtendByteField;
    }

    /**
     * ExtendDespField
     */
    @JSONField(name = "ExtendDespField")
    public String getExtendDespField() {
        return ExtendDespField;
    }

    /**
     * SupplierCardNo
     */
    @JSONField(name = "SupplierCardNo")
    public String getSupplierCardNo() {
        return SupplierCardNo;
    }

    /**
     * ReturnUrl
     */
    @JSONField(name = "ReturnUrl")
    public String getReturnUrl() {
        return ReturnUrl;
    }

    /**
     * Subject
     */
    @JSONField(name = "Subject")
    public String getSubject() {
        return Subject;
    }

    /**
     * Body
     */
    @JSONField(name = "Body")
    public String getBody() {
        return Body;
    }

    /**
     * CancelUrl
     */
    @JSONField(name = "CancelUrl")
    public String getCancelUrl() {
        return CancelUrl;
    }

    /**
     * CashAmount
     */
    @JSONField(name = "CashAmount")
    public double getCashAmount() {
        return CashAmount;
    }

    /**
     * IsNeedInvoice
     */
    @JSONField(name = "IsNeedInvoice")
    public boolean isNeedInvoice() {
        return IsNeedInvoice;
    }

    /**
     * CustomerInvoice
     */
    @JSONField(name = "CustomerInvoice")
    public CustomerInvoice getCustomerInvoice() {
        return CustomerInvoice;
    }

    /**
     * CouponProductID
     */
    @JSONField(name = "CouponProductID")
    public int getCouponProductID() {
        return CouponProductID;
    }

    @JSONField(name = "AppType")
    public int getAppType() {
        return AppType;
    }

    /**
     * Header
     */
    @JSONField(name = "Header")
    public RequestHeader getHeader() {
        // When the proxy reports isSupported, its result is returned and the null check below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8606, new Class[0],
                RequestHeader.class);
        if (result.isSupported) {
            return (RequestHeader) result.result;
        }
        // Rebuilding here keeps a cleared Header from producing a request without one, and stores
        // the new header back into the field.
        if (Header == null) {
            Header = Utils.buildRequestHeader();
        }
        return Header;
    }

    /**
     * ArriveDate
     */
    @JSONField(name = "ArriveDate")
    public String getArriveDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8607, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null ArriveDate is replaced by a fresh calendar instance and stored back, so this
        // getter can change the field.
        if (ArriveDate == null) {
            ArriveDate = CalendarUtils.getCalendarInstance();
        }
        // Written as the string from Utils.toJSONDate rather than as a Calendar object.
        return Utils.toJSONDate(ArriveDate);
    }

    /**
     * LeaveDate
     */
    @JSONField(name = "LeaveDate")
    public String getLeaveDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8608, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (LeaveDate == null) {
            // The fallback repeats the constructor's default: a fresh instance moved one day on,
            // stored back into the field before it is formatted.
            LeaveDate = CalendarUtils.getCalendarInstance();
            LeaveDate.add(Calendar.DAY_OF_MONTH, 1);
        }
        return Utils.toJSONDate(LeaveDate);
    }

    /**
     * CardNo
     */
    @JSONField(name = "CardNo")
    public long getCardNo() {
        return CardNo;
    }

    /**
     * HotelId
     */
    @JSONField(name = "HotelId")
    public String getHotelId() {
        return HotelId;
    }

    /**
     * RoomTypeId
     */
    @JSONField(name = "RoomTypeId")
    public String getRoomTypeId() {
        return RoomTypeId;
    }

    /**
     * RatePlanID
     */
    @JSONField(name = "RatePlanID")
    public int getRatePlanID() {
        return RatePlanID;
    }

    /**
     * ArriveTimeLate
     */
    @JSONField(name = "ArriveTimeLate")
    public String getArriveTimeLate() {
        return ArriveTimeLate;
    }

    /**
     * ArriveTimeEarly
     */
    @JSONField(name = "ArriveTimeEarly")
    public String getArriveTimeEarly() {
        return ArriveTimeEarly;
    }

    /**
     * TotalPrice
     */
    @JSONField(name = "TotalPrice")
    public double getTotalPrice() {
        return TotalPrice;
    }

    /**
     * RoomCount
     */
    @JSONField(name = "RoomCount")
    public int getRoomCount() {
        return RoomCount;
    }

    /**
     * GuestNames
     */
    @JSONField(name = "GuestNames")
    public List<String> getGuestNames() {
        return GuestNames;
    }

    /**
     * GuestType
     */
    @JSONField(name = "GuestType")
    public String getGuestType() {
        return GuestType;
    }

    /**
     * 第一张已选优惠券是否有面值
     */
    @JSONField(serialize = false)
    public boolean isUseCoupon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8609, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checks only the first selected coupon: coupon values [0, 50] give false and [30, 0] give
        // true; serialize = false keeps this derived flag out of the JSON.
        return (SelectedCoupons != null && SelectedCoupons.size() > 0 && SelectedCoupons
                .get(0).CouponValue > 0);
    }

    @JSONField(serialize = false)
    public boolean isPrepayRoom() {
        // Derived from PayType and kept out of the JSON; it is true only when PayType is 1.
        return PayType == 1;
    }

    @JSONField(serialize = false)
    public int getUsedCouponValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8610, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Goes through isUseCoupon, so a null or empty list, or a first coupon worth 0 or less,
        // yields 0; with values [30, 50] the result is 30, not the sum.
        if (isUseCoupon()) {
            return SelectedCoupons.get(0).CouponValue;
        }
        return 0;

    }

    /**
     * The getter and setter share the key HotelHongbao, so the value is written and read under one
     * name; the accessor pairs that follow use the same pattern.
     */
    @JSONField(name = "HotelHongbao")
    public HotelCoupon getHotelHongbao() {
        return HotelHongbao;
    }

    @JSONField(name = "HotelHongbao")
    public void setHotelHongbao(HotelCoupon hotelHongbao) {
        HotelHongbao = hotelHongbao;
    }

    @JSONField(name = "IsFiveToOneHotel")
    public boolean IsFiveToOneHotel() {
        return IsFiveToOneHotel;
    }

    @JSONField(name = "IsFiveToOneHotel")
    public void setIsFiveToOneHotel(boolean pIsFiveToOneHotel) {
        IsFiveToOneHotel = pIsFiveToOneHotel;
    }

    @JSONField(name = "CityWhenBooking")
    public String getCityWhenBooking() {
        return CityWhenBooking;
    }

    @JSONField(name = "CityWhenBooking")
    public void setCityWhenBooking(String cityWhenBooking) {
        CityWhenBooking = cityWhenBooking;
    }

    @JSONField(name = "DistanceFromHotelWhenBooking")
    public String getDistanceFromHotelWhenBooking() {
        return DistanceFromHotelWhenBooking;
    }

    @JSONField(name = "DistanceFromHotelWhenBooking")
    public void setDistanceFromHotelWhenBooking(String distanceFromHotelWhenBooking) {
        DistanceFromHotelWhenBooking = distanceFromHotelWhenBooking;
    }

    /**
     * Exposes the private isAllowMorePsn flag, false by default, under the key IsAllowMorePsn.
     */
    @JSONField(name = "IsAllowMorePsn")
    public boolean isAllowMorePsn() {
        return isAllowMorePsn;
    }

    @JSONField(name = "IsAllowMorePsn")
    public void setIsAllowMorePsn(boolean pAllowMorePsn) {
        isAllowMorePsn = pAllowMorePsn;
    }

    /**
     * Accessors for the FullCutPromotion field declared further down, both bound to the key
     * FullCutPromotion.
     */
    @JSONField(name = "FullCutPromotion")
    public void setFullCutProductPromotionInfo(ProductPromotionInfo fullCut) {
        FullCutPromotion = fullCut;
    }

    @JSONField(name = "FullCutPromotion")
    public ProductPromotionInfo getFullCutProductPromotionInfo() {
        return FullCutPromotion;
    }

    /**
     * hotelDiscount and selectedhotelDiscounts keep their lowercase names as JSON keys through
     * their annotated accessors.
     */
    public HotelDiscount hotelDiscount;

    @JSONField(name = "hotelDiscount")
    public void setHotelDiscount(HotelDiscount hotelDiscount) {
        this.hotelDiscount = hotelDiscount;
    }

    @JSONField(name = "hotelDiscount")
    public HotelDiscount getHotelDiscount() {
        return hotelDiscount;
    }

    public List<HotelDiscountItem> selectedhotelDiscounts;

    @JSONField(name = "selectedhotelDiscounts")
    public void setSelectedhotelDiscounts(List<HotelDiscountItem> params) {
        selectedhotelDiscounts = params;
    }

    @JSONField(name = "selectedhotelDiscounts")
    public List<HotelDiscountItem> getSelectedhotelDiscounts() {
        return this.selectedhotelDiscounts;
    }

    @JSONField(name = "IsAroundSale")
    public boolean isIsAroundSale() {
        return IsAroundSale;
    }

    public HotelOrderSubmitParam() {
        // Field initializers run before this body, so LeaveDate is already a calendar here; moving
        // it on a day gives a new object a one-day stay as long as both initial calendars match.
        LeaveDate.add(Calendar.DAY_OF_MONTH, 1);
    }

    public ProductPromotionInfo FullCutPromotion;

    /**
     * TraceIdForOrder and IsNeedForceCreateRepeatOrder are private with unannotated accessors, so
     * their JSON keys follow fastjson's default naming of those accessors.
     */
    private String TraceIdForOrder;

    private boolean IsNeedForceCreateRepeatOrder;

    public String getTraceIdForOrder() {
        return TraceIdForOrder;
    }

    public void setTraceIdForOrder(String traceIdForOrder) {
        TraceIdForOrder = traceIdForOrder;
    }

    public boolean isIsNeedForceCreateRepeatOrder() {
        return IsNeedForceCreateRepeatOrder;
    }

    public void setIsNeedForceCreateRepeatOrder(boolean isNeedForceCreateRepeatOrder) {
        IsNeedForceCreateRepeatOrder = isNeedForceCreateRepeatOrder;
    }

    public double getTotalPriceRmb() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8611, new Class[0],
                double.class);
        if (result.isSupported) {
            return (Double) result.result;
        }
        double totalPriceRmb;
        // Full-cut rooms are priced by room count and nights through getFullCutRoomTotalPriceRmb;
        // other rooms use getRoomTotalPriceRmb with the room count alone, so RoomNight has no
        // effect there.
        if (RoomInfo.isFullCutRoom()) {
            totalPriceRmb = RoomInfo.getFullCutRoomTotalPriceRmb(RoomCount, RoomNight);
        } else {
            totalPriceRmb = RoomInfo.getRoomTotalPriceRmb(RoomCount);
        }

        return totalPriceRmb;
    }

}
