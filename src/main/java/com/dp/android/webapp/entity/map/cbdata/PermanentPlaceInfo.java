/*
 * Serializable city and province record whose getters never return null: each getter passes its
 * field through ensureNoNull, so an unset value reads as an empty string. The setters store
 * whatever they are given, null included. Each getter first consults the PatchProxy hook and
 * returns the hook's value when the hook handles the call.
 */
package com.dp.android.webapp.entity.map.cbdata;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class PermanentPlaceInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String cityId;
    private String cityName;

    private String provinceId;
    private String provinceName;

    /**
     * The setters have no hook and no checks; stored null is only masked when read.
     */
    public void setCityId(String data) {
        cityId = data;
    }

    public String getCityId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1866, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ensureNoNull(cityId);
    }

    public void setCityName(String data) {
        cityName = data;
    }

    public String getCityName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1867, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ensureNoNull(cityName);
    }

    public String getProvinceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1868, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ensureNoNull(provinceId);
    }

    public void setProvinceId(String data) {
        provinceId = data;
    }

    public String getProvinceName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1869, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ensureNoNull(provinceName);
    }

    public void setProvinceName(String data) {
        provinceName = data;
    }

    /**
     * For example, a null cityId makes getCityId return "", while a non-null value such as "0101"
     * is returned unchanged.
     */
    private String ensureNoNull(String input) {
        return input == null ? "" : input;
    }
}
