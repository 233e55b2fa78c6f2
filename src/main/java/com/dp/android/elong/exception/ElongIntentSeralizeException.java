/*
 * Checked exception whose only constructor wraps a cause and takes the cause's text as its
 * message.
 */
package com.dp.android.elong.exception;

/**
 * Intent 复制/序列化失败时包装原异常，便于日志区分。
 */
public class ElongIntentSeralizeException extends Exception {
    public ElongIntentSeralizeException(Throwable cause) {
        super(cause);
    }
}
