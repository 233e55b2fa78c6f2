package com.velralio.hotel.entity;

import java.io.Serializable;

public class TickteImageShow implements Serializable {
    private static final long serialVersionUID = 1L;

    public String list;

}
