package com.velralio.myelong.entity;

import java.io.Serializable;

/**
 * One button of an order card: what it does and where it sits.
 */
public class OrderStatusAction implements Serializable {
    public int ActionId;

    public String ActionName;

    public int Position;
}
