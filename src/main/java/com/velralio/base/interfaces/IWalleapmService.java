/*
 * Library service contract that declares no methods of its own.
 */
package com.velralio.base.interfaces;

public interface IWalleapmService extends ILibService {
}
