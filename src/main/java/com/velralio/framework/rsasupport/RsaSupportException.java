/*
 * Checked exception for a failed key negotiation, carrying a message and optionally the exception
 * that caused it.
 */
package com.velralio.framework.rsasupport;

/**
 * AES 协商失败
 */
public class RsaSupportException extends Exception {

    public RsaSupportException(String message) {
        super(message);
    }

    public RsaSupportException(String message, Exception cause) {
        super(message, cause);
    }
}
