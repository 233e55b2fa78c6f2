/*
 * Static wrappers that forward packer, monitor and crash calls to services looked up by name in
 * ServiceCenter. Each method first checks that the named service is registered, so calls do
 * nothing when it is missing, and only getPackerName returns a fallback value.
 */
package com.velralio.lib.cloud;

import android.os.Bundle;

import com.velralio.base.interfaces.ICrashService;
import com.velralio.base.interfaces.IMonitorService;
import com.velralio.base.interfaces.IPackerService;
import com.velralio.base.service.ServiceCenter;

public class RemoteService {
    /**
     * 获取Packer名称，服务不存在时返回默认值
     */
    public static String getPackerName() {
        // Falls back to "melong" when no service is registered under "ELong_SDK_Packer".
        return ServiceCenter.getService("ELong_SDK_Packer") != null ? ((IPackerService) ServiceCenter.getService("ELong_SDK_Packer")).getPackerName() : "melong";
    }

    /**
     * 上报bundle监控信息
     */
    public static void reportMonitor(Bundle bundle) {
        if (ServiceCenter.getService("ELong_SDK_Monitor") != null) {
            ((IMonitorService) ServiceCenter.getService("ELong_SDK_Monitor")).reportBundle(bundle);
        }
    }

    /**
     * 上报code监控信息
     */
    public static void reportMonitorCode(int code) {
        if (ServiceCenter.getService("ELong_SDK_Monitor") != null) {
            ((IMonitorService) ServiceCenter.getService("ELong_SDK_Monitor")).reportCode(code);
        }
    }

    /**
     * 发送异常信息
     */
    public static void reportMonitorError(String module, String msg, Exception error) {
        if (ServiceCenter.getService("ELong_SDK_Monitor") != null) {
            ((IMonitorService) ServiceCenter.getService("ELong_SDK_Monitor")).reportError(module, msg, "", error);
        }
    }

    /**
     * 发送崩溃异常
     */
    public static void reportCrash(String key, Exception error) {
        // Uses logError on the "ELong_SDK_Crash" service, while reportCrashMessage uses
        // recordCrash and the abt module's reportException uses recordException on the same key.
        if (ServiceCenter.getService("ELong_SDK_Crash") != null) {
            ((ICrashService) ServiceCenter.getService("ELong_SDK_Crash")).logError(key, error);
        }
    }

    /**
     * 发送崩溃日志
     */
    public static void reportCrashMessage(String msg) {
        if (ServiceCenter.getService("ELong_SDK_Crash") != null) {
            ((ICrashService) ServiceCenter.getService("ELong_SDK_Crash")).recordCrash(msg);
        }
    }
}
