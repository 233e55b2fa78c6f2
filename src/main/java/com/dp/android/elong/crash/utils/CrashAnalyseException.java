/*
 * Checked exception wrapping a cause; its message comes from the cause's toString.
 */
package com.dp.android.elong.crash.utils;

/**
 * 分析崩溃堆栈本身出错时上报的异常。
 */
public class CrashAnalyseException extends Exception {
    public CrashAnalyseException(Throwable cause) {
        super(cause);
    }
}
