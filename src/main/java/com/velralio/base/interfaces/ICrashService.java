/*
 * Library service contract for logging errors and warnings by thread, recording exceptions and
 * crash messages, and reading the crash count and last crash time.
 */
package com.velralio.base.interfaces;

public interface ICrashService extends ILibService {
    void logError(String threadName, Exception exception);
    void logWarning(String threadName, Exception exception);
    void recordException(String tag, Exception exception);
    void recordCrash(String message);
    long getCrashCount();
    long getLastCrashTime();
}
