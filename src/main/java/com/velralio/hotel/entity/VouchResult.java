package com.velralio.hotel.entity;

import java.io.Serializable;

public class VouchResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cancelRule;
    public String lastCancelTime;

    public String getCancelRule() {
        return cancelRule;
    }
}
