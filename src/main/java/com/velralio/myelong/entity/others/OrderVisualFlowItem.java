/*
 * One step in an order's visual flow: a description plus a flag marking whether this step is the
 * current one.
 */
package com.velralio.myelong.entity.others;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class OrderVisualFlowItem implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    private String            FlowDesc;

    /**
     * Primitive boolean defaulting to false; its accessors are named getIsCurrentFlow and
     * setIsCurrentFlow.
     */
    private boolean           IsCurrentFlow;

    public String getFlowDesc() {
        return FlowDesc;
    }

    public void setFlowDesc(String flowDesc) {
        FlowDesc = flowDesc;
    }

    public boolean getIsCurrentFlow() {
        return IsCurrentFlow;
    }

    public void setIsCurrentFlow(boolean isCurrentFlow) {
        IsCurrentFlow = isCurrentFlow;
    }

}
