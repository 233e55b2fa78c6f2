/*
 * Lists the international-hotel endpoints as enum constants. Each pairs a remote method name with
 * a base URL and a request style for the network layer's IHusky interface. Every constant starts
 * from AppConstants.globalHotelUrl and queue level 2, and only the URL can change afterwards.
 */
package com.velralio.globalhotel.base;

import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * 国际酒店接口：接口名、服务地址与请求方式。
 */
public enum GlobalHotelApi implements IHusky {

    iHotelListV2Req("iHotelListV2", AppConstants.globalHotelUrl, ReqType.JAVA_GET),

    getHotelDetailList("getHotelDetailList", AppConstants.globalHotelUrl, ReqType.JAVA_GET),

    getHotelDetailStatic("getHotelDetailStatic", AppConstants.globalHotelUrl, ReqType.JAVA_GET),

    detailStatic("detailStatic", AppConstants.globalHotelUrl, ReqType.JAVA_GET),

    getHotelCommentInfo("getHotelCommentInfo", AppConstants.globalHotelUrl, ReqType.JAVA_GET),

    indexRecommendItem("indexRecommendItem", AppConstants.globalHotelUrl, ReqType.JAVA_GET),

    isCollectedHotel("isCollectedHotel", AppConstants.globalHotelUrl, ReqType.JAVA_GET),

    /**
     * Shares the method name isCollectedHotel with the constant above but is a separate constant,
     * so a handler switching on the enum can route the two replies differently.
     */
    isCollectedHotelForLoginResult("isCollectedHotel", AppConstants.globalHotelUrl, ReqType.JAVA_GET),

    collectHotel("collectHotel", AppConstants.globalHotelUrl, ReqType.JAVA_POST_BODY),

    cancelCollectHotel("cancelCollectHotel", AppConstants.globalHotelUrl, ReqType.JAVA_POST_BODY),

    flightUserAction("flightUserAction", AppConstants.globalHotelUrl, ReqType.JAVA_POST_BODY),

    checkProductPrice("checkProductPrice", AppConstants.globalHotelUrl, ReqType.JAVA_POST_BODY),

    createOrder("createOrder", AppConstants.globalHotelUrl, ReqType.JAVA_POST_BODY),

    getOrderDetail("getOrderDetail", AppConstants.globalHotelUrl, ReqType.JAVA_GET),

    getOrderDetailTravelConfig("getOrderDetailTravelConfig", AppConstants.globalHotelUrl, ReqType.JAVA_GET),

    getCommentBaseInfo("getCommentBaseInfo", AppConstants.globalHotelUrl, ReqType.JAVA_GET),

    replyComment("replyComment", AppConstants.globalHotelUrl, ReqType.JAVA_POST_BODY),

    createComment("createComment", AppConstants.globalHotelUrl, ReqType.JAVA_POST_BODY),

    uploadCommentEvenInfo("uploadCommentEvenInfo", AppConstants.globalHotelUrl, ReqType.JAVA_POST_BODY);

    private final String name;
    /**
     * Not final: setUrl replaces it on the enum constant itself, so the change applies to every
     * later request using that api in the process.
     */
    private String url;
    private final ReqType type;
    private final int queneLev;

    GlobalHotelApi(String name, String url, ReqType type) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.queneLev = 2;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    @Override
    public int getQueneLev() {
        return queneLev;
    }

    @Override
    public String toString() {
        // For createOrder this gives createOrder, the URL, JAVA_POST_BODY and queneLev:2,
        // separated by spaces.
        return name + " " + url + " " + type + " queneLev:" + queneLev;
    }
}
