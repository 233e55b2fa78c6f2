package com.velralio.hotel.entity;

import java.io.Serializable;

public class RefundOrderOperationTraceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String refundOperationTraceGroupList;

    public String getRefundOperationTraceGroupList() {
        return refundOperationTraceGroupList;
    }
}
