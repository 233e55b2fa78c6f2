/*
 * Describes one city or place entry for hotel search as a serializable bean. It holds plain string
 * fields for names, codes, pinyin and address, flags for mainland-China cities, and ids and a type
 * for composed suggestion names. Its only logic is compareTo, which orders entries by the first
 * letter of their pinyin so lists can be sorted or grouped alphabetically. All other members only
 * store and return values.
 */
package com.velralio.android.home.hotel.glentity;

import com.velralio.android.home.hotel.utils.HotelUtils;
import com.velralio.infrastructure.entity.ElongTravelEntity;

import java.io.Serializable;

public class GlobalHotelCityInfo implements ElongTravelEntity, Serializable, Comparable<GlobalHotelCityInfo> {
    private String address;
    private String cityName;
    private String cityNum;
    private String country;
    private String cityCode;
    /**
     * Starts false, so an entry counts as a non-China city until setChinaCity(true) is called.
     */
    private boolean chinaCity = false;
    private String chinaCityName;
    private String chinaCityId;
    private String advisedkeyword;
    /**
     * Public and also reachable through getIsGAT/setIsGAT, so callers may read or write it either
     * way; the same holds for formattedAddress and composedId.
     */
    public int isGAT;
    public String formattedAddress;

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public int getIsGAT() {
        return isGAT;
    }

    public void setIsGAT(int isGAT) {
        this.isGAT = isGAT;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityNum() {
        return cityNum;
    }

    public void setCityNum(String cityNum) {
        this.cityNum = cityNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * 城市的拼音
     **/
    private String cityPy;

    public String getCityPy() {
        return cityPy;
    }

    public void setCityPy(String cityPy) {
        this.cityPy = cityPy;
    }

    /**
     * 组合的名字eg:北京市,北工大
     **/
    private String composedName;

    public String getComposedName() {
        return composedName;
    }

    public void setComposedName(String composedName) {
        this.composedName = composedName;
    }

    /**
     * Compares only the first character of each cityPy after upper-casing. For example, "beijing"
     * and "Baoding" are equal (both "B"), while "beijing" against "shanghai" gives
     * "B".compareTo("S"), a negative value. Entries that share an initial get no further order.
     */
    @Override
    public int compareTo(GlobalHotelCityInfo another) {
        // If either cityPy is null or empty, the two entries compare as equal.
        if ((getCityPy() == null || getCityPy().length() == 0
                || another.getCityPy() == null || another.getCityPy().length() == 0))
            return 0;
        return getCityPy().substring(0, 1).toUpperCase().compareTo(another.getCityPy().substring(0, 1).toUpperCase());
    }

    public String getAdvisedkeyword() {
        return advisedkeyword;
    }

    public void setAdvisedkeyword(String advisedkeyword) {
        this.advisedkeyword = advisedkeyword;
    }

    public boolean isChinaCity() {
        return chinaCity;
    }

    public void setChinaCity(boolean chinaCity) {
        this.chinaCity = chinaCity;
    }

    public String getChinaCityId() {
        return chinaCityId;
    }

    public void setChinaCityId(String chinaCityId) {
        this.chinaCityId = chinaCityId;
    }

    public String getChinaCityName() {
        return chinaCityName;
    }

    public void setChinaCityName(String chinaCityName) {
        this.chinaCityName = chinaCityName;

    }

    /**
     * Suggestion type of the composed entry; it stays 0 until set.
     */
    private int composedSugType;

    public int getComposedSugType() {
        return composedSugType;
    }

    public void setComposedSugType(int composedSugType) {
        this.composedSugType = composedSugType;
    }

    public int composedId;

    public int getComposedId() {
        return composedId;
    }

    public void setComposedId(int composedId) {
        this.composedId = composedId;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
