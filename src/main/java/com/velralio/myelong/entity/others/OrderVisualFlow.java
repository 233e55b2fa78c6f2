/*
 * Holds an order number and the list of OrderVisualFlowItem steps for that order; each item gives
 * a step description and whether it is the current step. The list stays null until setOrderFlows
 * is called.
 */
package com.velralio.myelong.entity.others;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class OrderVisualFlow implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    private List<OrderVisualFlowItem> OrderFlows;

    private long                      OrderNo;

    public List<OrderVisualFlowItem> getOrderFlows() {
        return OrderFlows;
    }

    public void setOrderFlows(List<OrderVisualFlowItem> orderFlows) {
        OrderFlows = orderFlows;
    }

    public long getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(long orderNo) {
        OrderNo = orderNo;
    }

}
