/*
 * Carries one credit card type entry as public fields. Each getter carries a @JSONField name
 * matching its field exactly, so fastjson writes capitalized keys such as Id, Name and Cvv. The
 * fields have no setters and are assigned directly.
 */
package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

public class CreditCardType extends BaseParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1;
    /**
     * Cvv and IdentityCard are plain ints, so they read 0 until assigned.
     */
    public int Cvv;
    public String Id;
    public int IdentityCard;
    public String Name;
    public String ProductCode;
    public String ProductSubCode;

    @JSONField(name = "Id")
    public String getId() {
        return this.Id;
    }

    @JSONField(name = "Name")
    public String getName() {
        return this.Name;
    }

    @JSONField(name = "Cvv")
    public int getCvv() {
        return this.Cvv;
    }

    @JSONField(name = "IdentityCard")
    public int getIdentityCard() {
        return this.IdentityCard;
    }

    @JSONField(name = "ProductCode")
    public String getProductCode() {
        return this.ProductCode;
    }

    @JSONField(name = "ProductSubCode")
    public String getProductSubCode() {
        return this.ProductSubCode;
    }
}
