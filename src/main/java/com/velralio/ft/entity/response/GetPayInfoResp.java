/*
 * Payment information returned for an order: error state, trade and union identifiers, head and
 * foot display text, amount, notify URL, business and company codes, and a list of SubOrderInfo
 * parts. All state lives in the fields; every getter returns its field as stored and every setter
 * overwrites it with no checks, so values may be null or zero. The three error fields are public
 * and also reachable through accessors, so direct writes and accessor writes change the same
 * state.
 */
package com.velralio.ft.entity.response;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class GetPayInfoResp {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String ErrorCode;
    public String ErrorMessage;
    public boolean IsError;
    private int businessType;
    private int companyCode;
    private String footDetailDesc;
    private String footTitle;
    private String headSubTitle;
    private String headTitle;
    /**
     * Stored as an int flag rather than a boolean; its getter keeps the name getIsCombineOrder.
     */
    private int isCombineOrder;
    private String notifyUrl;
    /**
     * The amount is a double, while SubOrderInfo keeps its amounts as strings, so combining them
     * needs parsing.
     */
    private double payAmount;
    private List<SubOrderInfo> subOrderList;
    private String tradeNo;
    private String unionGuid;
    private String weiXinProductName;

    public String getTradeNo() {
        return this.tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getHeadTitle() {
        return this.headTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public String getHeadSubTitle() {
        return this.headSubTitle;
    }

    public void setHeadSubTitle(String headSubTitle) {
        this.headSubTitle = headSubTitle;
    }

    public String getFootTitle() {
        return this.footTitle;
    }

    public void setFootTitle(String footTitle) {
        this.footTitle = footTitle;
    }

    public String getFootDetailDesc() {
        return this.footDetailDesc;
    }

    public void setFootDetailDesc(String footDetailDesc) {
        this.footDetailDesc = footDetailDesc;
    }

    public String getWeiXinProductName() {
        return this.weiXinProductName;
    }

    public void setWeiXinProductName(String weiXinProductName) {
        this.weiXinProductName = weiXinProductName;
    }

    public int getBusinessType() {
        return this.businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getCompanyCode() {
        return this.companyCode;
    }

    public void setCompanyCode(int companyCode) {
        this.companyCode = companyCode;
    }

    public double getPayAmount() {
        return this.payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getNotifyUrl() {
        return this.notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public int getIsCombineOrder() {
        return this.isCombineOrder;
    }

    public void setIsCombineOrder(int isCombineOrder) {
        this.isCombineOrder = isCombineOrder;
    }

    public String getUnionGuid() {
        return this.unionGuid;
    }

    public void setUnionGuid(String unionGuid) {
        this.unionGuid = unionGuid;
    }

    /**
     * Returns the stored list itself, so changes to it change this response; it is null unless
     * set.
     */
    public List<SubOrderInfo> getSubOrderList() {
        return this.subOrderList;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setSubOrderList(List<SubOrderInfo> subOrderList) {
        this.subOrderList = subOrderList;
    }

    /**
     * Bean-style isError reads the capitalized public IsError field, so both names refer to one
     * value.
     */
    public boolean isError() {
        return this.IsError;
    }

    public void setError(boolean isError) {
        this.IsError = isError;
    }

    public String getErrorMessage() {
        return this.ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.ErrorMessage = errorMessage;
    }

    /**
     * ErrorCode is text, not a number, so callers compare it as a string.
     */
    public String getErrorCode() {
        return this.ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        this.ErrorCode = errorCode;
    }
}
