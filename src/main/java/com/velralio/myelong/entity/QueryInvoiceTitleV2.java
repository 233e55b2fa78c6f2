/*
 * Public-field record for one invoice title: its id, text, default and validity flags, title type,
 * company registration and bank details, taxpayer number, and whether special invoices are
 * supported. The TITLE_TYPE constants hold 1, 2 and 3 for the individual, company and government
 * kinds.
 */
package com.velralio.myelong.entity;

import java.io.Serializable;

public class QueryInvoiceTitleV2 implements Serializable {

    /**
     * 个人发票标识
     */
    public static final int TITLE_TYPE_INDIVIDUAL = 1;

    /**
     * 企业发票
     */
    public static final int TITLE_TYPE_COMPANY = 2;

    /**
     *  政府机关、事业单位、社会团体
     */
    public static final int TITLE_TYPE_GOVERNMENT = 3;



    /**
     * 发票抬头Id
     */
    public long invoiceTitleId;

    /**
     * 发票抬头
     */
    public String invoiceTitle;

    /**
     * 是否是默认抬头
     */
    public boolean defaultFlag;

    /**
     * 发票抬头类型
     */
    public int invoiceTitleType;

    /**
     * 公司注册地址
     */
    public String registerAddress;

    /**
     * 公司注册电话
     */
    public String registerPhoneNum;

    /**
     * 公司注册开户行
     */
    public String registerBank;

    /**
     * 公司注册开户行账号
     */
    public String registerBankNum;

    /**
     * 纳税人识别号
     */
    public String taxPayerNum;

    /**
     * 抬头是否有效
     */
    public boolean valid;

    /**
     * 是否支持专用发票
     */
    public boolean supportSpecialInvoice;

    /**
     * Has no comment of its own and starts false on every new instance.
     */
    public boolean isSelected;
}
