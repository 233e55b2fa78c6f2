/*
 * Common base for response bodies, holding an error code, an error flag and an error message.
 * AiaChinaLoginResponse and BookingPaymentReponse extend it. The flag defaults to false and both
 * strings to null until set.
 */
package com.velralio.payment.entity;

import com.meituan.robust.ChangeQuickRedirect;

public class BaseEntity {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String ErrorCode;

    /**
     * Read through isError and written through setError, whose names drop the Is prefix of the
     * field.
     */
    private boolean IsError;

    private String ErrorMessage;

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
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
}
