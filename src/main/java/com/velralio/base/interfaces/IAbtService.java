/*
 * Library service contract that returns a string value for an mvtID.
 */
package com.velralio.base.interfaces;

public interface IAbtService extends ILibService {
    String getAbtValue(String mvtID);
}
