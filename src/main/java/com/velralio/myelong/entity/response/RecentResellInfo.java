package com.velralio.myelong.entity.response;

import java.io.Serializable;

/**
 * Resale (转让) state of a recent hotel order.
 */
public class RecentResellInfo implements Serializable {
    public boolean existResaleOrder;

    public int statusId;

    public String status;

    public String color;
}
