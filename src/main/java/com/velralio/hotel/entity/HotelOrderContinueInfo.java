package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelOrderContinueInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String actionType;

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }



    public String getActionType() {
        return actionType;
    }
}
