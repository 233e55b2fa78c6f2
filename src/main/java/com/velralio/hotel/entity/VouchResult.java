package com.velralio.hotel.entity;

import java.io.Serializable;

public class VouchResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cancelRule;
    public String lastCancelTime;

    public String getCancelRule() {
        return cancelRule;
    }

    private boolean needVouch;
    private java.math.BigDecimal vouchMoney;
    private java.math.BigDecimal vouchMoneyRMB;

    public boolean isNeedVouch() {
        return needVouch;
    }

    public void setNeedVouch(boolean needVouch) {
        this.needVouch = needVouch;
    }

    public java.math.BigDecimal getVouchMoney() {
        return vouchMoney;
    }

    public java.math.BigDecimal getVouchMoneyRMB() {
        return vouchMoneyRMB;
    }

    public void setVouchMoney(java.math.BigDecimal vouchMoney) {
        this.vouchMoney = vouchMoney;
    }

    public void setVouchMoneyRMB(java.math.BigDecimal vouchMoneyRMB) {
        this.vouchMoneyRMB = vouchMoneyRMB;
    }

    public void setCancelRule(String cancelRule) {
        this.cancelRule = cancelRule;
    }
}
