/*
 * Each constant bundles an interface name, a base URL copied from AppConstants and a ReqType, and
 * exposes them through the IHusky getters. Callers hand a constant to the request layer, as
 * ComplaintProgressDetailActivity passes getComplaintDetail to requestHttp and later compares the
 * returned husky with ==. Constants share base URLs by service area (mtools, user, hotel, myElong,
 * flight). Every constant declared here uses the three-argument constructor, so each gets queue
 * level 2.
 */
package com.velralio.myelong;

import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * 我的艺龙 interfaces: name, service url and request type of each call that the account screens send.
 */
public enum MyElongAPI implements IHusky {

    /**
     * This is the only entry whose name string differs from its identifier: lookups by name use
     * getRestWorkDays, while valueOf needs GET_REST_WORK_DAYS.
     */
    GET_REST_WORK_DAYS("getRestWorkDays", AppConstants.mtoolsUrl, ReqType.JAVA_GET),

    UserRankInfo("UserRankInfo", AppConstants.userUrl, ReqType.JAVA_GET),

    bindingStatus("bindingStatus", AppConstants.userUrl, ReqType.JAVA_GET),

    cancelHotelOrder("cancelHotelOrder", AppConstants.hotelUrl, ReqType.JAVA_POST_BODY),

    cashAmountByBizType("cashAmountByBizType", AppConstants.myElongUrl, ReqType.JAVA_POST_BODY),

    certification("certification", AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    contentResource("contentResource", AppConstants.mtoolsUrl, ReqType.JAVA_GET),

    contextSearch("contextSearch", AppConstants.flightUrl, ReqType.JAVA_GET),

    createHotelCommentV2("createHotelCommentV2", AppConstants.hotelUrl, ReqType.JAVA_POST_BODY),

    creditCardHistoryForSafe("creditCardHistoryForSafe", AppConstants.myElongUrl, ReqType.JAVA_GET),

    delBankCardV2("delBankCardV2", AppConstants.myElongUrl, ReqType.JAVA_POST_BODY),

    deleteFavorite("deleteFavorite", AppConstants.hotelUrl, ReqType.JAVA_POST_BODY),

    deleteMemBrowseHistory("deleteMemBrowseHistory", AppConstants.myElongUrl, ReqType.JAVA_POST_BODY),

    doReissueInvoices("doReissueInvoices", AppConstants.myElongUrl, ReqType.JAVA_POST_BODY),

    editProfile("editProfile", AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    getAddresses("getAddresses", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getAdvInfos("getAdvInfos", AppConstants.mtoolsUrl, ReqType.JAVA_GET),

    getAllGoods("getAllGoods", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getAppConfig("getAppConfig", AppConstants.mtoolsUrl, ReqType.JAVA_GET),

    getAreaList("getAreaList", AppConstants.mtoolsUrl, ReqType.JAVA_GET),

    getAssetConfig("getAssetConfig", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getCanCommentHotelInfos("getCanCommentHotelInfos", AppConstants.hotelUrl, ReqType.JAVA_GET),

    getCashAmountUsageDetail("getCashAmountUsageDetail", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getCertificationInfo("getCertificationInfo", AppConstants.userUrl, ReqType.JAVA_GET),

    getCityFavorites("getCityFavorites", AppConstants.hotelUrl, ReqType.JAVA_GET),

    getCityListDemostic("getCityListDemostic", AppConstants.flightUrl, ReqType.JAVA_GET),

    getCityListGlobal("getCityListGlobal", AppConstants.flightUrl, ReqType.JAVA_GET),

    /**
     * ComplaintProgressDetailActivity sends this and matches replies to it by reference; each enum
     * constant is a single instance, so that == test is exact.
     */
    getComplaintDetail("getComplaintDetail", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getCustomers("getCustomers", AppConstants.userUrl, ReqType.JAVA_GET),

    getExpDetail("getExpDetail", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getFlightLowestPrices("getFlightLowestPrices", AppConstants.flightUrl, ReqType.JAVA_GET),

    getFlightLowestPricesMatrix("getFlightLowestPricesMatrix", AppConstants.flightUrl, ReqType.JAVA_GET),

    getGLobalFlightLowestPrices("getGLobalFlightLowestPrices", AppConstants.flightUrl, ReqType.JAVA_GET),

    getHotelDetailWithoutProduct("getHotelDetailWithoutProduct", AppConstants.hotelUrl, ReqType.JAVA_GET),

    getHongbaoRecords("getHongbaoRecords", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getHotelOrder("getHotelOrder", AppConstants.hotelUrl, ReqType.JAVA_GET),

    getIdCardByOCR("getIdCardByOCR", AppConstants.mtoolsUrl, ReqType.JAVA_GET),

    getIndemnityList("getIndemnityList", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getMemBrowseHistory("getMemBrowseHistory", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getMemberServiceConfig("getMemberServiceConfig", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getMessageBox("getMessageBox", AppConstants.userUrl, ReqType.JAVA_GET),

    getMessageBoxScanCount("getMessageBoxScanCount", AppConstants.userUrl, ReqType.JAVA_GET),

    getMileageGoods("getMileageGoods", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getMyWalletInfo("getMyWalletInfo", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getNoMemBrowseHistory("getNoMemBrowseHistory", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getNowState("getNowState", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getPassportByOCR("getPassportByOCR", AppConstants.mtoolsUrl, ReqType.JAVA_GET),

    getPayToken("getPayToken", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getRankAndRights("getRankAndRights", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getRecentOrderNumByType("getRecentOrderNumByType", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getRefundOrderList("getRefundOrderList", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getReissueInvoiceList("getReissueInvoiceList", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getSignInInfo("getSignInInfo", AppConstants.userUrl, ReqType.JAVA_GET),

    getSrDicList("getSrDicList", AppConstants.mtoolsUrl, ReqType.JAVA_GET),

    getStaticPreferenceInfo("getStaticPreferenceInfo", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getStationList("getStationList", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getStatisticsExp("getStatisticsExp", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getTodayOrderList("getTodayOrderList", AppConstants.myElongUrl, ReqType.JAVA_GET),

    getTrustInfo("getTrustInfo", AppConstants.myElongUrl, ReqType.JAVA_GET),

    grantFlyWelfareInfo("grantFlyWelfareInfo", AppConstants.myElongUrl, ReqType.JAVA_POST_BODY),

    hotelCommentClicked("hotelCommentClicked", AppConstants.hotelUrl, ReqType.JAVA_POST_BODY),

    ignoreComment("ignoreComment", AppConstants.hotelUrl, ReqType.JAVA_POST_BODY),

    modifyAddress("modifyAddress", AppConstants.myElongUrl, ReqType.JAVA_POST_BODY),

    modifyCustomer("modifyCustomer", AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    modifyMobile("modifyMobile", AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    nps("nps", AppConstants.mtoolsUrl, ReqType.JAVA_GET),

    postHotelFilterInfoPreference("postHotelFilterInfoPreference", AppConstants.myElongUrl, ReqType.JAVA_POST_BODY),

    postSr4Public("postSr4Public", AppConstants.mtoolsUrl, ReqType.JAVA_POST_BODY),

    queryContractForWeChatTrustPay("queryContractForWeChatTrustPay", AppConstants.myElongUrl, ReqType.JAVA_GET),

    saveBrowseHistory("saveBrowseHistory", AppConstants.myElongUrl, ReqType.JAVA_POST_BODY),

    sendSms("sendSms", AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    setCashAccountPwd("setCashAccountPwd", AppConstants.myElongUrl, ReqType.JAVA_POST_BODY),

    signContractForWeChatTrustPay("signContractForWeChatTrustPay", AppConstants.myElongUrl, ReqType.JAVA_POST_BODY),

    submitIndemnityVoucher("submitIndemnityVoucher", AppConstants.myElongUrl, ReqType.JAVA_POST_BODY),

    submitNps("submitNps", AppConstants.mtoolsUrl, ReqType.JAVA_POST_BODY),

    updateOrderHideStatus("updateOrderHideStatus", AppConstants.hotelUrl, ReqType.JAVA_POST_BODY),

    uploadIndemnityImage("uploadIndemnityImage", AppConstants.myElongUrl, ReqType.JAVA_POST_BODY),

    urgeConfirmOrder("urgeConfirmOrder", AppConstants.hotelUrl, ReqType.JAVA_POST_BODY),

    useablecredits("useablecredits", AppConstants.myElongUrl, ReqType.JAVA_POST_BODY),

    userInfo("userInfo", AppConstants.userUrl, ReqType.JAVA_GET),

    userIntegralStatus("userIntegralStatus", AppConstants.userUrl, ReqType.JAVA_GET),

    /**
     * The semicolon ends the constant list; ordinal() follows declaration order, so inserting an
     * entry mid-list shifts the ordinals of those after it.
     */
    verifyCashAccountPwd("verifyCashAccountPwd", AppConstants.myElongUrl, ReqType.JAVA_POST_BODY);

    /**
     * Not final: url can be replaced through setUrl, while name, type and queneLev are set only by
     * the constructor.
     */
    private String name;
    /**
     * The URL is copied from the AppConstants field when this enum class initializes, so later
     * assignments to that field do not reach the constant; only setUrl does.
     */
    private String url;
    private ReqType type;
    private int queneLev;

    // Default queue level is 2
    MyElongAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    /**
     * This lets an entry choose its own queue level instead of the default.
     */
    MyElongAPI(String name, String url, ReqType type, int queneLevel) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.queneLev = queneLevel;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * This mutates the shared constant: the new URL applies to every later request through this
     * entry, from any caller, for the rest of the process unless set again.
     */
    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    /**
     * This returns the level fixed at construction, which is 2 for each constant declared here.
     */
    @Override
    public int getQueneLev() {
        return queneLev;
    }

    @Override
    public String toString() {
        // Example: getComplaintDetail prints as its name, the myElongUrl value, the ReqType's own
        // string and queneLev:2, separated by single spaces.
        return name + " " + url + " " + type + " queneLev:" + getQueneLev();
    }
}
