package com.velralio.myelong.entity;

import java.io.Serializable;
import java.util.List;

/**
 * State of a recent hotel order: the tip and its buttons.
 */
public class RecentHotelOrderStatus implements Serializable {
    public String Tip;

    public List<RecentHotelOrderStatusAction> Actions;
}
