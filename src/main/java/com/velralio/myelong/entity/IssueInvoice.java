/*
 * Holds one invoice record as the user sees and submits it. It carries the title, type, amount,
 * delivery contact, linked OrderInfo entries, remarks, status text and download links. Most state
 * sits in private fields behind plain getters and setters, while a few submission and display
 * fields are public and are read directly. fastjson annotations shape the JSON form: some boolean
 * setters are bound to explicit keys, and the local selection flag is kept out of output.
 * invoiceClass and invoiceMold are kept equal by their setters, so whichever setter runs last
 * decides both.
 */
package com.velralio.myelong.entity;

import com.velralio.entity.myelong.OrderInfo;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 可开发票视图实体
 *
 */
public class IssueInvoice implements Serializable {
    /**
     * 支持热更新改动
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 发票存储形式，与invoiceClass同步
     */
    private int invoiceMold;
    /**
     * 能修改的发票类型
     */
    private List<InvoiceType> canChangeType;

    /**
     * 预计开票日期
     */
    private String expectedInvoiceDate;

    /**
     * 发票类型
     */
    private String invoiceType;

    /**
     * 发票类型描述
     */
    private String invoiceStatusDesc;

    /**
     * 发票类型描述颜色
     */
    private String invoiceStatusDescColor;

    /**
     * 发票抬头
     */
    private String invoiceTitle;

    /**
     * 发票金额
     */
    private BigDecimal invoiceMoney;


    /**
     * 配送省
     */
    private String deliveryProvince;

    /**
     * 配送市
     */
    private String deliveryCity;

    /**
     * 订单详细信息 [具体请看里面的实体]
     */
    private List<OrderInfo> orderList = new ArrayList<OrderInfo>();

    /**
     * 配送名称
     */
    private String deliveryName;

    /**
     * 配送电话
     */
    private String deliveryPhone = "";

    /**
     * 配送地址
     */
    private String deliveryAddr = "";

    /**
     * 备注信息 [具体请查看内部实体]
     */
    private List<InvoiceRemark> invoiceRemark = new ArrayList<InvoiceRemark>();

    /**
     * ID，每次开发票生成的唯一ID，格式：Guid
     * 在提交订单应该使用的ID
     */
    private String invoiceId;

    /**
     * 用户类型，默认为2
     */
    public int userType = 2;

    /**
     * 配送费金额
     */
    private BigDecimal delieverFeeAmount;

    // 提交开票需要的字段
    public String contentCode;
    /**
     * The public fields below have no accessors, so fastjson reads and writes them directly under
     * their own names, such as contentCode and postEmail.
     */
    public String postEmail;
    /**
     * As a plain int this holds 0 until a caller assigns it, and whatever is stored here is what
     * gets sent.
     */
    public int postStatus;//邮寄状态，1是未邮寄，2是已邮寄，提交的时候默认传1 [必须]
    public String companyId;
    /**
     * 此次选中，但是还未提交的
     */
    @JSONField(serialize = false)
    public boolean checkedInvoice = false;

    /**
     * 临时的发票取消是否折叠
     */
    @JSONField(serialize = false)
    public boolean isOrderCollapsed = true;

    /**
     * 电子发票下载链接
     */
    private String urlForPDF;
    /**
     * 普通发票副方
     */
    public String ITIN;
    /**
     * 发票处理状态
     */
    private int processStatus;
    /**
     * 普通发票的内容类型显示
     */
    public InvoiceContentShowEntity invoiceContentShowEntity;

    /**
     * 是否可以有继续支付按钮
     */
    private boolean isAbleContinueToPay;

    /**
     * 是否合并开发票
     */
    private boolean isMergeInvoice;


    /**
     * 发票抬头类型，用于判断微信发票
     */
    private int invoiceClass;
    /**
     * 微信电子发票链接
     */
    public String urlForWeixinCard;
    /**
     * 可以选择的微信电子发票类型
     */
    private List<InvoiceType> invoiceClassList;
    /**
     * 收件人手机号
     */
    private String addrPhone;
    /**
     * 专用发票信息：行业属性，字典类
     */
    private DedicatedInvoiceItem dedicatedInvoiceInfo;
    /**
     * 当前配送状态： 0 未配送1 配送中2 已配送3 配送失败
     */
    private String deliveryStatus;
    /**
     * 为true时才需要跳转配送详情页
     */
    @JSONField(name = "deliveryDetailFlag")
    private boolean deliveryDetailFlag;
    /**
     * 发票金额可修改标志
     */
    @JSONField(name = "invoiceModifyFlag")
    private boolean invoiceModifyFlag;

    /**
     * The explicit name lets the JSON key isInvoiceHoldRemark reach this field. Bean naming of its
     * accessors, isInvoiceHoldRemark and setInvoiceHoldRemark, would otherwise expose the property
     * as invoiceHoldRemark.
     */
    @JSONField(name = "isInvoiceHoldRemark")
    private boolean isInvoiceHoldRemark;

    /**
     * Province and city start null. Unlike deliveryPhone and deliveryAddr they have no
     * empty-string default, so callers must handle null.
     */
    public String getDeliveryProvince() {
        return deliveryProvince;
    }

    public void setDeliveryProvince(String deliveryProvince) {
        this.deliveryProvince = deliveryProvince;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public void setDeliveryCity(String deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    /**
     * Returns null until set because invoiceMoney has no default. BigDecimal keeps the decimal
     * amount exact, so 12.50 stays 12.50.
     */
    public BigDecimal getInvoiceMoney() {
        return invoiceMoney;
    }

    public void setInvoiceMoney(BigDecimal invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    /**
     * Returns the live list, not a copy, so adding or removing remarks through it changes this
     * invoice. The list starts as an empty ArrayList, but the setter or parsed data can replace it
     * with null.
     */
    public List<InvoiceRemark> getInvoiceRemark() {
        return invoiceRemark;
    }

    public void setInvoiceRemark(List<InvoiceRemark> invoiceRemark) {
        this.invoiceRemark = invoiceRemark;
    }

    public String getDeliveryAddr() {
        return deliveryAddr;
    }

    public void setDeliveryAddr(String deliveryAddr) {
        this.deliveryAddr = deliveryAddr;
    }

    /**
     * Returns the same list object on every call, so callers that modify it change this invoice's
     * orders directly.
     */
    public List<OrderInfo> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderInfo> orderList) {
        this.orderList = orderList;
    }

    /**
     * Returns "" rather than null until a value is set, because the field starts as an empty
     * string. A later setDeliveryPhone(null) removes that guarantee, and the same holds for
     * deliveryAddr.
     */
    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    public void setDeliveryPhone(String deliveryPhone) {
        this.deliveryPhone = deliveryPhone;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    /**
     * serialize=false is set on both the getter and the field, which keeps the selection flag out
     * of the JSON this object produces.
     */
    @JSONField(serialize = false)
    public boolean isCheckedInvoice() {
        return checkedInvoice;
    }

    public void setCheckedInvoice(boolean checkedInvoice) {
        this.checkedInvoice = checkedInvoice;
    }

    /**
     * Matches invoiceMold once either setter has run. For example, setInvoiceMold(2) followed by
     * getInvoiceClass() returns 2.
     */
    public int getInvoiceClass() {
        return invoiceClass;
    }

    public void setInvoiceClass(int invoiceClass) {
        this.invoiceClass = invoiceClass;
        // Copies the value into invoiceMold so the two stay equal. Without this, data that sets
        // only invoiceClass would leave invoiceMold at 0.
        this.invoiceMold = invoiceClass;
    }

    public List<InvoiceType> getInvoiceClassList() {
        return invoiceClassList;
    }

    public void setInvoiceClassList(List<InvoiceType> invoiceClassList) {
        this.invoiceClassList = invoiceClassList;
    }

    public String getAddrPhone() {
        return addrPhone;
    }

    public void setAddrPhone(String addrPhone) {
        this.addrPhone = addrPhone;
    }

    public DedicatedInvoiceItem getDedicatedInvoiceInfo() {
        return dedicatedInvoiceInfo;
    }

    public void setDedicatedInvoiceInfo(DedicatedInvoiceItem dedicatedInvoiceInfo) {
        this.dedicatedInvoiceInfo = dedicatedInvoiceInfo;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public boolean isDeliveryDetailFlag() {
        return deliveryDetailFlag;
    }

    /**
     * Binds the input key deliveryDetailFlag to this setter. If the key is absent, the flag stays
     * false.
     */
    @JSONField(name = "deliveryDetailFlag")
    public void setDeliveryDetailFlag(boolean deliveryDetailFlag) {
        this.deliveryDetailFlag = deliveryDetailFlag;
    }

    public boolean isInvoiceModifyFlag() {
        return invoiceModifyFlag;
    }

    @JSONField(name = "invoiceModifyFlag")
    public void setInvoiceModifyFlag(boolean invoiceModifyFlag) {
        this.invoiceModifyFlag = invoiceModifyFlag;
    }

    public boolean isInvoiceHoldRemark() {
        return isInvoiceHoldRemark;
    }

    /**
     * Binds the input key isInvoiceHoldRemark to this setter. Bean naming alone would expect
     * invoiceHoldRemark, and the flag would stay false.
     */
    @JSONField(name = "isInvoiceHoldRemark")
    public void setInvoiceHoldRemark(boolean invoiceHoldRemark) {
        isInvoiceHoldRemark = invoiceHoldRemark;
    }

    public int getInvoiceMold() {
        return invoiceMold;
    }

    public void setInvoiceMold(int invoiceMold) {
        this.invoiceMold = invoiceMold;
        // Copies the value back into invoiceClass. Because each setter writes both fields, the one
        // called last wins: setInvoiceClass(1) followed by setInvoiceMold(2) leaves both at 2.
        this.invoiceClass = invoiceMold;
    }

    public List<InvoiceType> getCanChangeType() {
        return canChangeType;
    }

    public void setCanChangeType(List<InvoiceType> canChangeType) {
        this.canChangeType = canChangeType;
    }

    public String getExpectedInvoiceDate() {
        return expectedInvoiceDate;
    }

    public void setExpectedInvoiceDate(String expectedInvoiceDate) {
        this.expectedInvoiceDate = expectedInvoiceDate;
    }

    public String getInvoiceStatusDesc() {
        return invoiceStatusDesc;
    }

    public void setInvoiceStatusDesc(String invoiceStatusDesc) {
        this.invoiceStatusDesc = invoiceStatusDesc;
    }

    public String getInvoiceStatusDescColor() {
        return invoiceStatusDescColor;
    }

    public void setInvoiceStatusDescColor(String invoiceStatusDescColor) {
        this.invoiceStatusDescColor = invoiceStatusDescColor;
    }

    /**
     * delieverFeeType is declared below these accessors, and as an int it reads 0 until set.
     */
    public int getDelieverFeeType() {
        return delieverFeeType;
    }

    public void setDelieverFeeType(int delieverFeeType) {
        this.delieverFeeType = delieverFeeType;
    }

    /**
     * 配送类型
     */
    private int delieverFeeType;

    /**
     * Null until set, like invoiceMoney, so check it before doing arithmetic with it.
     */
    public BigDecimal getDelieverFeeAmount() {
        return delieverFeeAmount;
    }

    public void setDelieverFeeAmount(BigDecimal delieverFeeAmount) {
        this.delieverFeeAmount = delieverFeeAmount;
    }

    public String getUrlForPDF() {
        return urlForPDF;
    }

    public void setUrlForPDF(String urlForPDF) {
        this.urlForPDF = urlForPDF;
    }

    public int getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }

    public boolean isAbleContinueToPay() {
        return isAbleContinueToPay;
    }

    /**
     * Without this name, bean naming would map the setter to the key ableContinueToPay, and an
     * isAbleContinueToPay key in the data would never reach the field.
     */
    @JSONField(name = "isAbleContinueToPay")
    public void setAbleContinueToPay(boolean ableContinueToPay) {
        isAbleContinueToPay = ableContinueToPay;
    }

    public boolean isMergeInvoice() {
        return isMergeInvoice;
    }

    /**
     * Same renaming as above: setMergeInvoice would otherwise take the key mergeInvoice instead of
     * isMergeInvoice.
     */
    @JSONField(name = "isMergeInvoice")
    public void setMergeInvoice(boolean mergeInvoice) {
        isMergeInvoice = mergeInvoice;
    }
}
