/*
 * Typed accessors that resolve the net, crash and packer services from ServiceCenter by fixed name
 * keys, then cache each one in a static field after the first successful lookup.
 */
package com.velralio.base.service;

import com.velralio.base.interfaces.ICrashService;
import com.velralio.base.interfaces.INetService;
import com.velralio.base.interfaces.IPackerService;

public class ServiceManager {

    private static INetService netService;
    private static ICrashService crashService;
    private static IPackerService packerService;

    /**
     * 获取net服务
     */
    public static INetService getNetService() {
        // The field is set only once the key is registered, so calls made before registration
        // return null and retry next time; once cached, a later re-registration under the same key
        // is not picked up.
        if (null == netService && ServiceCenter.hasService("ELong_SDK_Net")) {
            netService = (INetService) ServiceCenter.getService("ELong_SDK_Net");
        }
        return netService;
    }

    /**
     * 获取crash服务
     */
    public static ICrashService getCrashService() {
        if (null == crashService && ServiceCenter.hasService("ELong_SDK_Crash")) {
            crashService = (ICrashService) ServiceCenter.getService("ELong_SDK_Crash");
        }
        return crashService;
    }

    /**
     * 获取打包信息
     */
    public static IPackerService getPackerService() {
        if (null == packerService && ServiceCenter.hasService("ELong_SDK_Packer")) {
            packerService = (IPackerService) ServiceCenter.getService("ELong_SDK_Packer");
        }
        return packerService;
    }


}
