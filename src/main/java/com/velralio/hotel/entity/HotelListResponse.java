/*
 * Holds one hotel-list search result as fastjson maps it from JSON: the hotel items and their
 * counts, filter and sort options, surrounding and talent recommendations, coupon, banner and tip
 * data, and an error flag with message. @JSONField names on fields and accessors fix the JSON keys
 * wherever bean naming of the Java name would not produce the wanted key, such as capitalized
 * fields, boolean fields starting with "is", or accessors named differently from their field.
 * Apart from plain storage, the only behavior is clearHotelData, which resets the main hotel
 * result in place and leaves the other response data as it was. The class is Serializable, so a
 * whole response can also pass through Java serialization.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotelListResponse implements Serializable {
    /**
     * Robust patch hook consulted by clearHotelData; being static, it is shared by every instance
     * and is not written with the serialized state.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed so that instances serialized earlier can still be read after compatible field changes
     * instead of failing on a computed ID mismatch.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Field named after its own type; its accessors are called DestinationCorrectInfo, so their
     * annotations pin the JSON key to DestinationCorrection rather than a bean-derived name.
     */
    public DestinationCorrection DestinationCorrection;
    public int DiscountHotelCnt;
    private String DiscountHotelUrl;
    public List<DiscountNum> DiscountList;
    public boolean HasHongbao;
    public int HotelCount;
    /**
     * Annotated on the field and on both accessors, all with the same capitalized key, so the
     * field and accessor paths agree.
     */
    @JSONField(name = "HotelFilterInfos")
    private List<HotelFilterInfo> HotelFilterInfos;
    public int HotelHongbaoCnt;
    /**
     * Public, with a getter but no setter; clearHotelData empties this list in place rather than
     * replacing it, so a null list stays null after a reset.
     */
    public List<HotelListItem> HotelList;
    public int HotelLmCnt;
    public boolean IsDataFromKPI;
    private boolean IsShowSubCouponPrice;
    public double MinPrice;
    public String SessionId;
    public boolean ShowMeCenter;
    private int SurroundRecomHotelNum;
    /**
     * Same item type as HotelList, but clearHotelData leaves this list untouched.
     */
    public List<HotelListItem> SurroundRecomHotels;
    public int TalentRecType;
    private String TeJiaTip;
    /**
     * Public with no accessors, so it is read and written only as a field.
     */
    public List<String> appNewMemberLoginBanner;
    private BigOperatingTip bigOperatingTip;
    private List<CityHotelRanking> cityHotelRankings;
    private Date currentTime;
    private boolean displayBrowseHistoryEntrance;
    public int enHanceCouponTipType;
    private int errorCorrection;
    /**
     * Kept apart from HotelFilterInfos; only this list is set to null by clearHotelData.
     */
    private List<HotelFilterInfo> hotHotelFilterInfos;
    /**
     * IsError and ErrorMessage start as false and empty, so a response whose JSON omits them reads
     * as a success with an empty message rather than null.
     */
    public boolean IsError = false;
    public String ErrorMessage = "";
    private int AroundSaleHotelCnt = 0;
    private boolean isUseNewRecallReason;
    private boolean isUseNewRecallReason4Recom;
    /**
     * Starts as an empty list, so the getter returns null only after the setter has been given
     * null.
     */
    public ArrayList<String> enhanceCouponBannerDes = new ArrayList<>();
    private String mileageImgUrl;
    public OperatingTip operatingTip;
    private HotelListItem praiseHotelTop1;
    private String prerogativeRule;
    public int rankListHotelCount;
    public int recallRadius;
    public int recallSearchType;
    private List<SortType> sortTypeList;
    public List<TalentRecommend> talentRecommends;
    private List<TipsGather> tipsGathers;
    private String traceToken;
    private int userPropertyCtripPromotion;
    private boolean switchState;

    private List<String> promoteLoginBannerList;
    private BigOperatingTip milesTipActivity;

    /**
     * Unannotated accessors like this pair take their JSON key from bean naming, which here yields
     * mileageImgUrl and matches the field.
     */
    public String getMileageImgUrl() {
        return mileageImgUrl;
    }

    public void setMileageImgUrl(String mileageImgUrl) {
        this.mileageImgUrl = mileageImgUrl;
    }

    public List<SortType> getSortTypeList() {
        return sortTypeList;
    }

    public void setSortTypeList(List<SortType> sortTypeList) {
        this.sortTypeList = sortTypeList;
    }

    public OperatingTip getOperatingTip() {
        return operatingTip;
    }

    public void setOperatingTip(OperatingTip operatingTip) {
        this.operatingTip = operatingTip;
    }

    @JSONField(name = "currentTime")
    public Date getCurrentTime() {
        return currentTime;
    }

    @JSONField(name = "currentTime")
    public void setCurrentTime(Date currentTime) {
        this.currentTime = currentTime;
    }

    @JSONField(name = "prerogativeRule")
    public String getPrerogativeRule() {
        return prerogativeRule;
    }

    @JSONField(name = "prerogativeRule")
    public void setPrerogativeRule(String prerogativeRule) {
        this.prerogativeRule = prerogativeRule;
    }

    @JSONField(name = "tipsGathers")
    public List<TipsGather> getTipsGathers() {
        return tipsGathers;
    }

    @JSONField(name = "tipsGathers")
    public void setTipsGathers(List<TipsGather> tipsGathers) {
        this.tipsGathers = tipsGathers;
    }

    // 酒店排行榜的最新一期的榜单数量
    @JSONField(name = "rankListHotelCount")
    public int getRankListHotelCount() {
        return rankListHotelCount;
    }

    @JSONField(name = "rankListHotelCount")
    public void setRankListHotelCount(int rankListHotelCount) {
        this.rankListHotelCount = rankListHotelCount;
    }

    @JSONField(name = "cityHotelRankings")
    public List<CityHotelRanking> getCityHotelRankings() {
        return cityHotelRankings;
    }

    @JSONField(name = "cityHotelRankings")
    public void setCityHotelRankings(List<CityHotelRanking> cityHotelRankings) {
        this.cityHotelRankings = cityHotelRankings;
    }

    @JSONField(name = "enHanceCouponTipType")
    public int getEnHanceCouponTipType() {
        return enHanceCouponTipType;
    }

    @JSONField(name = "enHanceCouponTipType")
    public void setEnHanceCouponTipType(int enHanceCouponTipType) {
        this.enHanceCouponTipType = enHanceCouponTipType;
    }

    @JSONField(name = "enhanceCouponBannerDes")
    public ArrayList<String> getEnhanceCouponBannerDes() {
        return enhanceCouponBannerDes;
    }

    @JSONField(name = "enhanceCouponBannerDes")
    public void setEnhanceCouponBannerDes(ArrayList<String> enhanceCouponBannerDes) {
        this.enhanceCouponBannerDes = enhanceCouponBannerDes;
    }

    /**
     * 出境目的地强纠信息
     *
     * @return
     */
    @JSONField(name = "DestinationCorrection")
    public DestinationCorrection getDestinationCorrectInfo() {
        return DestinationCorrection;
    }

    /**
     * 出境目的地强纠信息
     *
     * @param destinationCorrection
     */
    @JSONField(name = "DestinationCorrection")
    public void setDestinationCorrectInfo(DestinationCorrection destinationCorrection) {
        this.DestinationCorrection = destinationCorrection;
    }

    /**
     * 推荐酒店的个数
     *
     * @return
     */
    @JSONField(name = "SurroundRecomHotelNum")
    public int getSurroundRecomHotelNum() {
        return SurroundRecomHotelNum;
    }

    @JSONField(name = "SurroundRecomHotelNum")
    public void setSurroundRecomHotelNum(int surroundRecomHotelNum) {
        SurroundRecomHotelNum = surroundRecomHotelNum;
    }

    /**
     * 筛选信息
     *
     * @param hotelFilterInfos
     */
    @JSONField(name = "HotelFilterInfos")
    public void setHotelFilterInfos(List<HotelFilterInfo> hotelFilterInfos) {
        HotelFilterInfos = hotelFilterInfos;
    }

    @JSONField(name = "HotelFilterInfos")
    public List<HotelFilterInfo> getHotelFilterInfos() {
        return HotelFilterInfos;
    }

    @JSONField(name = "TalentRecType")
    public int getTalentRecType() {
        return TalentRecType;
    }

    @JSONField(name = "TalentRecType")
    public void setTalentRecType(int talentRecType) {
        TalentRecType = talentRecType;
    }

    /**
     * SessionId has unannotated accessors, so its key comes from bean naming as sessionId, not
     * from the capitalized field spelling.
     */
    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    @JSONField(name = "talentRecommends")
    public List<TalentRecommend> getTalentRecommends() {
        return talentRecommends;
    }

    @JSONField(name = "talentRecommends")
    public void setTalentRecommends(List<TalentRecommend> talentRecommends) {
        this.talentRecommends = talentRecommends;
    }

    @JSONField(name = "DiscountList")
    public List<DiscountNum> getDiscountList() {
        return DiscountList;
    }

    @JSONField(name = "DiscountList")
    public void setDiscountList(List<DiscountNum> discountList) {
        DiscountList = discountList;
    }

    /**
     * 是否展示立减价格
     *
     * @return
     */
    @JSONField(name = "IsShowSubCouponPrice")
    public boolean isShowSubCouponPrice() {
        return IsShowSubCouponPrice;
    }

    /**
     * The getter is isShowSubCouponPrice and the setter setIsShowSubCouponPrice, which bean naming
     * would turn into two different properties; the matching annotations tie both to
     * IsShowSubCouponPrice.
     */
    @JSONField(name = "IsShowSubCouponPrice")
    public void setIsShowSubCouponPrice(boolean isShowSubCouponPrice) {
        IsShowSubCouponPrice = isShowSubCouponPrice;
    }

    @JSONField(name = "HotelHongbaoCnt")
    public int getHotelHongbaoCnt() {
        return HotelHongbaoCnt;
    }

    @JSONField(name = "HotelHongbaoCnt")
    public void setHotelHongbaoCnt(int hotelHongbaoCnt) {
        HotelHongbaoCnt = hotelHongbaoCnt;
    }

    public boolean isHasHongbao() {
        return HasHongbao;
    }

    @JSONField(name = "HasHongbao")
    public void setHasHongbao(boolean hasHongbao) {
        HasHongbao = hasHongbao;
    }

    /**
     * This getter and the ones down to getHotelLmCnt expose public fields that have no setter, so
     * code outside parsing changes them only through the fields or clearHotelData.
     */
    @JSONField(name = "IsError")
    public boolean isError() {
        return IsError;
    }

    @JSONField(name = "ErrorMessage")
    public String getErrorMessage() {
        return ErrorMessage;
    }

    @JSONField(name = "HotelCount")
    public int getHotelCount() {
        return HotelCount;
    }

    @JSONField(name = "HotelList")
    public List<HotelListItem> getHotelList() {
        return HotelList;
    }

    @JSONField(name = "IsDataFromKPI")
    public boolean isDataFromKPI() {
        return IsDataFromKPI;
    }

    @JSONField(name = "MinPrice")
    public double getMinPrice() {
        return MinPrice;
    }

    @JSONField(name = "HotelLmCnt")
    public int getHotelLmCnt() {
        return HotelLmCnt;
    }

    @JSONField(name = "DiscountHotelCnt")
    public int getDiscountHotelCnt() {
        return DiscountHotelCnt;
    }

    @JSONField(name = "DiscountHotelCnt")
    public void setDiscountHotelCnt(int discountHotelCnt) {
        this.DiscountHotelCnt = discountHotelCnt;
    }

    @JSONField(name = "DiscountHotelUrl")
    public String getDiscountHotelUrl() {
        return DiscountHotelUrl;
    }

    @JSONField(name = "DiscountHotelUrl")
    public void setDiscountHotelUrl(String discountHotelUrl) {
        this.DiscountHotelUrl = discountHotelUrl;
    }

    /**
     * Resets the main hotel result while session, filters, sort types, surrounding
     * recommendations, banners and error state keep their values. Example: HotelCount 25, MinPrice
     * 199.0 and a 25-item HotelList become 0, 0.0 and the same list object with no items.
     */
    public void clearHotelData() {
        // When PatchProxy reports the call as supported through changeQuickRedirect, the patched
        // handler has already run, so the resets below are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21836, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.HotelCount = 0;
        this.IsDataFromKPI = false;
        this.MinPrice = 0;
        this.HotelLmCnt = 0;
        // Cleared in place, so any caller holding this same list sees it empty; the null check
        // leaves a missing list missing.
        if (this.HotelList != null) {
            this.HotelList.clear();
        }
        // These two are set to null rather than emptied, so their getters return null after a
        // reset.
        this.praiseHotelTop1 = null;
        this.hotHotelFilterInfos = null;
    }

    /**
     * JSONFIELD AroundSaleHotelCnt
     *
     * @return the aroundSaleHotelCnt
     */
    public int getAroundSaleHotelCnt() {
        // Despite the JSONFIELD note, this getter has no annotation; only the setter is pinned to
        // AroundSaleHotelCnt, so the written key comes from bean naming.
        return AroundSaleHotelCnt;
    }

    /**
     * @param aroundSaleHotelCnt the aroundSaleHotelCnt to set
     */
    @JSONField(name = "AroundSaleHotelCnt")
    public void setAroundSaleHotelCnt(int aroundSaleHotelCnt) {
        AroundSaleHotelCnt = aroundSaleHotelCnt;
    }

    /**
     * JSONFIELD TeJiaTip
     *
     * @return the teJiaTip
     */
    @JSONField(name = "TeJiaTip")
    public String getTeJiaTip() {
        return TeJiaTip;
    }

    /**
     * @param teJiaTip the teJiaTip to set
     */
    @JSONField(name = "TeJiaTip")
    public void setTeJiaTip(String teJiaTip) {
        TeJiaTip = teJiaTip;
    }

    /**
     * JSONFIELD SurroundRecomHotels
     *
     * @return the surroundRecomHotels
     */
    @JSONField(name = "SurroundRecomHotels")
    public List<HotelListItem> getSurroundRecomHotels() {
        return SurroundRecomHotels;
    }

    /**
     * @param surroundRecomHotels the surroundRecomHotels to set
     */
    @JSONField(name = "SurroundRecomHotels")
    public void setSurroundRecomHotels(List<HotelListItem> surroundRecomHotels) {
        SurroundRecomHotels = surroundRecomHotels;
    }

    /**
     * Bean naming drops the is prefix (isUseNewRecallReason would become useNewRecallReason), so
     * the annotations on this pair and the Recom pair keep the full field name as the key.
     */
    @JSONField(name = "isUseNewRecallReason")
    public boolean isUseNewRecallReason() {
        return isUseNewRecallReason;
    }

    @JSONField(name = "isUseNewRecallReason")
    public void setUseNewRecallReason(boolean isUseNewRecallReason) {
        this.isUseNewRecallReason = isUseNewRecallReason;
    }

    @JSONField(name = "isUseNewRecallReason4Recom")
    public boolean isUseNewRecallReason4Recom() {
        return isUseNewRecallReason4Recom;
    }

    @JSONField(name = "isUseNewRecallReason4Recom")
    public void setUseNewRecallReason4Recom(boolean isUseNewRecallReason4Recom) {
        this.isUseNewRecallReason4Recom = isUseNewRecallReason4Recom;
    }

    @JSONField(name = "displayBrowseHistoryEntrance")
    public boolean isDisplayBrowseHistoryEntrance() {
        return displayBrowseHistoryEntrance;
    }

    @JSONField(name = "displayBrowseHistoryEntrance")
    public void setDisplayBrowseHistoryEntrance(boolean displayBrowseHistoryEntrance) {
        this.displayBrowseHistoryEntrance = displayBrowseHistoryEntrance;
    }

    @JSONField(name = "praiseHotelTop1")
    public HotelListItem getPraiseHotelTop1() {
        return praiseHotelTop1;
    }

    @JSONField(name = "praiseHotelTop1")
    public void setPraiseHotelTop1(HotelListItem praiseHotelTop1) {
        this.praiseHotelTop1 = praiseHotelTop1;
    }

    @JSONField(name = "hotHotelFilterInfos")
    public List<HotelFilterInfo> getHotHotelFilterInfos() {
        return hotHotelFilterInfos;
    }

    @JSONField(name = "hotHotelFilterInfos")
    public void setHotHotelFilterInfos(List<HotelFilterInfo> hotHotelFilterInfos) {
        this.hotHotelFilterInfos = hotHotelFilterInfos;
    }

    @JSONField(name = "recallSearchType")
    public int getRecallSearchType() {
        return recallSearchType;
    }

    @JSONField(name = "recallSearchType")
    public void setRecallSearchType(int recallSearchType) {
        this.recallSearchType = recallSearchType;
    }

    @JSONField(name = "recallRadius")
    public int getRecallRadius() {
        return recallRadius;
    }

    @JSONField(name = "recallRadius")
    public void setRecallRadius(int recallRadius) {
        this.recallRadius = recallRadius;
    }

    @JSONField(name = "errorCorrection")
    public int getErrorCorrection() {
        return this.errorCorrection;
    }

    @JSONField(name = "errorCorrection")
    public void setErrorCorrection(int errorCorrection) {
        this.errorCorrection = errorCorrection;
    }

    public int getUserPropertyCtripPromotion() {
        return userPropertyCtripPromotion;
    }

    public void setUserPropertyCtripPromotion(int userPropertyCtripPromotion) {
        this.userPropertyCtripPromotion = userPropertyCtripPromotion;
    }

    public boolean isSwitchState() {
        return switchState;
    }

    public void setSwitchState(boolean switchState) {
        this.switchState = switchState;
    }

    public String getTraceToken() {
        return traceToken;
    }

    public void setTraceToken(String traceToken) {
        this.traceToken = traceToken;
    }

    public BigOperatingTip getBigOperatingTip() {
        return bigOperatingTip;
    }

    public void setBigOperatingTip(BigOperatingTip bigOperatingTip) {
        this.bigOperatingTip = bigOperatingTip;
    }

    public List<String> getPromoteLoginBannerList() {
        return promoteLoginBannerList;
    }

    public void setPromoteLoginBannerList(List<String> promoteLoginBannerList) {
        this.promoteLoginBannerList = promoteLoginBannerList;
    }


    /**
     * Same BigOperatingTip type as bigOperatingTip, but stored and set independently.
     */
    public BigOperatingTip getMilesTipActivity() {
        return milesTipActivity;
    }

    public void setMilesTipActivity(BigOperatingTip milesTipActivity) {
        this.milesTipActivity = milesTipActivity;
    }
}
