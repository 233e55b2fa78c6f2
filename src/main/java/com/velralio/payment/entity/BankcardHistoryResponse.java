/*
 * Response body for saved bank card history: an error flag, code and message, a show-all setting,
 * and a list of BankcardHistory entries. Unlike the classes that extend BaseEntity, it declares
 * its own error fields. A fastjson JSONField annotation pins every accessor pair to a fixed JSON
 * key.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class BankcardHistoryResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean IsError;
    private String ErrorMessage;
    private String ErrorCode;
    /**
     * Held as an int rather than a boolean, and passed through unchanged whatever value arrives.
     */
    private int showAllPayProducts;
    private List<BankcardHistory> bankcardHistoryHistoryList;


    /**
     * The annotation fixes the key as IsError with a capital I, whatever the accessor name
     * isIsError would otherwise suggest.
     */
    @JSONField(name = "IsError")
    public boolean isIsError() {
        return IsError;
    }

    @JSONField(name = "IsError")
    public void setIsError(boolean IsError) {
        this.IsError = IsError;
    }

    @JSONField(name = "ErrorMessage")
    public String getErrorMessage() {
        return ErrorMessage;
    }

    @JSONField(name = "ErrorMessage")
    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    @JSONField(name = "ErrorCode")
    public String getErrorCode() {
        return ErrorCode;
    }

    @JSONField(name = "ErrorCode")
    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    @JSONField(name = "showAllPayProducts")
    public int getShowAllPayProducts() {
        return showAllPayProducts;
    }

    @JSONField(name = "showAllPayProducts")
    public void setShowAllPayProducts(int showAllPayProducts) {
        this.showAllPayProducts = showAllPayProducts;
    }

    /**
     * The key repeats the word History and must match the incoming JSON key exactly. Any other
     * spelling leaves the list null.
     */
    @JSONField(name = "bankcardHistoryHistoryList")
    public List<BankcardHistory> getBankcardHistoryHistoryList() {
        return bankcardHistoryHistoryList;
    }

    @JSONField(name = "bankcardHistoryHistoryList")
    public void setBankcardHistoryHistoryList(List<BankcardHistory> bankcardHistoryHistoryList) {
        this.bankcardHistoryHistoryList = bankcardHistoryHistoryList;
    }
}
