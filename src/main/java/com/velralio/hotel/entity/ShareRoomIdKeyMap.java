package com.velralio.hotel.entity;

import java.io.Serializable;

public class ShareRoomIdKeyMap implements Serializable {
    private static final long serialVersionUID = 1L;

    /** shared room key to the time it was shared */
    public java.util.HashMap<String, Long> keys = new java.util.HashMap<String, Long>();
}
