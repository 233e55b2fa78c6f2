/*
 * Checked exception whose message and cause are passed straight to Exception.
 */
package com.dp.android.elong.crash.utils;

/**
 * 处理 active 日志应答失败时上报的异常，消息里带原日志。
 */
public class ActiveException extends Exception {
    public ActiveException(String log, Throwable cause) {
        super(log, cause);
    }
}
