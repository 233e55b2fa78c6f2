/*
 * Describes one card type as public fields with capitalised names. Each getter's JSONField name
 * matches its field, so fastjson uses keys such as Id and Cvv rather than the lower-cased bean
 * names id and cvv.
 */
package com.velralio.payment.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CreditCardType implements Serializable {

    private static final long serialVersionUID = 1L;

    public String Id;

    public String Name;

    /**
     * Cvv and IdentityCard are ints, so an absent key reads as 0.
     */
    public int Cvv;

    public int IdentityCard;

    public String ProductCode;

    public String ProductSubCode;

    public BankCardTypeInfo bankCardTypeInfo;

    @JSONField(name = "Id")
    public String getId() {
        return Id;
    }

    @JSONField(name = "Name")
    public String getName() {
        return Name;
    }

    @JSONField(name = "Cvv")
    public int getCvv() {
        return Cvv;
    }

    @JSONField(name = "IdentityCard")
    public int getIdentityCard() {
        return IdentityCard;
    }

    @JSONField(name = "ProductCode")
    public String getProductCode() {
        return ProductCode;
    }

    @JSONField(name = "ProductSubCode")
    public String getProductSubCode() {
        return ProductSubCode;
    }
}
