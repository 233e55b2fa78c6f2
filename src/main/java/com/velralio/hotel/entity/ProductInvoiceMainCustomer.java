package com.velralio.hotel.entity;

import com.velralio.myelong.entity.others.InvoiceModeInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 开票主体: one invoice content the product can be invoiced with. The invoice page reads it as its
 * InvoiceContentSupportInfo, so the fields keep those names.
 */
public class ProductInvoiceMainCustomer implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 公司ID
     */
    public String companyId;
    /**
     * 公司名称
     */
    public String companyName;
    /**
     * 发票内容编码
     */
    public String contentCode;
    /**
     * 发票内容
     */
    public String contentName;
    /**
     * 发票模式列表
     */
    public List<InvoiceModeInfo> invoiceModeInfoList;
}
