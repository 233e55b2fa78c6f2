/*
 * Supplies a default getSessionKey for ISessionClient implementations, which subclasses can
 * override.
 */
package com.velralio.framework.netmid.process;

/**
 * ISessionClient的代理类:用于提供能在不同的会话提供者之间通用的代码
 * 
 */
public abstract class SessionClientProxy implements ISessionClient {

	@Override
	public String getSessionKey() {
		return "";
	}

}
