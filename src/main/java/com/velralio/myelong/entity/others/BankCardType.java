/*
 * Describes one credit card type: an id, a name, integer flags for whether a CVV and an identity
 * card are required, and product codes. The fields are public and can be written directly, but
 * only getters exist, and each is mapped by JSONField to the capitalised key spelled like its
 * field.
 */
package com.velralio.myelong.entity.others;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class BankCardType implements Serializable {
    private static final long serialVersionUID = 1L;
    public static ChangeQuickRedirect changeQuickRedirect;
    // CreditCardTypes
    public String Id; // 信用卡Id
    public String Name;// 信用卡名称
    public int Cvv; // cvv 0：不需要填写，1：需要填写，下同
    public int IdentityCard;// 身份证
    public String ProductCode;
    public String ProductSubCode;

    public BankCardType() {
        super();
    }

    /**
     * Sets only the id; every other field stays null or 0.
     */
    public BankCardType(String id) {
        super();
        this.Id = id;
    }

    /**
     * Keeps the key as Id; fastjson would otherwise derive id from the name getId.
     */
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
