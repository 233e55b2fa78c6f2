/*
 * Holds user identification for an upload record: three device ids, a member id, a cookie-age
 * flag, three visit times and a login flag. All are plain strings with getters and setters that
 * pass values through unchanged.
 */
package com.velralio.android.tracelessdot.entity.data;

public class NodeUser {

    /**
     * te_deviceid，用户浏览器标识
     */
    private String te_deviceid;

    /**
     * tc_deviceid，客户端标识
     */
    private String tc_deviceid;

    /**
     * el_deviceid，用户标识
     */
    private String el_deviceid;

    /**
     * memberid，会员标识
     */
    private String memberid;

    /**
     * 表明cookie新旧，0, 旧cookie 1, 新cookie
     */
    private String ecrd;

    /**
     * 首次访问时间
     */
    private String firsttime;

    /**
     * 上次访问的时间
     */
    private String lasttime;

    /**
     * 本次访问时间
     */
    private String thistime;

    /**
     * islogin，是否登录 0, 未登录 1, 已登录
     */
    private String islogin;

    public String getTe_deviceid() {
        return te_deviceid;
    }

    public void setTe_deviceid(String te_deviceid) {
        this.te_deviceid = te_deviceid;
    }

    public String getTc_deviceid() {
        return tc_deviceid;
    }

    public void setTc_deviceid(String tc_deviceid) {
        this.tc_deviceid = tc_deviceid;
    }

    public String getEl_deviceid() {
        return el_deviceid;
    }

    public void setEl_deviceid(String el_deviceid) {
        this.el_deviceid = el_deviceid;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getEcrd() {
        return ecrd;
    }

    /**
     * Accepts any string. Nothing here limits it to the two codes described on the field, so
     * callers must supply a valid one.
     */
    public void setEcrd(String ecrd) {
        this.ecrd = ecrd;
    }

    public String getFirsttime() {
        return firsttime;
    }

    /**
     * The visit times are strings with no format check, and nothing checks their order against
     * lasttime or thistime.
     */
    public void setFirsttime(String firsttime) {
        this.firsttime = firsttime;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getThistime() {
        return thistime;
    }

    public void setThistime(String thistime) {
        this.thistime = thistime;
    }

    public String getIslogin() {
        return islogin;
    }

    /**
     * Like ecrd, this stores whatever string it is given. A null here is neither "0" nor "1".
     */
    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }
}
