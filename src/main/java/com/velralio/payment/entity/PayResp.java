/*
 * Holds the outcome of a pay call: an error flag with its message and code, and a list of button
 * entries. Because the class is Serializable, writing it also writes btnList, and that succeeds
 * only if the list and each BtnMessageInfo in it are serializable too.
 */
package com.velralio.payment.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 【描述】支付Resp
 * 
 */

public class PayResp implements Serializable {
	
	public static ChangeQuickRedirect changeQuickRedirect;

	private boolean IsError;
	
	private List<BtnMessageInfo> btnList;
	
	/**错误原因*/
	private String ErrorMessage;
	
	private String ErrorCode;

	public boolean isError() {
		return IsError;
	}

	public List<BtnMessageInfo> getBtnList() {
		return btnList;
	}

	public void setBtnList(List<BtnMessageInfo> btnList) {
		this.btnList = btnList;
	}

	public void setError(boolean isError) {
		IsError = isError;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}
	
}
