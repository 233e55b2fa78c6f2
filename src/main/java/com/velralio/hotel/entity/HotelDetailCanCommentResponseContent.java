package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelDetailCanCommentResponseContent implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean isError;
    private boolean permission;
    private String content;

    public boolean getIsError() {
        return isError;
    }

    public boolean getPermission() {
        return permission;
    }

    public String getContent() {
        return content;
    }
}
