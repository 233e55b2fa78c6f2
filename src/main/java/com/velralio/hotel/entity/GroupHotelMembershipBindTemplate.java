package com.velralio.hotel.entity;

import java.io.Serializable;

public class GroupHotelMembershipBindTemplate implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bindInfoItems;

    public String getBindInfoItems() {
        return bindInfoItems;
    }
}
