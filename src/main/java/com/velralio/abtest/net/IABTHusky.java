/*
 * Endpoint descriptors for the ABT service. getABTConfig is a GET named "all" and updataABTConfig
 * a body POST named "result"; both take the config's key as their URL and queue level 1. The
 * constants call ABTUtils.getConfig() during enum class initialization, so a first use before
 * setConfig fails that initialization. The URL captured then does not follow later config changes
 * unless setUrl is called.
 */
package com.velralio.abtest.net;

import com.velralio.abtest.ABTUtils;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.meituan.robust.ChangeQuickRedirect;

public enum IABTHusky implements IHusky {
    /**
     * 获取abt的配置
     */
    getABTConfig("all", ABTUtils.getConfig().getKey(), ReqType.JAVA_GET),
    updataABTConfig("result", ABTUtils.getConfig().getKey(), ReqType.JAVA_POST_BODY);

    private String name;
    private String url;
    private ReqType type;
    /**
     * Always 1, set in the constructor; there is no setter.
     */
    private int queneLev;

    public static ChangeQuickRedirect changeQuickRedirect;

    IABTHusky(String name, String url, ReqType type) {
        this.name = name;
        this.setUrl(url);
        this.type = type;
        this.queneLev = 1;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    /**
     * Changes the shared enum constant, so the new URL applies to every later request that uses
     * that endpoint.
     */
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

}
