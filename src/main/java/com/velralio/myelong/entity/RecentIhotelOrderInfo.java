package com.velralio.myelong.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A recent global hotel order.
 */
public class RecentIhotelOrderInfo implements Serializable {
    public String hotelName;

    public String hotelNameEn;

    public String deliveryBeginTime;

    public String deliveryEndTime;

    public double gpayAmount;

    public int orderSource;

    public String orderStatusDescShow;

    public int paymentType;

    public IHotelOrderStatus iHotelOrderStatus;

    /**
     * State of the order and the buttons its card shows.
     */
    public static class IHotelOrderStatus implements Serializable {
        public List<OrderStatusAction> Actions;
    }
}
