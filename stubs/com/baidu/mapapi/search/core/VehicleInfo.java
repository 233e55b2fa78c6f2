// Stand-in for the Baidu search SDK class of this name: only the members the app calls. No search service is reached: every search answers NETWORK_ERROR.
package com.baidu.mapapi.search.core;

/** 公交、地铁线路信息 */
public class VehicleInfo {
    private String title;
    private String uid;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
}
