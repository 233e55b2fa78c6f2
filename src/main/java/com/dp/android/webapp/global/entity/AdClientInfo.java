/*
 * Builds a snapshot of device and app details as strings: screen size and density, the last
 * location known to the location manager, the device identifier, and fixed package, app label and
 * device type values. Each call to build creates and fills a new instance, with nothing cached.
 */
package com.dp.android.webapp.global.entity;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.dp.android.elong.Utils;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.utils.BDLocationManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AdClientInfo {

    /**
     * Patch hook read by the PatchProxy.proxy call in build. It is static, so one hook serves the
     * whole class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String appName;
    public String packageName;
    public String screenWidth;
    public String screenHeight;
    public String imei;
    public String screenDensity;
    public String deviceType;
    public String lat;
    public String lng;
    public String country;
    public String region;
    public String province;
    public String city;
    public String cityId;

    public static AdClientInfo build(Context context) {
        // When the proxy reports the call as supported, its result is returned in place of the
        // body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1872, new Class[]{Context.class}, AdClientInfo.class);
        if (result.isSupported) {
            return (AdClientInfo) result.result;
        }

        AdClientInfo obj = new AdClientInfo();
        // Numbers are stored as decimal text, so a width of 1080 becomes "1080".
        obj.screenWidth = String.valueOf(Utils.getScreenWidth());
        obj.screenHeight = String.valueOf(Utils.getScreenHeight());
        obj.screenDensity = String.valueOf(Utils.getScreenDensity(context));

        BDLocation location = BDLocationManager.getInstance().getLocation();
        // With no location yet, lat, lng, country, city, province, region and cityId all stay null
        // rather than empty strings.
        if (location != null) {
            obj.lat = String.valueOf(location.getLatitude());
            obj.lng = String.valueOf(location.getLongitude());
            obj.country = location.getCountry();
            obj.city = location.getCity();
            obj.province = location.getProvince();
            // region holds the district, not a higher-level area.
            obj.region = location.getDistrict();
            obj.cityId = location.getCityCode();
        }

        obj.imei = DeviceInfoUtil.getImei(context);
        obj.packageName = "com.velralio.app.travel";
        obj.appName = "\u793a\u4f8b\u5e94\u7528";
        obj.deviceType = "0";
        return obj;
    }
}
