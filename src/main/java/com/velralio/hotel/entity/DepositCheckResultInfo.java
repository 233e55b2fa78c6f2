package com.velralio.hotel.entity;

import java.io.Serializable;

/**
 * 保证金校验结果: the notice shown when the deposit changed, and the new deposit amount.
 */
public class DepositCheckResultInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String description;
    private String depositMoney;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDepositMoney() {
        return depositMoney;
    }

    public void setDepositMoney(String depositMoney) {
        this.depositMoney = depositMoney;
    }
}
