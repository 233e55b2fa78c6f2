package com.velralio.hotel.entity;

import java.io.Serializable;

public class Room extends com.velralio.entity.hotel.Room implements Serializable {
    private static final long serialVersionUID = 1L;

    private java.util.List<RoomTips> tipsList;
    private com.velralio.hotel.entity.RatePlanInfo ratePlanInfo;
    private String breakfastInfo;
    public String SupplierName;
    private boolean needVouch;
    private String lastMinutesRoomDes;
    private java.util.List<Integer> newCancelType;
    private java.util.List<String> newCancelDesc;
    private boolean vouch;
    private java.util.List<com.velralio.hotel.entity.ProductTagInfo> promotionTags;
    private com.velralio.hotel.entity.Room srcRp;
    private boolean orderBanned;
    private String mroomId;
    private boolean hourRoom;
    private java.util.List<com.velralio.hotel.entity.PromotionSummaryShow> promotionSummaryShow;
    private String tempRoomName;
    private HourRoomInfo hourRoomInfo;
    private String roomTypeName;
    private java.util.List<com.velralio.hotel.entity.HotelActivityTag> activityTags;
    private String productFeatureTips;
    private String minCheckInRooms;
    private String roomArea;
    private boolean isResaleProduct;
    private String resaleTips;
    private com.velralio.hotel.entity.ProductSubtitleInfo subtitle;
    private boolean minPriceProduct;
    private String minPriceProductDes;
    private java.util.List<com.velralio.hotel.entity.RpSideTags> rpSideTags;
    private String rateplanStructureNameCn;
    private Double rebateTotalPrice;
    public java.util.List<com.velralio.hotel.entity.ProductDayPriceInfo> DayPrices;
    private boolean drawPrice;
    private String discountRoomTag;
    private java.util.List<ProductTagInfo> showTags;
    public String appNewMemberLoginDes;
    private boolean packageCancelInsurance;
    private boolean packagePriceClaim;
    private java.util.List<com.velralio.hotel.entity.DayCtripPromotion> ctripPromotions;
    private boolean isDiscountRoom;
    private String bonusId;
    private boolean isHotelTicketProduct;
    private Double exclusiveDiscount;
    private boolean boTaoNewMemberProduct;
    private BoTao121Product boTao121Product;
    private boolean isUpgradeRoom;
    private RoomUpgradeRecInfo roomUpgradeRecInfo;
    private boolean canCancelInsurance;
    private boolean bookingProduct;
    private String availableInvoiceType;
    private String availableInvoiceTypeDes;
    private boolean discountFan;
    private boolean discountLiJian;
    private com.velralio.hotel.entity.PromotionCompositeInfo compositeInfo;
    private String payTypeDesc;
    private String extraBedInfo;
    private String describe;
    private HotelTicketProduct hotelTicketProduct;
    private String brightDesc;
    private com.velralio.hotel.entity.VouchResult vouchResult;
    private boolean showHoldingTime;
    private java.util.List<String> cancelRuleOptions;
    private String cancelableDescription;
    public com.velralio.hotel.entity.VouchSet VouchSet;
    private boolean needVerifyProduct;
    public java.util.List<HoldingTimeItem> DefaultOptionsForToday;
    private java.util.List<com.velralio.hotel.entity.RoomOption> roomOptions;
    public String SHotelId;
    public String GiftDescription;
    private String supplierId;
    private String ratePlanId;
    private int cancelType;
    private String breakfastInfoToShow;
    public java.util.List<com.velralio.hotel.entity.PrepayRule> PrepayRulesWithoutNonCancelable;
    private String shortCancelableDescription;
    private String cancelRuleDesc;
    private String increaseAmountCurrency;
    private Double increaseAmountString;
    private String beforeUpgradeMRoomTypeId;
    private int resaleSrcOrderId;

    public java.util.List<RoomTips> getTipsList() {
        return tipsList;
    }

    public com.velralio.hotel.entity.RatePlanInfo getRatePlanInfo() {
        return ratePlanInfo;
    }

    public String getBreakfastInfo() {
        return breakfastInfo;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public boolean isNeedVouch() {
        return needVouch;
    }

    public String getLastMinutesRoomDes() {
        return lastMinutesRoomDes;
    }

    public java.util.List<Integer> getNewCancelType() {
        return newCancelType;
    }

    public java.util.List<String> getNewCancelDesc() {
        return newCancelDesc;
    }

    public boolean isVouch() {
        return vouch;
    }

    public java.util.List<com.velralio.hotel.entity.ProductTagInfo> getPromotionTags() {
        return promotionTags;
    }

    public com.velralio.hotel.entity.Room getSrcRp() {
        return srcRp;
    }

    public boolean isOrderBanned() {
        return orderBanned;
    }

    public String getMroomId() {
        return mroomId;
    }

    public void setHourRoom(boolean hourRoom) {
        this.hourRoom = hourRoom;
    }

    public java.util.List<com.velralio.hotel.entity.PromotionSummaryShow> getPromotionSummaryShow() {
        return promotionSummaryShow;
    }

    public String getTempRoomName() {
        return tempRoomName;
    }

    public HourRoomInfo getHourRoomInfo() {
        return hourRoomInfo;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public java.util.List<com.velralio.hotel.entity.HotelActivityTag> getActivityTags() {
        return activityTags;
    }

    public String getProductFeatureTips() {
        return productFeatureTips;
    }

    public String getMinCheckInRooms() {
        return minCheckInRooms;
    }

    public String getRoomArea() {
        return roomArea;
    }

    public boolean getIsResaleProduct() {
        return isResaleProduct;
    }

    public String getResaleTips() {
        return resaleTips;
    }

    public com.velralio.hotel.entity.ProductSubtitleInfo getSubtitle() {
        return subtitle;
    }

    public boolean isMinPriceProduct() {
        return minPriceProduct;
    }

    public String getMinPriceProductDes() {
        return minPriceProductDes;
    }

    public java.util.List<com.velralio.hotel.entity.RpSideTags> getRpSideTags() {
        return rpSideTags;
    }

    public String getRateplanStructureNameCn() {
        return rateplanStructureNameCn;
    }

    public void setTempRoomName(String tempRoomName) {
        this.tempRoomName = tempRoomName;
    }

    public Double getRebateTotalPrice() {
        return rebateTotalPrice;
    }

    public java.util.List<com.velralio.hotel.entity.ProductDayPriceInfo> getDayPrices() {
        return DayPrices;
    }

    public boolean isDrawPrice() {
        return drawPrice;
    }

    public String getDiscountRoomTag() {
        return discountRoomTag;
    }

    public java.util.List<ProductTagInfo> getShowTags() {
        return showTags;
    }

    public boolean isPackageCancelInsurance() {
        return packageCancelInsurance;
    }

    public boolean isPackagePriceClaim() {
        return packagePriceClaim;
    }

    public java.util.List<com.velralio.hotel.entity.DayCtripPromotion> getCtripPromotions() {
        return ctripPromotions;
    }

    public boolean isIsDiscountRoom() {
        return isDiscountRoom;
    }

    public String getBonusId() {
        return bonusId;
    }

    public boolean getIsHotelTicketProduct() {
        return isHotelTicketProduct;
    }

    public Double getExclusiveDiscount() {
        return exclusiveDiscount;
    }

    public boolean getBoTaoNewMemberProduct() {
        return boTaoNewMemberProduct;
    }

    public BoTao121Product getBoTao121Product() {
        return boTao121Product;
    }

    public boolean isHourRoom() {
        return hourRoom;
    }

    public boolean isIsUpgradeRoom() {
        return isUpgradeRoom;
    }

    public RoomUpgradeRecInfo getRoomUpgradeRecInfo() {
        return roomUpgradeRecInfo;
    }

    public boolean isCanCancelInsurance() {
        return canCancelInsurance;
    }

    public boolean isBookingProduct() {
        return bookingProduct;
    }

    public String getAvailableInvoiceType() {
        return availableInvoiceType;
    }

    public String getAvailableInvoiceTypeDes() {
        return availableInvoiceTypeDes;
    }

    public boolean isDiscountFan() {
        return discountFan;
    }

    public boolean isDiscountLiJian() {
        return discountLiJian;
    }

    public com.velralio.hotel.entity.PromotionCompositeInfo getCompositeInfo() {
        return compositeInfo;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public String getExtraBedInfo() {
        return extraBedInfo;
    }

    public String getDescribe() {
        return describe;
    }

    public HotelTicketProduct getHotelTicketProduct() {
        return hotelTicketProduct;
    }

    public String getBrightDesc() {
        return brightDesc;
    }

    public com.velralio.hotel.entity.VouchResult getVouchResult() {
        return vouchResult;
    }

    public boolean isShowHoldingTime() {
        return showHoldingTime;
    }

    public java.util.List<String> getCancelRuleOptions() {
        return cancelRuleOptions;
    }

    public String getCancelableDescription() {
        return cancelableDescription;
    }

    public boolean isNeedVerifyProduct() {
        return needVerifyProduct;
    }

    public void setNewCancelType(java.util.List<Integer> newCancelType) {
        this.newCancelType = newCancelType;
    }

    public void setNewCancelDesc(java.util.List<String> newCancelDesc) {
        this.newCancelDesc = newCancelDesc;
    }

    public void setCancelRuleOptions(java.util.List<String> cancelRuleOptions) {
        this.cancelRuleOptions = cancelRuleOptions;
    }

    public void setRoomOptions(java.util.List<com.velralio.hotel.entity.RoomOption> roomOptions) {
        this.roomOptions = roomOptions;
    }

    public void setVouchResult(com.velralio.hotel.entity.VouchResult vouchResult) {
        this.vouchResult = vouchResult;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getRatePlanId() {
        return ratePlanId;
    }

    public int getCancelType() {
        return cancelType;
    }

    public String getBreakfastInfoToShow() {
        return breakfastInfoToShow;
    }

    public String getShortCancelableDescription() {
        return shortCancelableDescription;
    }

    public String getCancelRuleDesc() {
        return cancelRuleDesc;
    }

    public String getIncreaseAmountCurrency() {
        return increaseAmountCurrency;
    }

    public Double getIncreaseAmountString() {
        return increaseAmountString;
    }

    public String getBeforeUpgradeMRoomTypeId() {
        return beforeUpgradeMRoomTypeId;
    }

    public int getResaleSrcOrderId() {
        return resaleSrcOrderId;
    }

    private int maxBookingNum;

    public void setVouch(boolean vouch) {
        this.vouch = vouch;
    }

    public void setShowHoldingTime(boolean showHoldingTime) {
        this.showHoldingTime = showHoldingTime;
    }

    public void setMaxBookingNum(int maxBookingNum) {
        this.maxBookingNum = maxBookingNum;
    }

    public void setCtripPromotions(java.util.List<com.velralio.hotel.entity.DayCtripPromotion> ctripPromotions) {
        this.ctripPromotions = ctripPromotions;
    }

    private boolean isExclusiveProduct;
    private String nDiscountRate;
    private boolean cLongProduct;
    private java.util.Map<String, Object> vouchUnifyInfo;

    public boolean getisExclusiveProduct() {
        return isExclusiveProduct;
    }

    public String getnDiscountRate() {
        return nDiscountRate;
    }

    public boolean iscLongProduct() {
        return cLongProduct;
    }

    public void setVouchUnifyInfo(java.util.Map<String, Object> vouchUnifyInfo) {
        this.vouchUnifyInfo = vouchUnifyInfo;
    }

    public int MinCheckInRooms;
    private boolean boTaoShare;
    private boolean huaZhuShare;
    private String selectRelationInfo;
    public String expandForRoomNight;
    private String SHotelID;
    public String SupplierId;
    private String maJiaID;
    private String productUniqueId;
    private int breakfastNum;
    private boolean huaZhuBoTaoNewMember;
    private boolean isMaJiaProduct;
    private int derivativeType;
    public int extraCouponMemberType;
    private com.velralio.hotel.entity.PersonalizedDetainType personalizedDetainType;
    private String invoiceContentList;
    private String invoiceTypeList;
    private com.velralio.hotel.entity.BindGroup group;
    private boolean canRecommendProduct;

    public boolean isBoTaoShare() {
        return boTaoShare;
    }

    public boolean isHuaZhuShare() {
        return huaZhuShare;
    }

    public int getMaxBookingNum() {
        return maxBookingNum;
    }

    public java.util.List<com.velralio.hotel.entity.RoomOption> getRoomOptions() {
        return roomOptions;
    }

    public String getSelectRelationInfo() {
        return selectRelationInfo;
    }

    public String getSHotelID() {
        return SHotelID;
    }

    public java.util.Map<String, Object> getVouchUnifyInfo() {
        return vouchUnifyInfo;
    }

    public String getMaJiaID() {
        return maJiaID;
    }

    public String getProductUniqueId() {
        return productUniqueId;
    }

    public int getBreakfastNum() {
        return breakfastNum;
    }

    public boolean isHuaZhuBoTaoNewMember() {
        return huaZhuBoTaoNewMember;
    }

    public boolean isIsMaJiaProduct() {
        return isMaJiaProduct;
    }

    public int getDerivativeType() {
        return derivativeType;
    }

    public com.velralio.hotel.entity.PersonalizedDetainType getPersonalizedDetainType() {
        return personalizedDetainType;
    }

    public String getInvoiceContentList() {
        return invoiceContentList;
    }

    public String getInvoiceTypeList() {
        return invoiceTypeList;
    }

    public com.velralio.hotel.entity.BindGroup getGroup() {
        return group;
    }

    public boolean isCanRecommendProduct() {
        return canRecommendProduct;
    }



    public void setPersonalizedDetainType(com.velralio.hotel.entity.PersonalizedDetainType personalizedDetainType) {
        this.personalizedDetainType = personalizedDetainType;
    }



    public void setCancelRuleDesc(String cancelRuleDesc) {
        this.cancelRuleDesc = cancelRuleDesc;
    }

    /** The VouchSet key also fills this class's VouchSet field, which the fill-in page reads. */
    @Override
    @com.alibaba.fastjson.annotation.JSONField(name = "VouchSet")
    public void setVouchSet(com.velralio.hotel.entity.VouchSet vouchSet) {
        super.setVouchSet(vouchSet);
        this.VouchSet = vouchSet;
    }

    /** The MinCheckInRooms key also fills this class's MinCheckInRooms field. */
    @Override
    @com.alibaba.fastjson.annotation.JSONField(name = "MinCheckInRooms")
    public void setMinCheckinRooms(int minCheckinRooms) {
        super.setMinCheckinRooms(minCheckinRooms);
        this.MinCheckInRooms = minCheckinRooms;
    }

    /** First-night price in RMB for roomCount rooms, rounded to 2 places. */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public double getRoomFirstDayPriceRmb(int roomCount) {
        return com.velralio.utils.MathUtils.round(PriceInfo.FirstDayPriceRmb * roomCount, 2);
    }
}
