package com.velralio.hotel.entity;

import java.io.Serializable;

public class RefundOperationTraceGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    private String refundOperationTraceList;

    public String getRefundOperationTraceList() {
        return refundOperationTraceList;
    }
}
