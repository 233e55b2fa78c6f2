/*
 * Holds the outcome of an identity certification: error flag, message and code, a debug message,
 * the card, name and ID number checked, request and completion times, and a status with its
 * description. Each field is reached through a getter and setter pair. toString builds a one-line
 * dump, unless a patch reached through PatchProxy supplies the string instead.
 */
package com.velralio.myelong.entity.response;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Date;

public class CertificationInfoResp implements Serializable {
    /**
     * Upper-case fields are exposed through lower-case accessors, so under JavaBeans naming
     * setError and isError form the bean property error, not IsError.
     */
    private boolean IsError;
    private String ErrorMessage;
    private String ErrorCode;
    /**
     * 后台提供的调试错误信息
     */
    private String debugMessage;
    private String CardNo;//卡号
    private String Name;  //姓名
    private String IdNumber; //身份证号
    private Date ReqDate;//认证开始时间
    private Date AuthDate;//认证结束时间
    /**
     * Plain int, so it reads 0 until setAuthStatus is called.
     */
    private int AuthStatus;//认证状态
    private String AuthDesc;//认证状态描述

    public String getAuthDesc() {
        return AuthDesc;
    }

    public void setAuthDesc(String authDesc) {
        AuthDesc = authDesc;
    }

    public boolean isError() {
        return IsError;
    }

    public void setError(boolean error) {
        IsError = error;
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

    public String getDebugMessage() {
        return debugMessage;
    }

    public void setDebugMessage(String debugMessage) {
        this.debugMessage = debugMessage;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIdNumber() {
        return IdNumber;
    }

    public void setIdNumber(String idNumber) {
        IdNumber = idNumber;
    }

    public Date getReqDate() {
        return ReqDate;
    }

    public void setReqDate(Date reqDate) {
        ReqDate = reqDate;
    }

    public Date getAuthDate() {
        return AuthDate;
    }

    public void setAuthDate(Date authDate) {
        AuthDate = authDate;
    }

    public int getAuthStatus() {
        return AuthStatus;
    }

    public void setAuthStatus(int authStatus) {
        AuthStatus = authStatus;
    }

    /**
     * Static hook passed to PatchProxy and shared by every instance; its value decides whether
     * toString runs a patch or its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public String toString() {
        // PatchProxy is asked first, with no arguments and String as the return type; when the
        // result reports isSupported, the patch's value is returned and the concatenation below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28831, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Strings are wrapped in single quotes while booleans, ints and Dates are not, so a
            // null name prints as 'null' and a null ReqDate as bare null; dates print through
            // Date.toString.
            return "CertificationInfoResp{IsError=" + this.IsError + ", ErrorMessage='" + this.ErrorMessage + '\'' + ", ErrorCode='" + this.ErrorCode + '\'' + ", debugMessage='" + this.debugMessage + '\'' + ", CardNo='" + this.CardNo + '\'' + ", Name='" + this.Name + '\'' + ", IdNumber='" + this.IdNumber + '\'' + ", ReqDate=" + this.ReqDate + ", AuthDate=" + this.AuthDate + ", AuthStatus=" + this.AuthStatus + '}';
        }
    }
}
