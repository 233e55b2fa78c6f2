package com.velralio.entity.hotel;

public class RoomGroup {
    private static String products;
    private String roomInfo;

    public static String getProducts() {
        return products;
    }

    public String getRoomInfo() {
        return roomInfo;
    }
}
