package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelOrderContinueResultInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String description;
    private String actionType;

    public String getDescription() {
        return description;
    }

    public String getActionType() {
        return actionType;
    }
}
