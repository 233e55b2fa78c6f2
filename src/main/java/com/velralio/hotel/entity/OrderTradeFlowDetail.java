package com.velralio.hotel.entity;

import java.io.Serializable;

/** 一条订单交易记录: its time, state and description */
public class OrderTradeFlowDetail extends MyElongCommonFlowDetail implements Serializable {
    private static final long serialVersionUID = 1L;
}
