/*
 * Lists the home screen's server endpoints as IHusky constants, each holding an interface name, a
 * relative path, a request type and a queue level. getUrl joins AppConstants.apiBaseUrl with the
 * stored path, while toString shows the raw path. Every constant ends up at queue level 2. The
 * public setters change a shared enum constant for every user in the process.
 */
package com.velralio.android.home;

import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 首页接口
 */

public enum HomeApi implements IHusky {
    AdvInfos("advInfos", "adv/", ReqType.JAVA_GET),
    AdvInfos2("advInfos2", "adv/", ReqType.JAVA_GET),
    getHomePagePushInfo("getHomePagePushInfo", "hotel/", ReqType.JAVA_GET),// 首页推送信息
    UserRankInfo("UserRankInfo", "user/", ReqType.JAVA_GET),// 用户等级信息
    getBannerList("getBannerList", "mtools/", ReqType.JAVA_GET),
    /**
     * Constant names and server names can differ: ReqBonus sends the name checkEligibleForBonus.
     */
    ReqBonus("checkEligibleForBonus", "myelong/", ReqType.JAVA_GET),
    GetStatutoryHoliday("getStatutoryHoliday", "hotel/", ReqType.JAVA_GET),// 获取法定节假日
    getHotelFilterInfoPreference("getHotelFilterInfoPreference", "hotel/", ReqType.JAVA_GET),
    cities("cities", "hotel/", ReqType.JAVA_GET),// 获取城市列表
    getHotHotelCity("getHotCitiesInSearch", "hotel/", ReqType.JAVA_GET),// 热门城市
    CashAmountByBizType("cashAmountByBizType", "myelong/", ReqType.JAVA_GET),
    getSkipGlobalHotelCityList("getSkipGlobalHotelCityList",
            HomeConstants.hotelBasePath, ReqType.JAVA_GET),
    getCityIdByNameOrLongLng("getCityIdByNameOrLongLng",
            HomeConstants.hotelBasePath, ReqType.JAVA_GET),// 根据城市名或经纬度获取cityid
    /**
     * advBasePath is adv/, so this constant has the same name and path as AdvInfos and both
     * resolve to the same URL.
     */
    clientAdRequest("advInfos", HomeConstants.advBasePath, ReqType.JAVA_GET),// 获取广告资源
    hotCityList("hotCityList", HomeConstants.globalHotelV2BasePath,
            ReqType.JAVA_GET, 2),
    toPageListTypeInfo("toPageListTypeInfo",
            HomeConstants.globalHotelV2BasePath, ReqType.JAVA_GET),
    getVersionInfo("getVersionInfo", "mtools/", ReqType.JAVA_GET),// 获取版本信息
    getHotelUntripOrders("getHotelUntripOrders", "myelong/",
            ReqType.JAVA_GET),
    getBalanceCount("getBalanceCount", "myelong/", ReqType.JAVA_GET),
    getHongbaoCome("appNewCustomerBonus", "mtools/", ReqType.JAVA_POST_BODY),
    getBusLineSubNav("getBusLineSubNav", "mtools/", ReqType.JAVA_GET),
    getSaleChannelConfig("getSaleChannelConfig", "mtools/", ReqType.JAVA_GET),// 获取推广渠道信息
    getSuperScriptConfig("getSuperScriptConfig", "mtools/", ReqType.JAVA_GET),
    /**
     * The path comes from HomeConstants.flightRelayBasePath, the one base path there that starts
     * with a slash.
     */
    getTcGlobalRes("getTcGlobalRes", HomeConstants.flightRelayBasePath, ReqType.JAVA_GET),

    //机票UV来源统计接口
    receiveUv("receiveUv", HomeConstants.flightBasePath + "promotion/uv/", ReqType.JAVA_GET),

    contentResource("contentResource", "mtools/", ReqType.JAVA_GET),
    getHotelOrder("getHotelOrder", "myelong/", ReqType.JAVA_GET),// 获取酒店订单接口
    getHomepageOrderList("getHomepageOrderList", "hotel/", ReqType.JAVA_GET),// 获取首页订单信息
    urgeConfirmOrder("urgeConfirmOrder", "myelong/", ReqType.JAVA_GET),// 催单接口
    getHomeTaskInfo("getHomeTaskInfo", "mtools/", ReqType.JAVA_GET),
    uploadDMPLog("uploadDMPLog", "hotel/", ReqType.JAVA_GET),
    getRecommendHotelList("getRecommendHotelList", "hotel/",
            ReqType.JAVA_GET),
    ignoreComment("ignoreComment", "hotel/", ReqType.JAVA_GET),
    iHotelListV2Req("hotelList", HomeConstants.globalHotelV2BasePath,
            ReqType.JAVA_GET), // v2
    iHotelListHeadImage("hotelListHeadImage",
            HomeConstants.globalHotelV2BasePath, ReqType.JAVA_GET),
    showActivity("showActivity", "myelong/", ReqType.JAVA_GET),
    /**
     * The name itself contains a slash, mapping/coordinate, so it adds a sub-path under
     * globalHotelv3/.
     */
    coordinate("mapping/coordinate", HomeConstants.globalHotelV3BasePath,
            ReqType.JAVA_GET), // v3
    activityBanner("activityBanner", HomeConstants.secKillBasePath, ReqType.JAVA_GET),
    getAppConfig("getAppConfig", "mtools/", ReqType.JAVA_GET),
    getCommonBanner("getCommonBanner", "mtools/", ReqType.JAVA_GET),;

    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    private String url;
    private ReqType type;

    /**
     * Per its comment, 0 marks a request that skips the queue; no constant here uses 0.
     */
    private int queneLev;// 0不走队列

    /**
     * Supplies level 2, so omitting the level never produces 0.
     */
    private HomeApi(String name, String url, ReqType type) {
        //默认是2的队列级别
        this(name, url, type, 2);
    }

    private HomeApi(String name, String url, ReqType type, int queneLev) {
        // Fields are set through the public setters, the same ones any caller can use later to
        // change this constant everywhere.
        setName(name);
        setUrl(url);
        setType(type);
        setQueneLev(queneLev);
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 4456, new Class[]{},
                String.class);
        if (patchProxyResult.isSupported){
            return (String) patchProxyResult.result;
        }


        // For cities the result is apiBaseUrl followed by hotel/; the stored url never includes
        // the base, so a changed apiBaseUrl applies on the next call.
        return AppConstants.apiBaseUrl + url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    public void setType(ReqType type) {
        this.type = type;
    }

    @Override
    public int getQueneLev() {
        return queneLev;
    }

    public void setQueneLev(int queneLev) {
        this.queneLev = queneLev;
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 4457, new Class[]{}, String.class);
        if (patchProxyResult.isSupported)
            return (String) patchProxyResult.result;
        // Uses the stored relative url rather than getUrl, so the base is absent: cities prints as
        // cities hotel/, then its type and queneLev:2.
        return name + " " + url + " " + type + " queneLev:" + getQueneLev();
    }
}
