/*
 * Holds one invoice's details as public serializable fields: title, amount, type, status, delivery
 * address and fee, linked orders, the types it may switch to, remarks and document URLs. Only
 * setInvoiceItem holds any logic, and it keeps invoiceType in step with invoiceItem.
 */
package com.velralio.myelong.entity.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.myelong.entity.InvoiceContentShowEntity;
import com.velralio.myelong.entity.InvoiceRemark;
import com.velralio.myelong.entity.InvoiceType;
import com.velralio.entity.myelong.OrderInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class NewInvoice implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String expectedInvoiceDate;
    public int invoiceMold;
    public String invoiceTitle;
    /**
     * BigDecimal keeps the money amount exact, unlike a double.
     */
    public BigDecimal invoiceMoney;
    public String postEmail;
    public String invoiceType;
    public String ITIN;
    public int processStatus;
    public String deliveryProvince;
    public String deliveryCity;
    public String invoiceStatusDesc;
    public String invoiceStatusDescColor;
    public String deliveryAddr;
    public String invoiceId;
    public String deliveryPhone;
    public String deliveryName;
    public String deliveryStatus;
    public Boolean invoiceModifyFlag;
    public DedicatedInvoiceInfo dedicatedInvoiceInfo;
    public List<OrderInfo> orderList;
    public List<InvoiceType> canChangeType;
    public Boolean isInvoiceHoldRemark;
    public List<InvoiceRemark> invoiceRemark;
    public String urlForPDF;
    public String urlForWeixinCard;
    public BigDecimal delieverFeeAmount; //邮寄费用
    public int delieverFeeType;//邮寄方式
    public boolean isMergeInvoice;
    public boolean deliveryDetailFlag; //是否有快递地址
    public boolean isAbleContinueToPay; //是否可以继续支付
    public int invoiceStatusCode; //发票状态码
    public InvoiceContentShowEntity invoiceContentShowEntity;//开票内容
    /**
     * Pins the fastjson key to isSupportAnticipation, matching the field's own name.
     */
    @JSONField(name = "isSupportAnticipation")
    public boolean isSupportAnticipation;
    /**
     * Defaults to 2 whenever the source leaves userType unset.
     */
    public int userType = 2;

    // 同时更新发票类型
    public void setInvoiceItem(String invoiceItem) {
        // Both fields are written here, but a later direct assignment to the public invoiceItem or
        // invoiceType field can split them again. If invoiceType is assigned after this call, that
        // later value is the one kept.
        this.invoiceItem = invoiceItem;
        invoiceType = invoiceItem;
    }

    public String invoiceItem;
}
