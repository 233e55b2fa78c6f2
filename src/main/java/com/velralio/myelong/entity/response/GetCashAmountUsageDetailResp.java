/*
 * Holds three BigDecimal balances, described in the field notes as cash-back, general voucher and
 * designated-use voucher, with the usual error flag, message and code, each reached through a
 * getter and setter pair.
 */
package com.velralio.myelong.entity.response;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.math.BigDecimal;

public class GetCashAmountUsageDetailResp implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Duplicated as the literal returned by getSerialVersionUID; change both together.
     */
    private static final long serialVersionUID = 1L;
    private boolean IsError;
    private String ErrorMessage;
    private String ErrorCode;
    /**
     * All three amounts are null until set, not zero.
     */
    private BigDecimal BackCashAmount;//返现
    private BigDecimal UniversalAmount;//通用礼券
    private BigDecimal SpecifiedAmount;//指定用途礼券

    /**
     * No-argument constructor allows reflective creation before the setters fill the fields.
     */
    public GetCashAmountUsageDetailResp() {
    }

    /**
     * With setError this forms the bean property error under JavaBeans naming, not IsError.
     */
    public boolean isError() {
        return this.IsError;
    }

    public void setError(boolean error) {
        this.IsError = error;
    }

    public String getErrorMessage() {
        return this.ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.ErrorMessage = errorMessage;
    }

    public String getErrorCode() {
        return this.ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        this.ErrorCode = errorCode;
    }

    public BigDecimal getBackCashAmount() {
        return this.BackCashAmount;
    }

    public void setBackCashAmount(BigDecimal backCashAmount) {
        this.BackCashAmount = backCashAmount;
    }

    public BigDecimal getUniversalAmount() {
        return this.UniversalAmount;
    }

    public void setUniversalAmount(BigDecimal universalAmount) {
        this.UniversalAmount = universalAmount;
    }

    public BigDecimal getSpecifiedAmount() {
        return this.SpecifiedAmount;
    }

    public void setSpecifiedAmount(BigDecimal specifiedAmount) {
        this.SpecifiedAmount = specifiedAmount;
    }

    public static long getSerialVersionUID() {
        return 1L;
    }
}
