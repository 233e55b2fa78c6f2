package com.velralio.hotel.entity;

import java.io.Serializable;

public class ReqHoliday implements Serializable {
    private static final long serialVersionUID = 1L;
}
