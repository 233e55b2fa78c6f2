/*
 * Describes one invoice content option for a company, by code and name, with the invoice modes it
 * offers; plain Serializable public fields with no logic.
 */
package com.velralio.myelong.entity.others;

import java.io.Serializable;
import java.util.List;

public class InvoiceContentSupportInfo implements Serializable {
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
