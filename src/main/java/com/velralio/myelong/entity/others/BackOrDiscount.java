/*
 * Serializable pair of amounts, cash back and discount, held as doubles. The JSONField names on
 * each getter and setter tie the two values to the capitalised JSON keys BackMoney and
 * DiscountMoney.
 */
package com.velralio.myelong.entity.others;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class BackOrDiscount implements Serializable {


    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    private double BackMoney;// 返现金额
    private double DiscountMoney;// 折扣金额

    /**
     * The explicit name keeps the key capitalised; without it, fastjson would derive backMoney
     * from the getter name.
     */
    @JSONField(name = "BackMoney")
    public double getBackMoney() {
        return BackMoney;
    }

    @JSONField(name = "BackMoney")
    public void setBackMoney(double backMoney) {
        BackMoney = backMoney;
    }

    @JSONField(name = "DiscountMoney")
    public double getDiscountMoney() {
        return DiscountMoney;
    }

    @JSONField(name = "DiscountMoney")
    public void setDiscountMoney(double discountMoney) {
        DiscountMoney = discountMoney;
    }

}
