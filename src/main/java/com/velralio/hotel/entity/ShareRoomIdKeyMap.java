package com.velralio.hotel.entity;

import java.io.Serializable;

public class ShareRoomIdKeyMap implements Serializable {
    private static final long serialVersionUID = 1L;
}
