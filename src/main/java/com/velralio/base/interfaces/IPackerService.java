/*
 * Library service contract returning the packer name; ServiceManager resolves it lazily.
 */
package com.velralio.base.interfaces;

public interface IPackerService extends ILibService {
    String getPackerName();

}
