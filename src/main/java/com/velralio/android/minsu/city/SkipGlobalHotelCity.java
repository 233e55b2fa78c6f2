/*
 * Serializable bean holding three strings, a city id and a global city id and name, exposed
 * through plain getters and setters with no checks or defaults.
 */
package com.velralio.android.minsu.city;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class SkipGlobalHotelCity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at 1 so stored instances stay readable while the field set does not change.
     */
    private static final long serialVersionUID = 1L;
    private String cityId;
    private String globalCityId;
    private String globalCityName;

    public String getCityId() {
        return this.cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getGlobalCityId() {
        return this.globalCityId;
    }

    public void setGlobalCityId(String globalCityId) {
        this.globalCityId = globalCityId;
    }

    public String getGlobalCityName() {
        return this.globalCityName;
    }

    public void setGlobalCityName(String globalCityName) {
        this.globalCityName = globalCityName;
    }
}
