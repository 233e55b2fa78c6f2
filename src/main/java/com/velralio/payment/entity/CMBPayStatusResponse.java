/*
 * Result of a payment status query, held with bean accessors: an error flag, an error message and
 * an integer result code.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 招行一网通支付结果查询；resultCode 为 1 表示已支付。
 */
public class CMBPayStatusResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean IsError;
    private String ErrorMessage;
    /**
     * Integer status code, which is 0 until set.
     */
    private int resultCode;

    public boolean isIsError() {
        return IsError;
    }

    public void setIsError(boolean isError) {
        IsError = isError;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
