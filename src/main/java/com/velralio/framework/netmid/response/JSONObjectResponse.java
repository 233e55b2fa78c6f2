/*
 * Wraps a parsed JSONObject and answers the IResponse queries by reading the ErrorCode,
 * ErrorMessage and IsError keys from it. setContent must be called before any query, because every
 * getter reads content directly. toString writes the whole object back out as JSON.
 */
package com.velralio.framework.netmid.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * JSONObject形式的返回格式
  */
public class JSONObjectResponse implements IResponse<JSONObject> {

	public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = 1L;
	/**
	 * Null until setContent is called. The getters below then throw a NullPointerException.
	 */
	private JSONObject content;
	
	@Override
	public String getErrorCode() {
		PatchProxyResult result = PatchProxy
				.proxy(new Object[] {  }, this, changeQuickRedirect,
						false, 9087,
						new Class[] {  }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// fastjson returns null when the key is missing.
		return content.getString("ErrorCode");
	}

	@Override
	public String getErrorMessage() {
		PatchProxyResult result = PatchProxy
				.proxy(new Object[] {  }, this, changeQuickRedirect,
						false, 9088,
						new Class[] {  }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return content.getString("ErrorMessage");
	}

	@Override
	public boolean isValid() {
		PatchProxyResult result = PatchProxy
				.proxy(new Object[] {  }, this, changeQuickRedirect,
						false, 9089,
						new Class[] {  }, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		// getBooleanValue treats a missing IsError key as false, so content without the flag
		// counts as valid.
		return !content.getBooleanValue("IsError");
	}

	@Override
	public void setContent(JSONObject content) {
		this.content = content;
	}

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy
				.proxy(new Object[] {  }, this, changeQuickRedirect,
						false, 9090,
						new Class[] {  }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return JSON.toJSONString(content);
	}

}
