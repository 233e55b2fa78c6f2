package com.velralio.hotel.entity;

import java.io.Serializable;

public class SpecialOption implements Serializable {
    private static final long serialVersionUID = 1L;
}
