/*
 * Describes one city for hotel search: names, codes, cityPy, China-city links and composed
 * suggestion data, all as plain getter and setter pairs. composedId is also a public field, so it
 * can be read or set without the accessors. Ordering comes from compareTo, which looks only at the
 * first character of cityPy. Sorting a list therefore groups cities by that initial, and order
 * within a group is left to the sort's stability.
 */
package com.velralio.entity;

import com.dp.android.elong.Utils;
import com.velralio.infrastructure.entity.ElongTravelEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * Implementing Comparable lets instances be sorted directly, for example with Collections.sort,
 * alongside their ElongTravelEntity and Serializable roles.
 */
public class GlobalHotelCityInfo implements ElongTravelEntity, Serializable, Comparable<GlobalHotelCityInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String advisedkeyword;
    private boolean chinaCity;
    private String chinaCityId;
    private String chinaCityName;
    private String cityCode;
    private String cityName;
    private String cityNum;
    private String cityPy;
    public int composedId;
    private String composedName;
    private int composedSugType;
    private String country;
    private int isGAT;

    public int getIsGAT() {
        return this.isGAT;
    }

    public void setIsGAT(int i) {
        this.isGAT = i;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String str) {
        this.cityName = str;
    }

    public String getCityNum() {
        return this.cityNum;
    }

    public void setCityNum(String str) {
        this.cityNum = str;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(String str) {
        this.cityCode = str;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String str) {
        this.country = str;
    }

    public String getCityPy() {
        return this.cityPy;
    }

    public void setCityPy(String str) {
        this.cityPy = str;
    }

    public String getComposedName() {
        return this.composedName;
    }

    public void setComposedName(String str) {
        this.composedName = str;
    }

    /**
     * A null or blank cityPy, or one starting with a blank, on either side compares as 0.
     */
    @Override
    public int compareTo(GlobalHotelCityInfo globalHotelCityInfo) {
        // If the PatchProxy call reports isSupported, its result replaces the comparison below;
        // otherwise the method falls through to the local logic.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{globalHotelCityInfo}, this, changeQuickRedirect, false, 8542, new Class[]{GlobalHotelCityInfo.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A city that fails these checks, on either side, ranks equal to every other city and
        // keeps its place under a stable sort.
        if (Utils.isEmptyString(getCityPy()) || Utils.isEmptyString(globalHotelCityInfo.getCityPy())
                || Utils.isEmptyString(getCityPy().substring(0, 1)) || Utils.isEmptyString(globalHotelCityInfo.getCityPy().substring(0, 1))) {
            return 0;
        }
        // Only the upper-cased first character is compared. So "beijing" against "Aomen" gives
        // "B".compareTo("A") = 1, while "Beijing" and "Baoding" compare as 0.
        return getCityPy().substring(0, 1).toUpperCase().compareTo(globalHotelCityInfo.getCityPy().substring(0, 1).toUpperCase());
    }

    public String getAdvisedkeyword() {
        return this.advisedkeyword;
    }

    public void setAdvisedkeyword(String str) {
        this.advisedkeyword = str;
    }

    public boolean isChinaCity() {
        return this.chinaCity;
    }

    public void setChinaCity(boolean chinaCity) {
        this.chinaCity = chinaCity;
    }

    public String getChinaCityId() {
        return this.chinaCityId;
    }

    public void setChinaCityId(String str) {
        this.chinaCityId = str;
    }

    public String getChinaCityName() {
        return this.chinaCityName;
    }

    public void setChinaCityName(String str) {
        this.chinaCityName = str;
    }

    public int getComposedSugType() {
        return this.composedSugType;
    }

    public void setComposedSugType(int i) {
        this.composedSugType = i;
    }

    public int getComposedId() {
        return this.composedId;
    }

    public void setComposedId(int i) {
        this.composedId = i;
    }
}
