package com.velralio.hotel.entity;

import java.io.Serializable;

public class AreaCodeEntity extends com.velralio.myelong.entity.AreaCodeEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
