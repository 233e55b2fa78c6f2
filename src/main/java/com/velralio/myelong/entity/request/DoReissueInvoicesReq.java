/*
 * Request option for reissuing invoices: the card number, a merge flag, the kind of request, how
 * delivery is paid, the delivery fee and the invoices. Only the card number accessors carry a
 * fastjson @JSONField name, which keeps the key as CardNo; fastjson derives the other keys from
 * the getter names, such as mergeFlag from isMergeFlag.
 */
package com.velralio.myelong.entity.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.myelong.entity.IssueInvoice;
import com.meituan.robust.ChangeQuickRedirect;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 改版 发票补开接口 参数
 */

public class DoReissueInvoicesReq extends RequestOption {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String CardNo;

    /**
     * 是否将申请原抬头为支付宝旅游的发票补填为指定抬头
     * <p>
     * false:不合并 <br>
     * true:合并
     */
    private boolean mergeFlag;

    /**
     * 申请类型
     * <p>
     * 0：补开 <br>
     * 1：重开
     */
    private int opType;

    /**
     * 0 =到付 <br>
     * 1 =寄付
     */
    private int delieverFeeType;

    /**
     * Null until set; as a BigDecimal, it holds the fee exactly in decimal.
     */
    private BigDecimal delieverFeeAmount;

    /**
     * Starts as an empty ArrayList, so callers can add invoices through getInvoiceList without a
     * null check unless setInvoiceList has replaced it with null. The getter returns the list
     * itself, so additions through it change this request.
     */
    private List<IssueInvoice> invoiceList = new ArrayList<IssueInvoice>();


    @JSONField(name = "CardNo")
    public String getCardNo() {
        return CardNo;
    }

    @JSONField(name = "CardNo")
    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public boolean isMergeFlag() {
        return mergeFlag;
    }

    public void setMergeFlag(boolean mergeFlag) {
        this.mergeFlag = mergeFlag;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public int getDelieverFeeType() {
        return delieverFeeType;
    }

    public void setDelieverFeeType(int delieverFeeType) {
        this.delieverFeeType = delieverFeeType;
    }

    public BigDecimal getDelieverFeeAmount() {
        return delieverFeeAmount;
    }

    public void setDelieverFeeAmount(BigDecimal delieverFeeAmount) {
        this.delieverFeeAmount = delieverFeeAmount;
    }

    public List<IssueInvoice> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<IssueInvoice> invoiceList) {
        this.invoiceList = invoiceList;
    }
}
