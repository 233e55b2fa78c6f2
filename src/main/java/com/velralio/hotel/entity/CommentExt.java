package com.velralio.hotel.entity;

import java.io.Serializable;

public class CommentExt implements Serializable {
    private static final long serialVersionUID = 1L;

    private String roomTypeName;
    private int travelType;

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public int getTravelType() {
        return travelType;
    }
}
