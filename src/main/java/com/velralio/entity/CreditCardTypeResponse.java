/*
 * Holds a credit card type reply that fastjson fills through the annotated setters, each mapped to
 * a capitalized key. The annotation lets setCreditCards receive the CreditCardTypeList key even
 * though the method name differs.
 */
package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class CreditCardTypeResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1;
    public List<CreditCardType> CreditCardTypeList;
    /**
     * These defaults stand when the reply omits IsError or ErrorMessage, while CreditCardTypeList
     * stays null if absent.
     */
    public boolean IsError = false;
    public String ErrorMessage = "";

    @JSONField(name = "IsError")
    public void setIsError(boolean isError) {
        this.IsError = isError;
    }

    @JSONField(name = "ErrorMessage")
    public void setErrorMessage(String str) {
        this.ErrorMessage = str;
    }

    @JSONField(name = "CreditCardTypeList")
    public void setCreditCards(List<CreditCardType> list) {
        this.CreditCardTypeList = list;
    }
}
