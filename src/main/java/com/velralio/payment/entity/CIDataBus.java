/*
 * Mutable state shared by the information-collection page. It holds order parameters, the selected
 * card, the current PayStateType and a SparseArray of PayMethodBean entries. It also keeps
 * references to the payment-method ListView, its adapter and the new-card container view.
 * releaseData drops the view references and the selected card and empties the array. It leaves the
 * order fields in place.
 */
package com.velralio.payment.entity;

import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import com.velralio.payment.collectinfo.CIBaseViewController;
import com.velralio.payment.collectinfo.PayMethodCISubAdapter;
import com.velralio.payment.extraction.state.PayMethodBean;

/**
 * 担保信息收集页的数据总线：订单参数、可选银行卡、当前卡与页面状态。
 */
public class CIDataBus {

    /**
     * Stays -1 until setBizType is called.
     */
    private int bizType = -1;
    private String orderId;
    private String prodDescription;
    private double totalPrice;
    private String notifyUrl;
    /**
     * Defaults to true, so going back is allowed unless a caller turns it off.
     */
    private boolean canBack = true;
    private String supportPayModeInfo;
    private CurrentPayCard currentPayCard;
    /**
     * The page starts in the PAYMETHOD state.
     */
    private CIBaseViewController.PayStateType currentPayStateType = CIBaseViewController.PayStateType.PAYMETHOD;
    /**
     * Keyed by int and created once. There is no setter, so callers change the array returned by
     * getOrderlyPayMenthods directly. releaseData empties it but keeps the same instance.
     */
    private SparseArray<PayMethodBean> orderlyPayMenthods = new SparseArray<PayMethodBean>();
    private ListView paymethod_container;
    private PayMethodCISubAdapter paymethodAdapter;
    private View newcardContainer;

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProdDescription() {
        return prodDescription;
    }

    public void setProdDescription(String prodDescription) {
        this.prodDescription = prodDescription;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public boolean isCanBack() {
        return canBack;
    }

    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }

    public String getSupportPayModeInfo() {
        return supportPayModeInfo;
    }

    public void setSupportPayModeInfo(String supportPayModeInfo) {
        this.supportPayModeInfo = supportPayModeInfo;
    }

    public CurrentPayCard getCurrentPayCard() {
        return currentPayCard;
    }

    public void setCurrentPayCard(CurrentPayCard currentPayCard) {
        this.currentPayCard = currentPayCard;
    }

    public CIBaseViewController.PayStateType getCurrentPayStateType() {
        return currentPayStateType;
    }

    public void setCurrentPayStateType(CIBaseViewController.PayStateType currentPayStateType) {
        this.currentPayStateType = currentPayStateType;
    }

    /**
     * Returns the live array, not a copy.
     */
    public SparseArray<PayMethodBean> getOrderlyPayMenthods() {
        return orderlyPayMenthods;
    }

    public ListView getPaymethod_container() {
        return paymethod_container;
    }

    public void setPaymethod_container(ListView paymethod_container) {
        this.paymethod_container = paymethod_container;
    }

    public PayMethodCISubAdapter getPaymethodAdapter() {
        return paymethodAdapter;
    }

    public void setPaymethodAdapter(PayMethodCISubAdapter paymethodAdapter) {
        this.paymethodAdapter = paymethodAdapter;
    }

    public View getNewcardContainer() {
        return newcardContainer;
    }

    public void setNewcardContainer(View newcardContainer) {
        this.newcardContainer = newcardContainer;
    }

    /** 页面关闭时释放视图引用 */
    public void releaseData() {
        // Only the array contents are cleared. bizType, orderId, price, canBack and the state type
        // keep their values, so the object can still be read after release.
        orderlyPayMenthods.clear();
        paymethod_container = null;
        paymethodAdapter = null;
        newcardContainer = null;
        // getCurrentPayCard returns null after release until a new card is set.
        currentPayCard = null;
    }
}
