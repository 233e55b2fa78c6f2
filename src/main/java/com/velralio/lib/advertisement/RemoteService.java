package com.velralio.lib.advertisement;

import com.velralio.base.interfaces.ILocationService;
import com.velralio.base.service.BaseRemoteService;
import com.velralio.base.service.ServiceCenter;

public class RemoteService extends BaseRemoteService {

    /**
     * 从定位服务获取城市，服务不存在时返回空串
     */
    public static String getCity() {
        // All three getters return an empty string, never null, when no location service is
        // registered.
        return (ServiceCenter.getService("ELong_SDK_Location") != null ?
                ((ILocationService) ServiceCenter.getService("ELong_SDK_Location")).getCity() : "");
    }

    /**
     * 从定位服务获取地址，服务不存在时返回空串
     */
    public static String getAddress() {
        return (ServiceCenter.getService("ELong_SDK_Location") != null ?
                ((ILocationService) ServiceCenter.getService("ELong_SDK_Location")).getAddress() : "");
    }

    /**
     * 从定位服务获取城市编码，服务不存在时返回空串
     */
    public static String getPoiName() {
        // Despite the method name, this returns the location service's city code.
        return (ServiceCenter.getService("ELong_SDK_Location") != null ?
                ((ILocationService) ServiceCenter.getService("ELong_SDK_Location")).getCityCode() : "");
    }
}
