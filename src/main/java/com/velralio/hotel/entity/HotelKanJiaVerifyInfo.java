/*
 * Carries the result of a verify call as fastjson reads it: a success flag, a state, a remaining
 * and an end time, discount amounts and chances, a used count, a mini program link, a tips string
 * and an error triple of IsError, ErrorCode and ErrorMessage. Every value is a public field or a
 * plain property with an accessor, and most accessors carry a @JSONField name. There is no logic
 * here, so callers decide how status, state and IsError relate to each other.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.math.BigDecimal;

public class HotelKanJiaVerifyInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;

    /**
     * status and IsError are separate flags that nothing here ties together, and both default to
     * false.
     */
    public boolean status = false;
    public String miniProgramUrl;
    public int remainTime = 0;
    private String  bargainChanceTips  = "";
    /**
     * Unlike HotelKanJiaEntrance, maxDiscountMoney has no default and stays null when the key is
     * absent. discountMoney here is a String rather than a BigDecimal, so the two amounts need
     * different handling before any arithmetic.
     */
    public    BigDecimal maxDiscountMoney;
    public String discountMoney;

    public String getBargainChanceTips() {
        return bargainChanceTips;
    }

    public void setBargainChanceTips(String bargainChanceTips) {
        this.bargainChanceTips = bargainChanceTips;
    }

    @JSONField(name = "remainTime")
    public int getRemainTime() {
        return remainTime;
    }

    @JSONField(name = "remainTime")
    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    @JSONField(name = "miniProgramUrl")
    public String getMiniProgramUrl() {
        return miniProgramUrl;
    }

    @JSONField(name = "miniProgramUrl")
    public void setMiniProgramUrl(String miniProgramUrl) {
        this.miniProgramUrl = miniProgramUrl;
    }

    @JSONField(name = "discountMoney")
    public String getDiscountMoney() {
        return discountMoney;
    }

    @JSONField(name = "discountMoney")
    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    /**
     * EndTime, ErrorCode, ErrorMessage and IsError keep capitalised field names that match their
     * JSON keys. Their setters assign without a this qualifier because the parameter names differ
     * in case.
     */
    public String EndTime;

    public int state;

    @JSONField(name = "maxDiscountMoney")
    public BigDecimal getMaxDiscountMoney() {
        return maxDiscountMoney;
    }

    @JSONField(name = "maxDiscountMoney")
    public void setMaxDiscountMoney(BigDecimal  maxDiscountMoney) {
        this.maxDiscountMoney = maxDiscountMoney;
    }

    @JSONField(name = "EndTime")
    public String getEndTime() {
        return EndTime;
    }

    @JSONField(name = "EndTime")
    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    @JSONField(name = "state")
    public int getState() {
        return state;
    }

    @JSONField(name = "state")
    public void setState(int state) {
        this.state = state;
    }

    @JSONField(name = "status")
    public boolean isStatus() {
        return status;
    }

    @JSONField(name = "status")
    public void setStatus(boolean status) {
        this.status = status;
    }

    public String ErrorCode;

    @JSONField(name = "ErrorCode")
    public String getErrorCode() {
        return ErrorCode;
    }

    @JSONField(name = "ErrorCode")
    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String ErrorMessage;

    @JSONField(name = "ErrorMessage")
    public String getErrorMessage() {
        return ErrorMessage;
    }

    @JSONField(name = "ErrorMessage")
    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public boolean IsError;

    @JSONField(name = "IsError")
    public boolean isError() {
        return IsError;
    }

    @JSONField(name = "IsError")
    public void setError(boolean isError) {
        IsError = isError;
    }

    /**
     * discountChance and used are int counts that default to 0, and nothing in this class relates
     * one to the other.
     */
    public int discountChance;
    @JSONField(name = "discountChance")
    public int getDiscountChance() {
        return discountChance;
    }

    @JSONField(name = "discountChance")
    public void setDiscountChance(int discountChance) {
        this.discountChance = discountChance;
    }

    public int used;
    @JSONField(name = "used")
    public int getUsed() {
        return used;
    }

    @JSONField(name = "used")
    public void setUsed(int used) {
        this.used = used;
    }
}
