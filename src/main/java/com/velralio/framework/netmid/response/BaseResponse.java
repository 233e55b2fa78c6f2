/*
 * Gives the basic response shape, mapping the server's ErrorCode, ErrorMessage and IsError JSON
 * keys onto fields and keeping the raw content text. isValid is derived from IsError. toString
 * renders the object back as JSON through fastjson.
 */
package com.velralio.framework.netmid.response;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 最基本的返回格式，实现IResponse
  */
public class BaseResponse implements IResponse<String> {

	public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = 3071623550266909302L;
	/**
	 * 错误代号
	 */
	private String ErrorCode;
	/**
	 * 错误信息
	 */
	private String ErrorMessage;
	/**
	 * 错误发生标志
	 */
	private boolean IsError;

	/**
	 * The explicit JSON names keep the capitalised keys, which the bean-style getter names alone
	 * would not produce.
	 */
	@Override
	@JSONField(name = "ErrorCode")
	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	@Override
	@JSONField(name = "ErrorMessage")
	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	@JSONField(name = "IsError")
	public boolean isIsError() {
		return IsError;
	}

	public void setIsError(boolean isError) {
		IsError = isError;
	}

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy
				.proxy(new Object[] {  }, this, changeQuickRedirect,
						false, 9086,
						new Class[] {  }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return JSONObject.toJSONString(this);
	}

	/**
	 * IsError defaults to false, so a response that lacks the flag counts as valid.
	 */
	@Override
	public boolean isValid() {
		return !IsError;
	}

	/**
	 * The raw content passed to setContent is stored as given. Subclasses read it directly.
	 */
	protected String respContent;
	@Override
	public void setContent(String content) {
		this.respContent = content;
	}
	
	public String getRespContent() {
		return respContent;
	}
}
