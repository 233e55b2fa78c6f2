/*
 * Plain bean describing one sub-order of a web-app payment: its number, type, description, title
 * and amount, each with a getter and setter and no validation. The trailing comments pair each
 * field with a JSON key of the same name.
 */
package com.dp.android.webapp.entity.pay;

import com.meituan.robust.ChangeQuickRedirect;

public class WebAppSubOrderInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String subOrderNo;// "subOrderNo": "子订单号",
    /**
     * Unlike the other fields, type is an int and reads as 0 when never set. The amount is kept as
     * text and is not parsed here.
     */
    private int subOrderType;// "subOrderType": "子订单类型",
    private String subOrderDes;// "subOrderDes": "子订单描述",
    private String subOrderTitle;// "subOrderTitle": "子订单标题",
    private String subOrderAmount;// "subOrderAmount": "子订单金额"

    public String getSubOrderNo() {
        return subOrderNo;
    }

    public void setSubOrderNo(String subOrderNo) {
        this.subOrderNo = subOrderNo;
    }

    public int getSubOrderType() {
        return subOrderType;
    }

    public void setSubOrderType(int subOrderType) {
        this.subOrderType = subOrderType;
    }

    public String getSubOrderDes() {
        return subOrderDes;
    }

    public void setSubOrderDes(String subOrderDes) {
        this.subOrderDes = subOrderDes;
    }

    public String getSubOrderTitle() {
        return subOrderTitle;
    }

    public void setSubOrderTitle(String subOrderTitle) {
        this.subOrderTitle = subOrderTitle;
    }

    public String getSubOrderAmount() {
        return subOrderAmount;
    }

    public void setSubOrderAmount(String subOrderAmount) {
        this.subOrderAmount = subOrderAmount;
    }
}
