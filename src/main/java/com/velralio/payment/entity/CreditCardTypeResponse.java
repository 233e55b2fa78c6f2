/*
 * Receives a card type list response through annotated setters. IsError starts false and
 * ErrorMessage starts empty, and those defaults stand whenever the JSON omits the keys.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CreditCardTypeResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean IsError = false;

    public String ErrorMessage = "";

    public List<CreditCardType> CreditCardTypeList;


    @JSONField(name = "IsError")
    public void setIsError(boolean error) {
        IsError = error;
    }

    @JSONField(name = "ErrorMessage")
    public void setErrorMessage(String message) {
        ErrorMessage = message;
    }


    /**
     * The annotation, not the method name setCreditCards, binds this setter to the
     * CreditCardTypeList key.
     */
    @JSONField(name = "CreditCardTypeList")
    public void setCreditCards(List<CreditCardType> creditCardTypeList) {
        this.CreditCardTypeList = creditCardTypeList;
    }

}
