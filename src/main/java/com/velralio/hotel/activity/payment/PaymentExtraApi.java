/*
 * Lists the extra payment endpoints as enum constants implementing the network layer's IHusky
 * contract. Each constant holds the endpoint name, a base URL from AppConstants, a request type
 * and a queue level. Requests pass a constant to requestHttp, and responses are matched on the
 * same constant in processTask.
 */
package com.velralio.hotel.activity.payment;

import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 支付相关的接口
 *
 */
public enum PaymentExtraApi implements IHusky{

    /**
     * Every constant uses the three-argument constructor, so each gets queue level 2.
     */
    groupon_getBefundToken("getBefundToken", AppConstants.tuanUrl, ReqType.JAVA_GET),
    hotel_getPayToken("getPayToken", AppConstants.hotelBackupUrl, ReqType.JAVA_GET),
    hotel_hotelOrderConfirmInfo("hotelOrderConfirmInfo", AppConstants.hotelBackupUrl, ReqType.JAVA_GET),
    hotel_CreateGlobalFlightOrder("CreateGlobalFlightOrder", AppConstants.hotelBackupUrl, ReqType.JAVA_GET);

    /**
     * Read by PatchProxy.proxy in toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    private String url;
    private ReqType type;
    /**
     *请求优先级
     */
    private int queneLev;

    private PaymentExtraApi(final String name, final String url, final ReqType type) {
        this(name, url, type, 2);
    }

    private PaymentExtraApi(final String name, final String url, final ReqType type, final int queneLev) {
        setName(name);
        setUrl(url);
        setType(type);
        setQueneLev(queneLev);
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Enum constants are singletons, so a URL set here changes that endpoint for every caller in
     * the process.
     */
    @Override
    public void setUrl(final String url) {
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    public void setType(final ReqType type) {
        this.type = type;
    }

    @Override
    public int getQueneLev() {
        return queneLev;
    }

    public void setQueneLev(final int queneLev) {
        this.queneLev = queneLev;
    }

    @Override
    public String toString() {
        // If the patch proxy reports the call as supported, its result is returned; otherwise the
        // text is built as "name url type queneLev:n".
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20102, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return name + " " + url + " " + type + " " + "queneLev:" + getQueneLev();
    }
}
