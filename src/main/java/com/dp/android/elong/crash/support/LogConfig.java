/*
 * Plain mutable holder of three flags and two integer options, with public fields and no behavior.
 */
package com.dp.android.elong.crash.support;

/**
 * LogWriter.applyConfig 的配置项。
 */
public class LogConfig {
    public boolean uploadEnabled;
    public boolean testMode;
    public boolean isDebug;
    public int primaryOption;
    public int secondaryOption;
}
