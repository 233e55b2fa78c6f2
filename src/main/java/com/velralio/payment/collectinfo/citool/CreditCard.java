/*
 * Serializable pair of a bank code and its display description. getMethodType maps the code to a
 * card brand, and CINewCardState shows the description, falling back to the code when it is empty.
 */
package com.velralio.payment.collectinfo.citool;

import java.io.Serializable;

/**
 * 担保信息收集页可选的银行卡（银行编码与名称），来自 supportPayModeInfo。
 */
public class CreditCard implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bankcode;
    private String bankDesc;

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getBankDesc() {
        return bankDesc;
    }

    public void setBankDesc(String bankDesc) {
        this.bankDesc = bankDesc;
    }
}
