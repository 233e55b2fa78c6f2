/*
 * Request body reporting which variant a device received for one experiment; expNo and version
 * come from the caller.
 */
package com.velralio.abtest.net;

import com.velralio.abtest.ABTUtils;
import com.velralio.base.http.BaseRequest;

public class ABTUpdataReq extends BaseRequest {
    public String deviceId;
    public String expNo;
    public String version;

    public ABTUpdataReq(String expNo, String version) {
        // Unlike ABTConfigReq, the device id comes from the config's support data rather than
        // DeviceInfoUtil, so setConfig must have run.
        deviceId = ABTUtils.getConfig().getSupport().getDeviceId();
        this.expNo = expNo;
        this.version = version;
    }

}
