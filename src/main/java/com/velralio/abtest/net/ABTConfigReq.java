/*
 * Request body for fetching the ABT configuration. Its constructor takes the device id from
 * DeviceInfoUtil and the area, version and refId from the config's support data; platform is fixed
 * to "Android".
 */
package com.velralio.abtest.net;

import com.velralio.abtest.ABTUtils;
import com.velralio.base.http.BaseRequest;
import com.velralio.base.utils.DeviceInfoUtil;

public class ABTConfigReq extends BaseRequest {
    public String deviceId;
    public String area;
    public String platform;
    public String version;
    public String refId;

    /**
     * Reads ABTUtils.getConfig three times, so constructing it before setConfig throws
     * IllegalStateException.
     */
    public ABTConfigReq() {
        deviceId = DeviceInfoUtil.getAppDeviceId();
        area = ABTUtils.getConfig().getSupport().getArea();
        platform = "Android";
        version = ABTUtils.getConfig().getSupport().getVersion();
        refId = ABTUtils.getConfig().getSupport().getRefId();
    }
}
