package com.velralio.lib.abt;

import com.velralio.base.interfaces.ICrashService;
import com.velralio.base.service.BaseRemoteService;
import com.velralio.base.service.ServiceCenter;

/**
 * The ABT module's RemoteService over BaseRemoteService; exceptions go to the crash service.
 */
public class RemoteService extends BaseRemoteService {

    /**
     * 记录异常（crash 服务不存在时忽略）
     */
    public static void reportException(String tag, Exception e) {
        if (ServiceCenter.getService("ELong_SDK_Crash") != null) {
            ((ICrashService) ServiceCenter.getService("ELong_SDK_Crash")).recordException(tag, e);
        }
    }
}
