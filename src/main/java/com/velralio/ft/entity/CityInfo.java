/*
 * Holds one city's names, letter forms, codes, country and airports for city selection, and orders
 * cities by the first letter of simpleLetter. Its toString and compareTo each ask the Robust
 * PatchProxy first, so an installed patch can replace their results; otherwise the plain bodies
 * run.
 */
package com.velralio.ft.entity;

import com.velralio.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;

public class CityInfo implements Serializable, Comparable<CityInfo> {
    /**
     * Static hook read by PatchProxy.proxy; while it holds no patch, the proxy result is not
     * supported and the method bodies below run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1;
    public String CityCode;
    /**
     * Airports of this city as AirInfo objects, kept apart from the plain string list airports.
     */
    public ArrayList<AirInfo> airInfos;
    public ArrayList<String> airports;
    private String countryCode;
    public String countryName;
    private String englishName;
    public String firstLatter;
    private String fullLetter;
    private String id;
    public boolean isPlaceHolder;
    private String name;
    private String simpleLetter;
    private String threeLetter;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullLetter() {
        return this.fullLetter;
    }

    public void setFullLetter(String fullLetter) {
        this.fullLetter = fullLetter;
    }

    public String getSimpleLetter() {
        return this.simpleLetter;
    }

    public void setSimpleLetter(String simpleLetter) {
        this.simpleLetter = simpleLetter;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getEnglishName() {
        return this.englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getThreeLetter() {
        return this.threeLetter;
    }

    public void setThreeLetter(String threeLetter) {
        this.threeLetter = threeLetter;
    }

    public String toString() {
        // The text lists name, englishName, fullLetter, simpleLetter, id (under the label
        // redPacketId) and countryCode only; threeLetter, CityCode and the airport lists are left
        // out.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9502,
                new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        return "CityInfo [name=" + this.name + ", englishName=" + this.englishName + ", fullLetter=" + this.fullLetter
                + ", simpleLetter=" + this.simpleLetter + ", redPacketId=" + this.id + ", countryCode="
                + this.countryCode + "]";
    }

    /**
     * Compares the first letters of simpleLetter. For example, "beijing" against "Shanghai"
     * compares "B" with "S" and gives a negative result.
     */
    public int compareTo(CityInfo other) {
        // A patched result replaces the whole comparison. When this city's simpleLetter is
        // non-empty, other is dereferenced, so a null other throws NullPointerException. Both
        // initials are upper-cased with the default locale, so cities sharing an initial compare
        // equal and get no order among themselves from this method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this,
                changeQuickRedirect, false, 9503, new Class[]{CityInfo.class}, Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();
        // If simpleLetter or its first character on either side is empty or blank, the two
        // cities compare as equal.
        if (!StringUtils.isEmpty(getSimpleLetter()) && !StringUtils.isEmpty(other.getSimpleLetter())
                && (!StringUtils.isBlankString(getSimpleLetter().substring(0, 1)))
                && (!StringUtils.isBlankString(other.getSimpleLetter().substring(0, 1))))
            return getSimpleLetter().substring(0, 1).toUpperCase()
                    .compareTo(other.getSimpleLetter().substring(0, 1).toUpperCase());
        return 0;
    }
}
