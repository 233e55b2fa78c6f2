/*
 * Common error part of a payment response: an error flag, an error code and a message, with
 * capitalised field names and bean accessors.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 支付接口响应的公共部分。
 */
public class BasePaymentResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean IsError;
    private String ErrorCode;
    private String ErrorMessage;

    /**
     * Named isIsError after the field IsError. It returns false until set.
     */
    public boolean isIsError() {
        return IsError;
    }

    public void setIsError(boolean isError) {
        IsError = isError;
    }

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
}
