package com.velralio.hotel.entity;

import java.io.Serializable;

/** 一条订单处理流程: its time, state and description */
public class OrderFlowDetail extends MyElongCommonFlowDetail implements Serializable {
    private static final long serialVersionUID = 1L;
}
