/*
 * Library service contract for reporting an error with title, message and exception, a code, or a
 * Bundle.
 */
package com.velralio.base.interfaces;

import android.os.Bundle;

public interface IMonitorService extends ILibService {
    void reportError(String title, String msg, String error, Exception exception);
    void reportCode(int code);
    void reportBundle(Bundle bundle);

}
