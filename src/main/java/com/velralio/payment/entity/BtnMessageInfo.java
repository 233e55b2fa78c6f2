/*
 * Serializable holder for a button code and its message text. Both are strings that stay null
 * until set and are stored without checks.
 */
package com.velralio.payment.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class BtnMessageInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String btnCode;

    private String btnMessage;

    public String getBtnCode() {
        return btnCode;
    }

    public void setBtnCode(String btnCode) {
        this.btnCode = btnCode;
    }

    public String getBtnMessage() {
        return btnMessage;
    }

    public void setBtnMessage(String btnMessage) {
        this.btnMessage = btnMessage;
    }
}
