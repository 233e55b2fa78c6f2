/*
 * An eager singleton: the private constructor fills an EnumMap with one CrashModule and one
 * BusinessLineModule, and getModule returns those same instances on every call, so records queued
 * by different callers are uploaded together.
 */
package com.velralio.monitor;

import com.velralio.monitor.modules.businessline.BusinessLineModule;
import com.velralio.monitor.modules.crash.CrashModule;

import java.util.EnumMap;
import java.util.Map;

/**
 * 监控入口：按名称取各类监控
 */
public class ELMonitor {

    public enum MODULENAME {
        CRASH, BUSINESSLINE
    }

    private static final ELMonitor instance = new ELMonitor();
    private final Map<MODULENAME, BaseModule> modules = new EnumMap<MODULENAME, BaseModule>(MODULENAME.class);

    private ELMonitor() {
        modules.put(MODULENAME.CRASH, new CrashModule());
        modules.put(MODULENAME.BUSINESSLINE, new BusinessLineModule());
    }

    public static ELMonitor getInstance() {
        return instance;
    }

    public BaseModule getModule(MODULENAME name) {
        return modules.get(name);
    }
}
