/*
 * Exposes the raw response text directly as both its content and its string form.
 */
package com.velralio.framework.netmid.response;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * String形式的返回格式
 * 
 */
public final class StringResponse extends BaseResponse {

	public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = 5658881489697986864L;

	public String getContent() {
		return respContent;
	}

	@Override
	public String toString() {
		return respContent;
	}

	/**
	 * Always valid, regardless of the IsError flag inherited from BaseResponse.
	 */
	@Override
	public boolean isValid() {
		return true;
	}
}
