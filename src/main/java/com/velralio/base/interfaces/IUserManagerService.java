/*
 * Library service contract reporting login state, user name, user id and token.
 */
package com.velralio.base.interfaces;

public interface IUserManagerService extends ILibService {
    boolean isLogin2();
    String getUserName();
    long getUserId();
    String getToken();
}
