/*
 * Holds one bookable rate product of a hotel room type, filled from and written back to JSON
 * through fastjson, with each setter and getter mapped to a server key by its JSONField name.
 * Methods marked serialize=false are derived views and stay out of the JSON output. Tag checks
 * scan Tags for an available entry with one of the PRODUCTTAG ids. Price helpers multiply
 * PriceInfo amounts by room count and round to two decimals. Guarantee logic combines PayType,
 * vouchSet and HoldingTimeOptions, so those must be populated before the guarantee methods are
 * asked.
 */
package com.velralio.entity.hotel;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.PrepayRule;
import com.velralio.hotel.entity.PriceInfo;
import com.velralio.hotel.entity.ProductPromotionInfo;
import com.velralio.hotel.entity.ProductTagInfo;
import com.velralio.hotel.entity.RoomAdditionInfo;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.VouchSet;
import com.dp.android.elong.Utils;
import com.velralio.utils.MathUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：房型信息
 */
public class Room implements Serializable {
    //发票方式
    public static final int INVOICE_MODE_ELONG = 1;
    public static final int INVOICE_MODE_HOTEL = 2;
    public static final long serialVersionUID = 1L;
    /**
     * Ids compared with ProductTagInfo.getId() by the tag checks and by the struck-through price
     * methods near the end of the class.
     */
    public static final int PRODUCTTAG_PHONEONLY = 1;
    public static final int PRODUCTTAG_LASTMINUTE = 2;
    public static final int PRODUCTTAG_LONGCUI = 3;
    public static final int PRODUCTTAG_GIFT = 4;
    public static final int PRODUCTTAG_AROUNDPRICE = 5;
    public static final int PRODUCTTAG_TIMELIMIT = 6;
    public static final int PRODUCTTAG_FASTBOOK = 7;
    public static final int PRODUCTTAG_HALFPRICE = 8;
    public static final int PRODUCTTAG_FULLCUT = 9;
    /**
     * Values of PayType; isPrepayRoom and both guarantee-money methods test only PAYTYPE_PREPAY.
     */
    public static final int PAYTYPE_PAYATHOTEL = 0;
    public static final int PAYTYPE_PREPAY = 1;
    public int CancelType;
    public String ImmediatelyPrompt;
    public int InvoiceMode;
    public boolean IsAvailable;
    public boolean IsOnTimeConfirm;
    public int MemberLevel;
    public int MinCheckinRooms;
    public int MinStocks;
    public boolean NeedEnName;
    public int PayType;
    public List<PrepayRule> PrepayRules;
    public PriceInfo PriceInfo;
    public String ProductId;
    public List<ProductPromotionInfo> Promotions;
    public int RatePlanId;
    public String RoomId;
    public String RpId;
    public List<ProductTagInfo> Tags;
    public VouchAddedInfo VouchAdded;
    /**
     * A null vouchSet means no guarantee rule: needVouch, isNoContidionVouch and isRoomCountVouch
     * then return false, and the guarantee-money methods return 0.0 unless the room is prepaid.
     */
    public VouchSet vouchSet;
    /**
     * needVouch looks only at the first item, while the guarantee-money methods read the item at
     * the caller's zero-based index.
     */
    public List<HoldingTimeItem> HoldingTimeOptions;
    public String SHotelID;
    /**
     * Starts at 0 and stays 0 when the JSON carries no OnTimeConfirmAmount key.
     */
    public int OnTimeConfirmAmount = 0;
    public List<String> prePayNoConfirm;
    private FullCutDesc fullCutDesc;
    private boolean Visible;
    private boolean isFullCutRoom;
    private String fullCutRoomTag;
    private int discountPercent;
    /**
     * Kept out of JSON output and not filled from the product JSON; it is set through
     * setRoomGroupInfo, and getRoomBedType reads it.
     */
    @JSONField(serialize = false)
    private RoomGroupInfo roomGroupInfo;
    private String ProductName;

    /**
     * 是否可直接预订
     *
     * @return
     */
    @JSONField(name = "prePayNoConfirm")
    public List<String> getPrePayNoConfirm() {
        return prePayNoConfirm;
    }

    /**
     * 是否可直接预订
     *
     * @param prePayNoConfirm
     */
    @JSONField(name = "prePayNoConfirm")
    public void setPrePayNoConfirm(List<String> prePayNoConfirm) {
        this.prePayNoConfirm = prePayNoConfirm;
    }

    /**
     * 该房型是否可见，true为可见
     *
     * @return
     */
    @JSONField(name = "Visible")
    public boolean isVisible() {
        return Visible;
    }

    /**
     * 该房型是否可见，true为可见
     *
     * @param visible
     */
    @JSONField(name = "Visible")
    public void setVisible(boolean visible) {
        Visible = visible;
    }

    /**
     * 首晚半价房型标识
     *
     * @return
     */
    @JSONField(name = "FirstTimeHalfTag")
    public String getFirstTimeHalfTag() {
        return firstTimeHalfTag;
    }

    /**
     * Reads and writes firstTimeHalfTag, which is declared further down next to isFirstTimeHalf.
     */
    @JSONField(name = "FirstTimeHalfTag")
    public void setFirstTimeHalfTag(String firstTimeHalfTag) {
        this.firstTimeHalfTag = firstTimeHalfTag;
    }

    public String getImmediatelyPrompt() {
        return ImmediatelyPrompt;
    }

    @JSONField(name = "ImmediatelyPrompt")
    public void setImmediatelyPrompt(String immediatelyPrompt) {
        this.ImmediatelyPrompt = immediatelyPrompt;
    }

    public int getOnTimeConfirmAmount() {
        return OnTimeConfirmAmount;
    }

    @JSONField(name = "OnTimeConfirmAmount")
    public void setOnTimeConfirmAmount(int onTimeConfirmAmount) {
        this.OnTimeConfirmAmount = onTimeConfirmAmount;
    }

    /**
     * 是否全能立减房型
     *
     * @return
     */
    @JSONField(name = "IsFullCutRoom")
    public boolean isFullCutRoom() {
        return isFullCutRoom;
    }

    @JSONField(name = "IsFullCutRoom")
    public void setFullCutRoom(boolean fullCutRoom) {
        isFullCutRoom = fullCutRoom;
    }

    /**
     * 全能立减标签
     *
     * @return
     */
    @JSONField(name = "FullCutRoomTag")
    public String getFullCutRoomTag() {
        return fullCutRoomTag;
    }

    @JSONField(name = "FullCutRoomTag")
    public void setFullCutRoomTag(String fullCutRoomTag) {
        this.fullCutRoomTag = fullCutRoomTag;
    }

    /**
     * 全能立减使用说明
     *
     * @return
     */
    @JSONField(name = "FullCutDesc")
    public FullCutDesc getFullCutDesc() {
        return fullCutDesc;
    }

    @JSONField(name = "FullCutDesc")
    public void setFullCutDesc(FullCutDesc fullCutDesc) {
        this.fullCutDesc = fullCutDesc;
    }

    /**
     * 折扣百分比
     *
     * @return
     */
    @JSONField(name = "DiscountPercent")
    public int getDiscountPercent() {
        return discountPercent;
    }

    @JSONField(name = "DiscountPercent")
    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    /**
     * Backing fields for the FirstTimeHalfTag and IsFirstTimeHalf keys, declared after their
     * accessors.
     */
    private String firstTimeHalfTag;
    private boolean isFirstTimeHalf;

    @JSONField(name = "IsFirstTimeHalf")
    public boolean isFirstTimeHalf() {
        return isFirstTimeHalf;
    }

    @JSONField(name = "IsFirstTimeHalf")
    public void setFirstTimeHalf(boolean firstTimeHalf) {
        isFirstTimeHalf = firstTimeHalf;
    }

    /**
     * RatePlanId and CancelType have setters but no getters in this class; their values are
     * reachable through the public fields.
     */
    @JSONField(name = "RatePlanId")
    public void setRatePlanId(int ratePlanId) {
        this.RatePlanId = ratePlanId;
    }

    @JSONField(name = "CancelType")
    public void setCancelType(int cancelType) {
        this.CancelType = cancelType;
    }

    @JSONField(name = "HoldingTimeOptions")
    public List<HoldingTimeItem> getHoldingTimeOptions() {
        return HoldingTimeOptions;
    }

    @JSONField(name = "HoldingTimeOptions")
    public void setHoldingTimeOptions(List<HoldingTimeItem> holdingTimeOptions) {
        HoldingTimeOptions = holdingTimeOptions;
    }

    @JSONField(name = "InvoiceMode")
    public int getInvoiceMode() {
        return InvoiceMode;
    }

    @JSONField(name = "InvoiceMode")
    public void setInvoiceMode(int invoiceMode) {
        this.InvoiceMode = invoiceMode;
    }

    /**
     * Only the raw flag; isRoomAvailable adds the MinCheckinRooms range check on top of it.
     */
    @JSONField(name = "IsAvailable")
    public boolean getIsAvailable() {
        return IsAvailable;
    }

    @JSONField(name = "IsAvailable")
    public void setIsAvailable(boolean isAvailable) {
        IsAvailable = isAvailable;
    }

    @JSONField(name = "MemberLevel")
    public int getMemberLevel() {
        return MemberLevel;
    }

    @JSONField(name = "MemberLevel")
    public void setMemberLevel(int memberLevel) {
        this.MemberLevel = memberLevel;
    }

    @JSONField(name = "MinStocks")
    public int getMinStocks() {
        return MinStocks;
    }

    @JSONField(name = "MinStocks")
    public void setMinStocks(int minStocks) {
        this.MinStocks = minStocks;
    }

    @JSONField(name = "NeedEnName")
    public boolean getNeedEnName() {
        return NeedEnName;
    }

    @JSONField(name = "NeedEnName")
    public void setNeedEnName(boolean needEnName) {
        this.NeedEnName = needEnName;
    }

    @JSONField(name = "PayType")
    public int getPayType() {
        return PayType;
    }

    @JSONField(name = "PayType")
    public void setPayType(int payType) {
        this.PayType = payType;
    }

    @JSONField(name = "PrepayRules")
    public List<PrepayRule> getPrepayRules() {
        return PrepayRules;
    }

    @JSONField(name = "PrepayRules")
    public void setPrepayRules(List<PrepayRule> prepayRules) {
        PrepayRules = prepayRules;
    }

    @JSONField(name = "PriceInfo")
    public PriceInfo getPriceInfo() {
        return PriceInfo;
    }

    @JSONField(name = "PriceInfo")
    public void setPriceInfo(PriceInfo priceInfo) {
        PriceInfo = priceInfo;
    }

    @JSONField(name = "ProductId")
    public String getProductId() {
        return ProductId;
    }

    @JSONField(name = "ProductId")
    public void setProductId(String productId) {
        ProductId = productId;
    }

    @JSONField(name = "Promotions")
    public List<ProductPromotionInfo> getPromotions() {
        return Promotions;
    }

    @JSONField(name = "Promotions")
    public void setPromotions(List<ProductPromotionInfo> promotions) {
        Promotions = promotions;
    }

    @JSONField(name = "RoomId")
    public String getRoomId() {
        return RoomId;
    }

    @JSONField(name = "RoomId")
    public void setRoomId(String roomId) {
        RoomId = roomId;
    }

    @JSONField(name = "RpId")
    public String getRpId() {
        return RpId;
    }

    @JSONField(name = "RpId")
    public void setRpId(String rpId) {
        RpId = rpId;
    }

    @JSONField(name = "Tags")
    public List<ProductTagInfo> getTags() {
        return Tags;
    }

    @JSONField(name = "Tags")
    public void setTags(List<ProductTagInfo> tags) {
        Tags = tags;
    }

    @JSONField(name = "VouchAdded")
    public VouchAddedInfo getVouchAdded() {
        return VouchAdded;
    }

    @JSONField(name = "VouchAdded")
    public void setVouchAdded(VouchAddedInfo vouchAdded) {
        VouchAdded = vouchAdded;
    }

    @JSONField(name = "VouchSet")
    public VouchSet getVouchSet() {
        return vouchSet;
    }

    @JSONField(name = "VouchSet")
    public void setVouchSet(VouchSet vouchSet) {
        this.vouchSet = vouchSet;
    }

    /**
     * The JSON key spells MinCheckInRooms with a capital I, unlike the field, so these annotations
     * map that key onto the field.
     */
    @JSONField(name = "MinCheckInRooms")
    public int getMinCheckinRooms() {
        return MinCheckinRooms;
    }

    @JSONField(name = "MinCheckInRooms")
    public void setMinCheckinRooms(int minCheckinRooms) {
        this.MinCheckinRooms = minCheckinRooms;
    }

    @JSONField(name = "SHotelID")
    public void setSHotelID(String SHotelID) {
        this.SHotelID = SHotelID;
    }

    /**
     * Converts a price to the display currency as an int. When needExchang is true the price is
     * multiplied by PriceInfo's exchange rate. Math.rint rounds half to even, so 100 at rate 6.5
     * gives 650.0, and 10.5 with no exchange gives 10.0. Utils.convertToDoubleAndThenToInteger
     * then turns the result into an int.
     */
    @JSONField(serialize = false)
    public int getPriceAfterExchange(double price) {
        return Utils.convertToDoubleAndThenToInteger(Math.rint(needExchang() ? price
                * PriceInfo.getExchangeRate() : price));
    }

    /**
     * 是否是电话独家房型
     *
     * @return
     */
    @JSONField(serialize = false)
    public boolean isIsPhoneOnly() {
        boolean value = false;
        // Returns true at the first tag that is both available and carries the phone-only id. A
        // tag with that id that is not available is ignored. The boolean tag checks below repeat
        // this scan with their own id.
        for (ProductTagInfo tag : getTags()) {
            if (tag.isAvailable() && tag.getId() == PRODUCTTAG_PHONEONLY) {
                value = true;
                break;
            }
        }

        return value;
    }

    /**
     * 是否是限时抢房型
     *
     * @return
     */
    @JSONField(serialize = false)
    public boolean isIsLastMinutesRoom() {
        boolean value = false;
        for (ProductTagInfo tag : getTags()) {
            if (tag.isAvailable() && tag.getId() == PRODUCTTAG_LASTMINUTE) {
                value = true;
                break;
            }
        }

        return value;
    }

    /**
     * 是否是连住优惠房型
     *
     * @return
     */
    @JSONField(serialize = false)
    public boolean isLongCui() {
        boolean value = false;
        for (ProductTagInfo tag : getTags()) {
            if (tag.isAvailable() && tag.getId() == PRODUCTTAG_LONGCUI) {
                value = true;
                break;
            }
        }

        return value;
    }

    /**
     * 返回赠品的描述
     *
     * @return
     */
    @JSONField(serialize = false)
    public String getGiftDescription() {
        String description = null;
        // Available gift tags with an empty description are skipped and the scan goes on. The
        // first non-empty description wins, and null comes back when none qualifies.
        for (ProductTagInfo tag : getTags()) {
            if (tag.isAvailable() && tag.getId() == PRODUCTTAG_GIFT) {
                if (!TextUtils.isEmpty(tag.getDescription())) {
                    description = tag.getDescription();
                    break;
                }
            }
        }

        return description;
    }

    /**
     * 是否是限时优惠房型
     *
     * @return
     */
    @JSONField(serialize = false)
    public boolean isIsTimeLimit() {
        boolean value = false;
        for (ProductTagInfo tag : getTags()) {
            if (tag.isAvailable() && tag.getId() == PRODUCTTAG_TIMELIMIT) {
                value = true;
                break;
            }
        }

        return value;
    }


    /**
     * 当地最低价房型
     *
     * @return
     */
    @JSONField(serialize = false)
    public boolean isAroundSale() {
        boolean value = false;
        for (ProductTagInfo tag : getTags()) {
            if (tag.isAvailable() && tag.getId() == PRODUCTTAG_AROUNDPRICE) {
                value = true;
                break;
            }
        }

        return value;
    }

    /**
     * 是否是即订即住房型
     *
     * @return
     */
    @JSONField(serialize = false)
    public boolean isIsOnTimeConfirm() {
        // Derived from the FASTBOOK tag only; the IsOnTimeConfirm field is not consulted here.
        boolean value = false;
        for (ProductTagInfo tag : getTags()) {
            if (tag.isAvailable() && tag.getId() == PRODUCTTAG_FASTBOOK) {
                value = true;
                break;
            }
        }

        return value;
    }

    /**
     * 是否需要预付
     *
     * @return
     */
    @JSONField(serialize = false)
    public boolean isPrepayRoom() {
        // Any PayType other than PAYTYPE_PREPAY counts as not prepaid, including
        // PAYTYPE_PAYATHOTEL and unknown values.
        return PayType == PAYTYPE_PREPAY;
    }

    /**
     * 判断是否需要担保
     *
     * @return
     */
    @JSONField(serialize = false)
    public boolean needVouch() {

        if (vouchSet == null) {
            return false;
        }

        // With neither the room-count nor the arrival-time condition set, a guarantee is required
        // unconditionally. isNoContidionVouch tests the same case.
        if (vouchSet.IsRoomCountVouch == false && vouchSet.IsArriveTimeVouch == false) {
            return true;
        }


        // Needs a guarantee here only when the threshold RoomCount is 1 or less, so every booking
        // reaches it. With RoomCount 3 this branch returns nothing and control moves on to the
        // arrival-time check.
        if (vouchSet.IsRoomCountVouch == true) {
            if (1 >= vouchSet.RoomCount) {
                return true;
            }
        }

        if (vouchSet.IsArriveTimeVouch == true) {
            // With no holding-time options there is no arrival time to judge, so no guarantee is
            // reported. getVouchMoneyByArriveTime charges the full total in the same situation.
            if (HoldingTimeOptions == null || HoldingTimeOptions.size() < 1) {
                return false;
            }

            // Only the first holding-time option decides, whatever arrival time the user later
            // picks. The guarantee-money methods read the option at the chosen index instead.
            HoldingTimeItem item = HoldingTimeOptions.get(0);
            if (item.NeedVouch == true) {
                return true;
            } else {
                return false;
            }
        }


        return false;
    }

    /**
     * 根据预订房间数计算房型首日价格
     *
     * @param roomCount
     * @return
     */
    @JSONField(serialize = false)
    public double getRoomFirstDayPrice(int roomCount) {
        // MathUtils.round reduces floating-point products to two decimals: 33.333 per room for 3
        // rooms is 99.999 before rounding and 100.0 after.
        double price = PriceInfo.FirstDayPrice * roomCount;
        // 传二个参数：一个是需要四舍五入的数字；一个是精确到小数点后的位数
        return MathUtils.round(price, 2);
    }

    /**
     * 根据预订房间数计算房间价格总价
     *
     * @param roomCount
     * @return
     */
    @JSONField(serialize = false)
    public double getRoomTotalPrice(int roomCount) {
        double price = PriceInfo.TotalPrice * roomCount;
        // 传二个参数：一个是需要四舍五入的数字；一个是精确到小数点后的位数
        return MathUtils.round(price, 2);
    }

    /**
     * 根据预订房间数计算房间价格总价RMB
     *
     * @param roomCount
     * @return
     */
    @JSONField(serialize = false)
    public double getRoomTotalPriceRmb(int roomCount) {
        double price = PriceInfo.TotalPriceRmb * roomCount;
        // 传二个参数：一个是需要四舍五入的数字；一个是精确到小数点后的位数
        return MathUtils.round(price, 2);
    }

    /**
     * 根据预订房间数，预订天数 全能立减房的总金额
     *
     * @param roomCount
     * @param dayCount
     * @return
     */
    @JSONField(serialize = false)
    public double getFullCutRoomTotalPriceRmb(int roomCount, int dayCount) {
        // Multiplies by both room count and night count, unlike getFullCutRoomOriginalPriceRmb,
        // which multiplies by rooms only. For example, 150 with 2 rooms and 3 nights gives 900.0.
        double price = PriceInfo.AveragePriceSubTotal * roomCount * dayCount;
        return MathUtils.round(price, 2);
    }

    /**
     * 根据预订房间数计算全能立减房的原价
     *
     * @param roomCount
     * @return
     */
    @JSONField(serialize = false)
    public double getFullCutRoomOriginalPriceRmb(int roomCount) {
        // 这里房间总数不能乘以天次 只乘以房间数量
        double price = PriceInfo.getOriginalPriceRmb() * roomCount;
        return MathUtils.round(price, 2);
    }

    /**
     * 直接根据预订的房间数计算
     *
     * @param holdingTimeIndex 下标从0开始
     * @param roomCount
     * @return 担保金额
     */
    @JSONField(serialize = false)
    public double getVouchMoneyByArriveTime(int holdingTimeIndex, int roomCount) {
        // Prepay is checked before vouchSet, so a prepaid room returns its full total even when
        // vouchSet is null.
        if (PayType == PAYTYPE_PREPAY) {
            return getRoomTotalPrice(roomCount);
        }

        if (vouchSet == null) {
            return 0.0;
        }

        // For an unconditional guarantee, VouchMoneyType 1 charges the first night and 2 charges
        // the whole stay. Any other type falls past the checks below, which need a flag set, and
        // ends at 0.0.
        if (vouchSet.IsRoomCountVouch == false && vouchSet.IsArriveTimeVouch == false) {
            if (vouchSet.VouchMoneyType == 1) {
                return getRoomFirstDayPrice(roomCount);
            } else if (vouchSet.VouchMoneyType == 2) {
                return getRoomTotalPrice(roomCount);
            }
        }

        // 是否满足最低预定房间数
        if (vouchSet.IsRoomCountVouch == true) {
            // Reaching the room-count threshold charges the full total whatever VouchMoneyType
            // says. With RoomCount 3, booking 3 rooms returns the total, while 2 rooms moves on to
            // the arrival-time check.
            if (roomCount >= vouchSet.RoomCount) {
                return getRoomTotalPrice(roomCount);
            }
        }

        // 是否满足在选择的到店时间之后
        if (vouchSet.IsArriveTimeVouch == true) {

            // With an arrival-time rule but no options to choose from, the whole stay is charged.
            if (HoldingTimeOptions == null || HoldingTimeOptions.size() < 1) {
                return getRoomTotalPrice(roomCount);
            }

            // holdingTimeIndex is the zero-based position of the arrival time the user picked, so
            // it must lie within HoldingTimeOptions.
            HoldingTimeItem item = HoldingTimeOptions.get(holdingTimeIndex);
            // A chosen time without NeedVouch, or a VouchMoneyType other than 1 or 2, drops
            // through to 0.0.
            if (item.NeedVouch == true) {
                if (vouchSet.VouchMoneyType == 1) {
                    return getRoomFirstDayPrice(roomCount);
                } else if (vouchSet.VouchMoneyType == 2) {
                    return getRoomTotalPrice(roomCount);
                }
            }
        }

        // Reached when no condition applies, meaning no guarantee money is due.
        return 0.0;
    }

    /**
     * 根据人民币计算
     *
     * @param holdingTimeIndex
     * @param roomCount
     * @return
     */
    @JSONField(serialize = false)
    public double getVouchMoneyRmbByArriveTime(int holdingTimeIndex, int roomCount) {
        // Mirrors getVouchMoneyByArriveTime branch for branch but uses the RMB amounts of
        // PriceInfo, so changes to one method usually need the same change in the other.
        if (PayType == PAYTYPE_PREPAY) {
            return getRoomTotalPriceRmb(roomCount);
        }

        if (vouchSet == null) {
            return 0.0;
        }

        if (vouchSet.IsRoomCountVouch == false && vouchSet.IsArriveTimeVouch == false) {
            if (vouchSet.VouchMoneyType == 1) {
                // There is no RMB first-night helper, so FirstDayPriceRmb is multiplied and
                // rounded inline, the same way getRoomFirstDayPrice does it.
                double price = PriceInfo.FirstDayPriceRmb * roomCount;
                return MathUtils.round(price, 2);
            } else if (vouchSet.VouchMoneyType == 2) {
                return getRoomTotalPriceRmb(roomCount);
            }
        }

        // 是否满足最低预定房间数
        if (vouchSet.IsRoomCountVouch == true) {
            if (roomCount >= vouchSet.RoomCount) {
                return getRoomTotalPriceRmb(roomCount);
            }
        }

        // 是否满足在选择的到店时间之后
        if (vouchSet.IsArriveTimeVouch == true) {

            if (HoldingTimeOptions == null || HoldingTimeOptions.size() < 1) {
                return getRoomTotalPriceRmb(roomCount);
            }

            HoldingTimeItem item = HoldingTimeOptions.get(holdingTimeIndex);
            if (item.NeedVouch == true) {
                if (vouchSet.VouchMoneyType == 1) {
                    double price = PriceInfo.FirstDayPriceRmb * roomCount;
                    return MathUtils.round(price, 2);
                } else if (vouchSet.VouchMoneyType == 2) {
                    return getRoomTotalPriceRmb(roomCount);
                }
            }
        }

        return 0.0;
    }

    /**
     * 在（任意时间，任意房间数的时候）都需要担保
     *
     * @return
     */
    @JSONField(serialize = false)
    public boolean isNoContidionVouch() {

        if (vouchSet == null) {
            return false;
        }

        // True only when a guarantee rule exists and carries neither the arrival-time nor the
        // room-count condition.
        if (!vouchSet.IsArriveTimeVouch && !vouchSet.IsRoomCountVouch) {
            return true;
        } else {
            return false;
        }


    }

    /**
     * 是否需要担保根据房间数判断
     *
     * @param roomCount
     * @return
     */
    @JSONField(serialize = false)
    public boolean isRoomCountVouch(int roomCount) {
        if (vouchSet == null) {
            return false;
        }

        // Uses the same greater-or-equal threshold as the guarantee-money methods. With RoomCount
        // 2, one room returns false and two rooms return true.
        if (vouchSet.IsRoomCountVouch == true && (roomCount >= vouchSet.RoomCount)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 返回这个房间是否可用
     *
     * @return
     */
    @JSONField(serialize = false)
    public boolean isRoomAvailable() {
        // A room counts as available only when flagged available and its minimum check-in rooms is
        // between 1 and 10. A value of 0 or 11 makes it unavailable even with IsAvailable set.
        if (IsAvailable) {
            if (MinCheckinRooms > 0 && MinCheckinRooms <= 10) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回这个房间是否可以选择优惠券
     *
     * @return
     */
    @JSONField(serialize = false)
    public boolean canUseCoupon() {
        // getCoupon returns null in this class, so this is false unless getCoupon is overridden.
        if (getCoupon() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否需要汇率转换
     *
     * @return
     */
    @JSONField(serialize = false)
    public boolean needExchang() {
        // Conversion applies only for a non-null currency other than "RMB" with a positive rate.
        // "USD" at 7.1 needs conversion, while "RMB", a null currency or a rate of 0 does not.
        // PriceInfo itself must be set.
        if (PriceInfo.getCurrency() != null && !"RMB".equals(PriceInfo.getCurrency())
                && PriceInfo.getExchangeRate() > 0)
            return true;
        else
            return false;
    }


    /**
     * 返回这个房间的床型
     *
     * @return
     */
    @JSONField(serialize = false)
    public String getRoomBedType() {
        // Needs roomGroupInfo to be set first. Null entries are skipped, and the Content of the
        // first entry keyed "bed" is returned. A missing list, an empty list or no bed entry gives
        // "".
        List<RoomAdditionInfo> additionlist = getRoomGroupInfo().getAdditionInfoList();
        if (additionlist == null || additionlist.size() == 0) {
            return "";
        }
        for (RoomAdditionInfo item : additionlist) {
            if (item != null) {
                if ("bed".equals(item.Key)) {
                    return item.Content;
                }
            }
        }
        return "";
    }

    /**
     * 返回这个房间的按照房型分类的数据rommgroup
     *
     * @return
     */
    @JSONField(serialize = false)
    public RoomGroupInfo getRoomGroupInfo() {
        return roomGroupInfo;
    }

    /**
     * 设置这个房间的按照房型分类的数据rommgroup
     *
     * @param roomGroupInfo
     */
    @JSONField(serialize = false)
    public void setRoomGroupInfo(RoomGroupInfo roomGroupInfo) {
        this.roomGroupInfo = roomGroupInfo;
    }

    /**
     * 返回此房间是否是返现
     *
     * @return boolean
     */
    public boolean isFanxian() {
        // Always false in this class; isLijian below behaves the same.
        return false;
    }

    /**
     * 返回此房间是否是立减
     *
     * @return boolean
     */
    public boolean isLijian() {
        return false;
    }

    /**
     * This method and the coupon, first-night discount and red-packet getters below all return
     * null in this class.
     */
    @JSONField(serialize = false)
    public ProductPromotionInfo getProductPromotionInfoFullCut() {
        return null;
    }

    /**
     * 返回此房间可用的优惠券
     *
     * @return HotelCoupon
     */
    @JSONField(serialize = false)
    public HotelCoupon getCoupon() {
        return null;
    }

    /**
     * 返回此房间的首晚立减信息
     *
     * @return
     */
    @JSONField(serialize = false)
    public HotelDiscount getFirstNightDiscount() {
        return null;
    }

    /**
     * 返回此房间的红包
     *
     * @return HotelCoupon
     */
    @JSONField(serialize = false)
    public HotelCoupon getHongbao() {
        return null;
    }

    /**
     * 返回房间的划线价，第一个符合条件的标签决定结果，无则为0
     *
     * @return
     */
    @JSONField(serialize = false)
    public double getHuaJia() {
        List<ProductTagInfo> tagList = getTags();

        if (tagList != null && tagList.size() > 0) {
            // A matching tag whose average price is not below its reference price does not end the
            // scan. For tags [LASTMINUTE with average 300 and original 280, LONGCUI with long-stay
            // original 360], the first tag is passed over and 360 is returned.
            for (ProductTagInfo tag : tagList) {
                if (tag.isAvailable()) {
                    // The full-cut tag has no case here and falls to default; only getHuaJiaRmb
                    // handles it.
                    switch (tag.getId()) {
                        case PRODUCTTAG_HALFPRICE:
                        case PRODUCTTAG_LASTMINUTE:
                        case PRODUCTTAG_TIMELIMIT:
                            // Half-price, last-minute and time-limit tags share one rule: the
                            // original price is shown struck through only when the average price
                            // is lower.
                            if (getPriceInfo().getAveragePrice() < getPriceInfo().getOriginalPrice()) {
                                return getPriceInfo().getOriginalPrice();
                            }
                            break;
                        case PRODUCTTAG_LONGCUI:
                            // Long-stay tags compare against a separate long-stay original price
                            // rather than the plain original price.
                            if (getPriceInfo().getAveragePrice() < getPriceInfo().getLongCuiOriginalPrice()) {
                                return getPriceInfo().getLongCuiOriginalPrice();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 计算RMB划线价
     *
     * @return
     */
    @JSONField(serialize = false)
    public double getHuaJiaRmb() {
        // Same first-qualifying-tag scan as getHuaJia, done with the RMB fields of PriceInfo.
        List<ProductTagInfo> tagList = getTags();

        if (tagList != null && tagList.size() > 0) {
            for (ProductTagInfo tag : tagList) {
                if (tag.isAvailable()) {
                    switch (tag.getId()) {
                        case PRODUCTTAG_HALFPRICE:
                        case PRODUCTTAG_LASTMINUTE:
                        case PRODUCTTAG_TIMELIMIT:
                            if (getPriceInfo().getAveragePriceRmb() < getPriceInfo().getOriginalPriceRmb()) {
                                return getPriceInfo().getOriginalPriceRmb();
                            }
                            break;
                        case PRODUCTTAG_LONGCUI:
                            if (getPriceInfo().getAveragePriceRmb() < getPriceInfo()
                                    .getLongCuiOriginalPriceRmb()) {
                                return getPriceInfo().getLongCuiOriginalPriceRmb();
                            }
                            break;
                        case PRODUCTTAG_FULLCUT:
                            // For full-cut rooms the subtotal average, not the average RMB price,
                            // is compared with the RMB original price. A subtotal of 250 against
                            // an original of 300 yields 300.
                            if (getPriceInfo().getAveragePriceSubTotal() < getPriceInfo().getOriginalPriceRmb()) {
                                return getPriceInfo().getOriginalPriceRmb();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 产品名称
     *
     * @return
     */
    @JSONField(name = "ProductName")
    public String getProductName() {
        return ProductName;
    }

    /**
     * 产品名称
     *
     * @param productName
     */
    @JSONField(name = "ProductName")
    public void setProductName(String productName) {
        ProductName = productName;
    }
}
