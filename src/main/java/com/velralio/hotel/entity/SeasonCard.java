/*
 * Serializable fastjson bean for a season card product, extending AdditionProductCommon with
 * product text, amounts, refund state and a list of ScRightDetailsBean entries. Each mapped
 * property carries the same JSON key on its field and on its getter and setter. customerContent
 * has no annotation and is mapped by its bean property name. The class only stores and returns
 * values: it computes no totals and checks no relation between productAmount, productReduceAmount,
 * refundAmount and canRefundAmount.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SeasonCard extends AdditionProductCommon implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @JSONField(
        name = "productName"
    )
    private String productName;
    @JSONField(
        name = "productTitle"
    )
    private String productTitle;
    @JSONField(
        name = "productDetail"
    )
    private String productDetail;
    /**
     * Money values are BigDecimal so decimal amounts stay exact. Each one stays null when its key
     * is missing from the JSON.
     */
    @JSONField(
        name = "productAmount"
    )
    private BigDecimal productAmount;
    /**
     * Kept separately from productAmount. No net figure is derived from the two here.
     */
    @JSONField(
        name = "productReduceAmount"
    )
    private BigDecimal productReduceAmount;
    @JSONField(
        name = "productStatusDesc"
    )
    private String productStatusDesc;
    /**
     * Not compared with canRefundAmount or productAmount, so callers that need a limit must check
     * it themselves.
     */
    @JSONField(
        name = "refundAmount"
    )
    private BigDecimal refundAmount;
    @JSONField(
        name = "operator"
    )
    private String operator;
    /**
     * Held as text exactly as received. Nothing here parses or validates it as a time.
     */
    @JSONField(
        name = "refundTime"
    )
    private String refundTime;
    /**
     * Defaults to false when the key is absent, so isAbleRefund returns false unless the JSON sets
     * it.
     */
    @JSONField(
        name = "ableRefund"
    )
    private boolean ableRefund;
    /**
     * The code and the description are stored independently, and setting one never updates the
     * other.
     */
    @JSONField(
        name = "refundReasonCode"
    )
    private String refundReasonCode;
    @JSONField(
        name = "refundReasonDesc"
    )
    private String refundReasonDesc;
    @JSONField(
        name = "canRefundAmount"
    )
    private BigDecimal canRefundAmount;
    /**
     * Held by reference: getScRightDetails returns this same list, and setScRightDetails stores
     * the caller's list without copying it, so later changes made through either side are shared.
     */
    @JSONField(
        name = "scRightDetails"
    )
    private List<ScRightDetailsBean> scRightDetails;
    private String customerContent;

    /**
     * The no-argument constructor lets fastjson create the card before it applies the keys one by
     * one.
     */
    public SeasonCard() {
    }

    @JSONField(
        name = "productName"
    )
    public String getProductName() {
        return this.productName;
    }

    @JSONField(
        name = "productName"
    )
    public void setProductName(String productName) {
        this.productName = productName;
    }

    @JSONField(
        name = "productTitle"
    )
    public String getProductTitle() {
        return this.productTitle;
    }

    @JSONField(
        name = "productTitle"
    )
    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    @JSONField(
        name = "productDetail"
    )
    public String getProductDetail() {
        return this.productDetail;
    }

    @JSONField(
        name = "productDetail"
    )
    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    @JSONField(
        name = "productAmount"
    )
    public BigDecimal getProductAmount() {
        return this.productAmount;
    }

    @JSONField(
        name = "productAmount"
    )
    public void setProductAmount(BigDecimal productAmount) {
        this.productAmount = productAmount;
    }

    @JSONField(
        name = "productReduceAmount"
    )
    public BigDecimal getProductReduceAmount() {
        return this.productReduceAmount;
    }

    @JSONField(
        name = "productReduceAmount"
    )
    public void setProductReduceAmount(BigDecimal productReduceAmount) {
        this.productReduceAmount = productReduceAmount;
    }

    @JSONField(
        name = "productStatusDesc"
    )
    public String getProductStatusDesc() {
        return this.productStatusDesc;
    }

    @JSONField(
        name = "productStatusDesc"
    )
    public void setProductStatusDesc(String productStatusDesc) {
        this.productStatusDesc = productStatusDesc;
    }

    @JSONField(
        name = "refundAmount"
    )
    public BigDecimal getRefundAmount() {
        return this.refundAmount;
    }

    @JSONField(
        name = "refundAmount"
    )
    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    @JSONField(
        name = "operator"
    )
    public String getOperator() {
        return this.operator;
    }

    @JSONField(
        name = "operator"
    )
    public void setOperator(String operator) {
        this.operator = operator;
    }

    @JSONField(
        name = "refundTime"
    )
    public String getRefundTime() {
        return this.refundTime;
    }

    @JSONField(
        name = "refundTime"
    )
    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    @JSONField(
        name = "ableRefund"
    )
    public boolean isAbleRefund() {
        return this.ableRefund;
    }

    @JSONField(
        name = "ableRefund"
    )
    public void setAbleRefund(boolean ableRefund) {
        this.ableRefund = ableRefund;
    }

    @JSONField(
        name = "refundReasonCode"
    )
    public String getRefundReasonCode() {
        return this.refundReasonCode;
    }

    @JSONField(
        name = "refundReasonCode"
    )
    public void setRefundReasonCode(String refundReasonCode) {
        this.refundReasonCode = refundReasonCode;
    }

    @JSONField(
        name = "refundReasonDesc"
    )
    public String getRefundReasonDesc() {
        return this.refundReasonDesc;
    }

    @JSONField(
        name = "refundReasonDesc"
    )
    public void setRefundReasonDesc(String refundReasonDesc) {
        this.refundReasonDesc = refundReasonDesc;
    }

    @JSONField(
        name = "canRefundAmount"
    )
    public BigDecimal getCanRefundAmount() {
        return this.canRefundAmount;
    }

    @JSONField(
        name = "canRefundAmount"
    )
    public void setCanRefundAmount(BigDecimal canRefundAmount) {
        this.canRefundAmount = canRefundAmount;
    }

    @JSONField(
        name = "scRightDetails"
    )
    public List<ScRightDetailsBean> getScRightDetails() {
        return this.scRightDetails;
    }

    @JSONField(
        name = "scRightDetails"
    )
    public void setScRightDetails(List<ScRightDetailsBean> scRightDetails) {
        // Assigns the given list as is, null included, so callers that iterate scRightDetails must
        // handle null.
        this.scRightDetails = scRightDetails;
    }

    public String getCustomerContent() {
        return this.customerContent;
    }

    public void setCustomerContent(String customerContent) {
        this.customerContent = customerContent;
    }
}
