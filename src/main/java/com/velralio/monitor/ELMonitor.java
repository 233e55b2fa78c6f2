package com.velralio.monitor;

public class ELMonitor {
    public static final String MODULENAME = "MODULENAME";
    private static String instance;

    public static String getInstance() {
        return instance;
    }
}
