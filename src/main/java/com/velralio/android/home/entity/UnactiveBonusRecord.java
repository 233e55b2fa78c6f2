package com.velralio.android.home.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 未激活的余额
 */
public class UnactiveBonusRecord implements Serializable {

    /**
     * Fixed, so compatible field changes keep earlier serialized records readable.
     */
    private static final long serialVersionUID = 1L;

    // 充值金额
    private int amountFee;
    // 获得余额数量
    private int num;
    // 余额类型 9元购红包、补偿金、限时领券、卡券赠送
    private String rechargeType;

    /**
     * Static, so it is not written with the serialized amount, count and type.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * @return the amountFee
     */
    public int getAmountFee() {
        return amountFee;
    }

    /**
     * @param amountFee
     *            the amountFee to set
     */
    public void setAmountFee(int amountFee) {
        this.amountFee = amountFee;
    }

    /**
     * @return the num
     */
    public int getNum() {
        return num;
    }

    /**
     * @param num
     *            the num to set
     */
    public void setNum(int num) {
        this.num = num;
    }

    /**
     * @return the rechargeType
     */
    public String getRechargeType() {
        return rechargeType;
    }

    /**
     * @param rechargeType
     *            the rechargeType to set
     */
    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

}
