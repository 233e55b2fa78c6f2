/*
 * Carries hotel-related strings for an event record, on top of the inherited tc_userlvl: hotel and
 * room identifiers and names, search criteria such as destination, keyword, price, star and
 * radius, the stay dates, and an address from country down to street plus a city id. Every field
 * is a String with a plain getter and setter, so nothing is parsed, converted or checked here, and
 * any field may be null.
 */
package com.velralio.android.tracelessdot.entity;

import com.velralio.android.tracelessdot.entity.data.BaseExpandField;

/**
 * Description: 酒店的扩展字段
 */


public class HotelExpandField extends BaseExpandField {

    /**
     * hsn, 酒店ID
     */
    private String hsn;

    /**
     * roomid, 房间ID
     */
    private String roomid;

    /**
     * roomname, 房间名称
     */
    private String roomname;

    /**
     * roomproductid, 房间商品ID
     */
    private String roomproductid;

    /**
     * roomproductname, 房间商品名称
     */
    private String roomproductname;

    /**
     * sbrnd, 推荐酒店品牌
     */
    private String sbrnd;

    /**
     * susedate, 住店日期
     */
    private String susedate;

    /**
     * sleavedate, 离店日期
     */
    private String sleavedate;

    /**
     * 目的地
     */
    private String sdestination;

    /**
     * 关键字
     */
    private String skeyword;

    /**
     * 关键地标
     */
    private String skeylandmark;

    /**
     * 价格
     */
    private String sprice;

    /**
     * 地理位置
     */
    private String spostion;

    /**
     * 星级
     */
    private String sstar;

    /**
     * 服务
     */
    private String sservice;

    /**
     * 主题
     */
    private String stheme;

    /**
     * 搜索半径
     */
    private String sradius;

    /**
     * 国
     */
    private String bizcountry;

    /**
     * 省
     */
    private String bizprovince;

    /**
     * 市
     */
    private String bizcity;

    /**
     * 区
     */
    private String bizcounty;

    /**
     * 街道
     */
    private String bizstreet;

    /**
     * 业务城市ID
     */
    private String bizcityid;

    /**
     * These accessors store and return the reference as given, with no trimming or defaulting, so
     * an empty string and null stay distinct.
     */
    public String getHsn() {
        return hsn;
    }

    public void setHsn(String hsn) {
        this.hsn = hsn;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    /**
     * The room product id and name are set separately, so one can be present without the other.
     */
    public String getRoomproductid() {
        return roomproductid;
    }

    public void setRoomproductid(String roomproductid) {
        this.roomproductid = roomproductid;
    }

    public String getRoomproductname() {
        return roomproductname;
    }

    public void setRoomproductname(String roomproductname) {
        this.roomproductname = roomproductname;
    }

    public String getSbrnd() {
        return sbrnd;
    }

    public void setSbrnd(String sbrnd) {
        this.sbrnd = sbrnd;
    }

    /**
     * The stay date is an opaque string, in whatever format the caller supplies.
     */
    public String getSusedate() {
        return susedate;
    }

    public void setSusedate(String susedate) {
        this.susedate = susedate;
    }

    /**
     * Nothing compares this with susedate, so a leave date earlier than the use date is accepted
     * as is.
     */
    public String getSleavedate() {
        return sleavedate;
    }

    public void setSleavedate(String sleavedate) {
        this.sleavedate = sleavedate;
    }

    public String getSdestination() {
        return sdestination;
    }

    public void setSdestination(String sdestination) {
        this.sdestination = sdestination;
    }

    public String getSkeyword() {
        return skeyword;
    }

    public void setSkeyword(String skeyword) {
        this.skeyword = skeyword;
    }

    public String getSkeylandmark() {
        return skeylandmark;
    }

    public void setSkeylandmark(String skeylandmark) {
        this.skeylandmark = skeylandmark;
    }

    /**
     * Price is text, not a number, so no rounding or currency handling happens here, and
     * non-numeric input is stored unchanged.
     */
    public String getSprice() {
        return sprice;
    }

    public void setSprice(String sprice) {
        this.sprice = sprice;
    }

    public String getSpostion() {
        return spostion;
    }

    public void setSpostion(String spostion) {
        this.spostion = spostion;
    }

    /**
     * The star rating is also a string, so comparing or sorting by it needs the caller to convert
     * it first.
     */
    public String getSstar() {
        return sstar;
    }

    public void setSstar(String sstar) {
        this.sstar = sstar;
    }

    public String getSservice() {
        return sservice;
    }

    public void setSservice(String sservice) {
        this.sservice = sservice;
    }


    public String getStheme() {
        return stheme;
    }

    public void setStheme(String stheme) {
        this.stheme = stheme;
    }

    /**
     * The radius is stored with no unit attached and passed through as given.
     */
    public String getSradius() {
        return sradius;
    }

    public void setSradius(String sradius) {
        this.sradius = sradius;
    }

    /**
     * The country-to-street fields are independent: setting one does not clear or check the
     * others, so together they can describe places that don't match.
     */
    public String getBizcountry() {
        return bizcountry;
    }

    public void setBizcountry(String bizcountry) {
        this.bizcountry = bizcountry;
    }

    public String getBizprovince() {
        return bizprovince;
    }

    public void setBizprovince(String bizprovince) {
        this.bizprovince = bizprovince;
    }

    public String getBizcity() {
        return bizcity;
    }

    public void setBizcity(String bizcity) {
        this.bizcity = bizcity;
    }

    public String getBizcounty() {
        return bizcounty;
    }

    public void setBizcounty(String bizcounty) {
        this.bizcounty = bizcounty;
    }

    public String getBizstreet() {
        return bizstreet;
    }

    public void setBizstreet(String bizstreet) {
        this.bizstreet = bizstreet;
    }

    /**
     * bizcityid is kept apart from bizcity, and nothing keeps the id and the name consistent.
     */
    public String getBizcityid() {
        return bizcityid;
    }

    public void setBizcityid(String bizcityid) {
        this.bizcityid = bizcityid;
    }

}
