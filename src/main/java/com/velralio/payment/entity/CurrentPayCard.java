/*
 * Records the card used for the current payment: a card object from the collect-info tool and a
 * card number held separately from it.
 */
package com.velralio.payment.entity;

import com.velralio.payment.collectinfo.citool.CollectInfoUtil;
import com.velralio.payment.extraction.state.PayMethodType;

import java.io.Serializable;

/**
 * 当前支付使用的卡
 */
public class CurrentPayCard implements Serializable {

    private com.velralio.payment.collectinfo.citool. CreditCard creditCard;
    private String cardNumber;
    public  com.velralio.payment.collectinfo.citool. CreditCard getCreditCard() {
        return creditCard;
    }
    public void setCreditCard(com.velralio.payment.collectinfo.citool. CreditCard creditCard) {
        this.creditCard = creditCard;
    }
    public String getCardNumber() {
        return cardNumber;
    }
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
    /**
     * The type is not stored: each call derives it from the current creditCard through
     * CollectInfoUtil, so it follows any later setCreditCard.
     */
    public PayMethodType getType() {
        return CollectInfoUtil.getPayMethodType(creditCard);
    }

}
