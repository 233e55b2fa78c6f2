/*
 * Wraps a list of order-status actions together with a tip. The tip starts as an empty string, so
 * getTip returns "" until setTip replaces it. Actions stays null until it is set.
 */
package com.velralio.hotel.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class NewOrderStatusActionsListEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<NewOrderStatusActionEntity> Actions;
    /**
     * Defaults to "" so readers can use the tip without a null check unless setTip(null) is
     * called.
     */
    private String Tip = "";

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
