package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelRoomType implements Serializable {
    private static final long serialVersionUID = 1L;

    private String commentTags;
    private String roomTypeId;
    private String roomTypeName;

    public String getCommentTags() {
        return commentTags;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }
}
