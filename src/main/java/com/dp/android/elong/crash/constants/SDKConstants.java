/*
 * SDK_VERSION is a compile-time constant; customId is a mutable static that stays empty until
 * assigned.
 */
package com.dp.android.elong.crash.constants;

/**
 * 崩溃采集 SDK 的版本与第三方应用的自定义标识。
 */
public class SDKConstants {
    public static final String SDK_VERSION = "1.0.0";
    public static String customId = "";
}
