/*
 * Holds a cash and gift balance answer for one business type: error flag, message and code, a
 * year, a set of BigDecimal amounts, an expiry Calendar, two account flags and red-packet
 * availability. Data goes in through the setters and comes out through the getters. No method
 * computes or checks one amount from another.
 */
package com.velralio.myelong.entity.response;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

public class GetCashAmountByBizTypeResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Also returned as the literal 1L by getSerialVersionUID, so both places must change together.
     */
    private static final long serialVersionUID = 1L;
    private boolean IsError;
    private String ErrorMessage;
    private String ErrorCode;
    /**
     * Plain int that reads 0 until setYear is called.
     */
    private int Year;
    /**
     * Every BigDecimal amount stays null until its setter runs, so callers adding or comparing
     * amounts must handle null first.
     */
    private BigDecimal UniversalAmount;
    private BigDecimal SpecifiedAmount;
    private BigDecimal GiftCardAmount;
    private BigDecimal BackAmount;
    private BigDecimal ExpenditureAmount;
    private BigDecimal Remainingamount;
    private BigDecimal LockedAmount;
    private BigDecimal WillExpireAmount;
    /**
     * Calendar is mutable and the getter hands out the stored object itself, so changes a caller
     * makes to it show up here too.
     */
    private Calendar OverDueDate;
    private boolean ExistPaymentPassword;
    private boolean CacheAccountAvailable;
    private BigDecimal BackCashAmount;
    /**
     * The field starts with "is" and its accessors are isHongBaoAvailable and setHongBaoAvailable,
     * so JavaBeans naming sees a property called hongBaoAvailable.
     */
    private boolean isHongBaoAvailable;//是否有可用常规红包价格
    private BigDecimal availableHongBaoPrice;//可用常规红包价格
    private BigDecimal newBackAmount;
    private BigDecimal newCashAmount;
    /**
     * An empty no-argument constructor lets a reflective mapper create an instance before filling
     * it through the setters.
     */
    public GetCashAmountByBizTypeResponse() {
    }

    /**
     * Reads IsError; with setError this pair forms the bean property error under JavaBeans naming.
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

    public int getYear() {
        return this.Year;
    }

    public void setYear(int year) {
        this.Year = year;
    }

    public BigDecimal getBackAmount() {
        return this.BackAmount;
    }

    public void setBackAmount(BigDecimal backAmount) {
        this.BackAmount = backAmount;
    }

    public BigDecimal getExpenditureAmount() {
        return this.ExpenditureAmount;
    }

    public void setExpenditureAmount(BigDecimal expenditureAmount) {
        this.ExpenditureAmount = expenditureAmount;
    }

    /**
     * Accessor names keep the lower-case "amount" of the field, so the bean property is
     * remainingamount; renaming one side without the other changes that property.
     */
    public BigDecimal getRemainingamount() {
        return this.Remainingamount;
    }

    public void setRemainingamount(BigDecimal remainingamount) {
        this.Remainingamount = remainingamount;
    }

    public BigDecimal getLockedAmount() {
        return this.LockedAmount;
    }

    public void setLockedAmount(BigDecimal lockedAmount) {
        this.LockedAmount = lockedAmount;
    }

    public BigDecimal getWillExpireAmount() {
        return this.WillExpireAmount;
    }

    public void setWillExpireAmount(BigDecimal willExpireAmount) {
        this.WillExpireAmount = willExpireAmount;
    }

    public Calendar getOverDueDate() {
        return this.OverDueDate;
    }

    public void setOverDueDate(Calendar overDueDate) {
        this.OverDueDate = overDueDate;
    }

    public boolean isExistPaymentPassword() {
        return this.ExistPaymentPassword;
    }

    public void setExistPaymentPassword(boolean existPaymentPassword) {
        this.ExistPaymentPassword = existPaymentPassword;
    }

    public boolean isCacheAccountAvailable() {
        return this.CacheAccountAvailable;
    }

    public void setCacheAccountAvailable(boolean cacheAccountAvailable) {
        this.CacheAccountAvailable = cacheAccountAvailable;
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

    public BigDecimal getGiftCardAmount() {
        return this.GiftCardAmount;
    }

    public void setGiftCardAmount(BigDecimal giftCardAmount) {
        this.GiftCardAmount = giftCardAmount;
    }

    public boolean isHongBaoAvailable() {
        return this.isHongBaoAvailable;
    }

    public void setHongBaoAvailable(boolean hongBaoAvailable) {
        this.isHongBaoAvailable = hongBaoAvailable;
    }

    public BigDecimal getAvailableHongBaoPrice() {
        return this.availableHongBaoPrice;
    }

    public void setAvailableHongBaoPrice(BigDecimal availableHongBaoPrice) {
        this.availableHongBaoPrice = availableHongBaoPrice;
    }

    /**
     * Separate from BackAmount and BackCashAmount; no accessor here derives one of these values
     * from another.
     */
    public BigDecimal getNewBackAmount() {
        return this.newBackAmount;
    }

    public void setNewBackAmount(BigDecimal newBackAmount) {
        this.newBackAmount = newBackAmount;
    }

    public BigDecimal getNewCashAmount() {
        return this.newCashAmount;
    }

    public void setNewCashAmount(BigDecimal newCashAmount) {
        this.newCashAmount = newCashAmount;
    }

    /**
     * Returns a literal copy of serialVersionUID instead of reading the field.
     */
    public static long getSerialVersionUID() {
        return 1L;
    }
}
