package com.velralio.hotel.entity;

import java.io.Serializable;

public class RatePlanInfoV6 implements Serializable {
    private static final long serialVersionUID = 1L;

    private com.velralio.hotel.entity.AttachRpPackInfo rpPack;

    public com.velralio.hotel.entity.AttachRpPackInfo getRpPack() {
        return rpPack;
    }
}
