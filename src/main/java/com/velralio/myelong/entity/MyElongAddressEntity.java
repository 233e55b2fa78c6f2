/*
 * Holds one place as public fields: its name, full description, province, city, district, postcode
 * and latitude/longitude. The only behaviour is toString, which first asks the Robust PatchProxy
 * hook for a replacement result and otherwise builds a readable dump of every field.
 */
package com.velralio.myelong.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class MyElongAddressEntity implements Serializable {
    /**
     * 支持热更新改动
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String addressName;//地址名
    public String addressFullDesc;//详细地址
    public String addressProvince;//地址的省信息
    public String addressCity;//地址的市区信息
    public String addressDistrict;//地址的区县信息
    public String addressPostCode;//地址的邮编
    public double addressLatitude;//地址的纬度信息
    public double addressLongitude;//地址的经度信息

    @Override
    public String toString() {
        // PatchProxy.proxy is consulted first. If it reports the call as supported, its result is
        // cast to String and returned in place of the built text.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28799, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null text fields print inside the quotes as null, for example addressName='null'.
        // Coordinates print as doubles, so unset ones show 0.0.
        return "MyElongAddressEntity{" +
                "addressName='" + addressName + '\'' +
                ", addressFullDesc='" + addressFullDesc + '\'' +
                ", addressProvince='" + addressProvince + '\'' +
                ", addressCity='" + addressCity + '\'' +
                ", addressDistrict='" + addressDistrict + '\'' +
                ", addressPostCode='" + addressPostCode + '\'' +
                ", addressLatitude=" + addressLatitude +
                ", addressLongitude=" + addressLongitude +
                '}';
    }
}
