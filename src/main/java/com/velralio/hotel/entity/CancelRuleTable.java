package com.velralio.hotel.entity;

import java.io.Serializable;

public class CancelRuleTable implements Serializable {
    private static final long serialVersionUID = 1L;

    private String clolor;
    private String ruleTime;
    private String amount;

    public String getClolor() {
        return clolor;
    }

    public String getRuleTime() {
        return ruleTime;
    }

    public String getAmount() {
        return amount;
    }
}
