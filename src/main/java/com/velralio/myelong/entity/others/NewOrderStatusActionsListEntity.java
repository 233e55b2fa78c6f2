/*
 * Wraps the list of NewOrderStatusActionEntity actions for an order status together with a
 * free-text tip, both passed through accessors with no other logic.
 */
package com.velralio.myelong.entity.others;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class NewOrderStatusActionsListEntity implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    /**
     * Stays null until setActions is called, so callers must check it before iterating; Tip, by
     * contrast, starts as an empty string.
     */
    private List<NewOrderStatusActionEntity> Actions;

    // 工作人员备注信息
    private String                           Tip = "";

    public List<NewOrderStatusActionEntity> getActions() {
        return Actions;
    }

    public void setActions(List<NewOrderStatusActionEntity> actions) {
        Actions = actions;
    }

    public String getTip() {
        return Tip;
    }

    public void setTip(String tip) {
        Tip = tip;
    }

}
