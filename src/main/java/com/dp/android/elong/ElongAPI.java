/*
 * Lists request endpoints as enum constants implementing IHusky, each pairing a request name with
 * a base URL, a ReqType and a queue level that callers read through the getters. Base URLs are
 * read from AppConstants and CommonConstants.Server once, when this enum is first initialized, so
 * each constant keeps the value those fields held then. Because enum constants are single shared
 * instances, calling setUrl, setName, setType or setQueneLev on one changes that endpoint for
 * every caller for the rest of the process.
 */
package com.dp.android.elong;

import com.velralio.common.config.CommonConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum ElongAPI implements IHusky {

    /**
     * The account endpoints share AppConstants.userUrl and differ only in name and request type
     * (JAVA_GET or JAVA_POST_BODY).
     */
    securityLogin("securityLogin",AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    validCodeGet("validCodeGet",AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    mobileValidCode("mobileValidCode",AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    validCodeLogin("validCodeLogin", AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    validCodeLoginV2("validCodeLoginV2", AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    needGraphCheckCode("needGraphCheckCode",AppConstants.userUrl, ReqType.JAVA_GET),

    getDynamicLRegisterCode("getDynamicLRegisterCode",AppConstants.userUrl, ReqType.JAVA_GET),

    registNew("registNew",AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    registerV2("registerV2", AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    getCheckCode("getCheckCode",AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    getModifyPwdSMSCode("getModifyPwdSMSCode",AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    modifyPwdArbitray("modifyPwdArbitray",AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    verifyUserRegisterByMobile("verifyUserRegisterByMobile",AppConstants.userUrl, ReqType.JAVA_GET),

    verifyModifyPwdSmsCode("verifyModifyPwdSmsCode",AppConstants.userUrl, ReqType.JAVA_GET),

    getChangeBindingMobileCheckCode("getChangeBindingMobileCheckCode",AppConstants.userUrl, ReqType.JAVA_GET),

    verifyChangeBindingMobileCheckCode("verifyChangeBindingMobileCheckCode",AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    bindingTC("bindingTC",AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    bindingStatus("bindingStatus",AppConstants.userUrl, ReqType.JAVA_GET),

    checkNeedVerifyCode("checkNeedVerifyCode",AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    loginSecurityLevel("loginSecurityLevel",AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    editProfile("editProfile", AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    getLoginEntrysByAppChannel("getLoginEntrysByAppChannel",AppConstants.userUrl, ReqType.JAVA_GET),

    /**
     * The name is "UserRankInfo" with a capital U, not the constant's name; getName returns the
     * string given here.
     */
    userRankInfo("UserRankInfo", AppConstants.userUrl, ReqType.JAVA_GET),

    userInfo("userInfo", AppConstants.userUrl, ReqType.JAVA_GET),

    getStarTicket("getStarTicket",AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    logoutTicket("logoutTicket",AppConstants.userUrl, ReqType.JAVA_POST_BODY),

    getAreaCode("getAreaCode",AppConstants.mtoolsUrl, ReqType.JAVA_GET),

    contentResource("contentResource", AppConstants.mtoolsUrl, ReqType.JAVA_GET),

    /**
     * pointConfig uses devServerUrl and query uses pointConfigUrl, not userUrl or mtoolsUrl.
     */
    pointConfig("pointConfig",AppConstants.devServerUrl, ReqType.JAVA_POST_BODY),

    query("query",AppConstants.pointConfigUrl, ReqType.JAVA_POST_BODY),

    /**
     * These three use queue level 3 instead of the default 2. They carry their path segment in the
     * name because the base is the server root that getApiServerUrl returns when the enum loads.
     */
    getActiveChannel("market/getActiveChannel",CommonConstants.Server.getApiServerUrl(), ReqType.JAVA_POST_BODY,3),

    appActive("market/appActive",CommonConstants.Server.getApiServerUrl(), ReqType.JAVA_POST_BODY,3),

    activeChannelId("mtools/activeChannelId",CommonConstants.Server.getApiServerUrl(), ReqType.JAVA_POST_BODY,3),

    getMemberId("getMemberId", AppConstants.userUrl, ReqType.JAVA_GET),

    pluginLogin("account/elongPluginLogin", CommonConstants.Server.serverUrl+"house/", ReqType.JAVA_POST_BODY),

    getVersionInfo("getVersionInfo", AppConstants.mtoolsUrl, ReqType.JAVA_GET),

    /**
     * The constant name and the request name differ: getName returns "getFlightTrade".
     */
    getPayinfo("getFlightTrade", AppConstants.myElongUrl, ReqType.JAVA_POST_BODY),

    getCloudInfo("appCloudInfos",AppConstants.mtoolsUrl, ReqType.JAVA_GET),

    /**
     * The message center base is built as CommonConstants.Server.serverUrl plus messagecenter/,
     * not taken from AppConstants.messageCenterUrl.
     */
    getMessage("offline/message",CommonConstants.Server.serverUrl+"messagecenter/", ReqType.JAVA_GET),

    feedback("feedback", CommonConstants.Server.serverUrl+"messagecenter/", ReqType.JAVA_POST_BODY),

    bindUserPush("bindUserPush", CommonConstants.Server.serverUrl+"messagecenter/", ReqType.JAVA_POST_BODY),

    savePushToken("savePushToken", CommonConstants.Server.serverUrl+"messagecenter/", ReqType.JAVA_POST_BODY),

    bindingWeChat("bindingWeChat", AppConstants.userUrl, ReqType.JAVA_POST_BODY);



    private String name;
    private String url;
    private ReqType type;
    private int queneLev;

    // Default queue level is 2
    ElongAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    /**
     * The fields are filled through the public setters, the same ones callers can use later to
     * change an endpoint.
     */
    ElongAPI(String name, String url, ReqType type, int queneLevel) {
        setName(name);
        setUrl(url);
        setType(type);
        setQueneLev(queneLevel);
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
        return url;
    }

    /**
     * setUrl overrides an IHusky method, so code holding only the interface can redirect an
     * endpoint.
     */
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
        // For securityLogin this gives the name, the userUrl value and JAVA_POST_BODY separated by
        // spaces, followed by queneLev:2.
        return name + " " + url + " " + type + " queneLev:" + getQueneLev();
    }


}
