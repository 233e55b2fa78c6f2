/*
 * Enum with one constant that describes the log upload request. The constant holds a name, the URL
 * from SaviorConstants.logUploadUrl, a ReqType and a queue level, all exposed through IHusky.
 */
package com.velralio.android.tracelessdot.net;

import com.velralio.android.tracelessdot.config.SaviorConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum IMvtHusky implements IHusky {

    uploadMvtLog("upload", SaviorConstants.logUploadUrl, ReqType.JAVA_POST_BODY);

    private String name;

    private ReqType type;

    private int queneLev;

    private String url;

    /**
     * The three-argument form delegates with a queue level of 1, which is the level uploadMvtLog
     * gets.
     */
    private IMvtHusky(String name, String url, ReqType type) {
        this(name, url, type, 1);
    }

    private IMvtHusky(String name, String url, ReqType type, int queneLev) {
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
    public String getUrl() {
        return url;
    }

    /**
     * An enum constant is a single shared instance, so a URL set here applies to every later use
     * of uploadMvtLog in the process.
     */
    @Override
    public void setUrl(String url) {
        this.url = url;
    }
}
