/*
 * Describes one entry in a city list, with its airport code, names, a scope flag and a cityMode
 * that takes one of the three CITY_MODE constants.
 */
package com.velralio.ft.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class CityItem implements Serializable {
    public static final int CITY_MODE_COMMON = 0;
    public static final int CITY_MODE_LOCATION = 1;
    public static final int CITY_MODE_MORE = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String AirPortCode;
    public String ShortName;
    public int cityMode;
    public String cityName;
    public String cityThreeCode;
    public int demosticOrGlobal;
    public int hasAirPort;
    public boolean isSelected;

    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9504,
                new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        // Concatenates with no separators; for example Beijing, BJS and 0 give BeijingBJS0, and a
        // null cityName prints as null.
        return this.cityName + this.cityThreeCode + this.demosticOrGlobal;
    }
}
