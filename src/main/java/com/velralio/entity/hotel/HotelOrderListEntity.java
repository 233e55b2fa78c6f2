package com.velralio.entity.hotel;

public class HotelOrderListEntity {
    private String orders;

    public String getOrders() {
        return orders;
    }
}
