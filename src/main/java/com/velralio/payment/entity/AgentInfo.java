/*
 * Serializable holder of an agent's id and name, both public fields that callers read and write
 * directly. toString asks the Robust patch proxy first and builds the text from both fields only
 * when no patch handles the call.
 */
package com.velralio.payment.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class AgentInfo implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * 代理人
	 */
	public String agent_id    ;
	public String agent_name  ;

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31759, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}

		// A null field prints as the text null inside the quotes, for example agent_id='null'.
		return "AgentInfo{" +
				"agent_id='" + agent_id + '\'' +
				", agent_name='" + agent_name + '\'' +
				'}';
	}
}
