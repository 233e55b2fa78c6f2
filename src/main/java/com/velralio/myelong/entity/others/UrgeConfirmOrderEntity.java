/*
 * Holds the reply to a request to hurry order confirmation: an error flag, an error code and error
 * message, and a plain message.
 */
package com.velralio.myelong.entity.others;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape and any field change
 * alters it, which stops earlier serialized instances from reading back.
 */
public class UrgeConfirmOrderEntity implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String  ErrorCode;

    private String  ErrorMessage;

    /**
     * Defaults to false, so an instance that was never filled reports no error.
     */
    private boolean IsError;

    private String  Message;

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public boolean getIsError() {
        return IsError;
    }

    public void setIsError(boolean isError) {
        IsError = isError;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

}
