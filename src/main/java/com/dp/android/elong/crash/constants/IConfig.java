/*
 * Process-wide mutable static settings with no locking; any code in the process can read or
 * overwrite them.
 */
package com.dp.android.elong.crash.constants;

/**
 * 崩溃采集的运行配置（进程级静态量）。
 * runMode：0 默认；1 崩溃只写日志；2 启动时补发上次崩溃；3 宿主不安装崩溃处理。
 */
public class IConfig {
    public static int runMode = 0;
    public static boolean initialized = false;
    public static boolean isDebug = false;
    public static int primaryOption = 0;
    public static int secondaryOption = 0;
}
