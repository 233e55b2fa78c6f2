/*
 * Enum of the two MVT network calls, config fetch and log upload, described for the netmid
 * framework through IHusky by name, URL, request type and queue level. Each URL is read from
 * MVTUtils.getConfig() when the enum first loads, so the config must be set by then. A later
 * setBaseUrl does not reach these constants unless setUrl is called.
 */
package com.velralio.countly.net;

import com.velralio.countly.MVTUtils;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * MVT的网络接口类
 */
public enum IMvtHusky implements IHusky {
    getMvtConfig("getMvtConfig", MVTUtils.getConfig().getBaseUrl(), ReqType.JAVA_POST_BODY),
    uploadMvtLog("uploadMvtLog", MVTUtils.getConfig().getBaseUrl(), ReqType.JAVA_POST_BODY);

    private String name;
    private ReqType type;
    private int queneLev;
    private String url;

    /**
     * Defaults the queue level to 1.
     */
    IMvtHusky(String name, String url, ReqType type) {
        this(name, url, type, 1);
    }

    IMvtHusky(String name, String url, ReqType type, int queneLev) {
        setName(name);
        setUrl(url);
        setType(type);
        setQueneLev(queneLev);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(ReqType type) {
        this.type = type;
    }

    public void setQueneLev(int queneLev) {
        this.queneLev = queneLev;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getQueneLev() {
        return queneLev;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
