package com.velralio.hotel.entity;

import java.io.Serializable;

public class BindGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    private int groupID;
    private boolean isBind;

    public int getGroupID() {
        return groupID;
    }

    public boolean isIsBind() {
        return isBind;
    }
}
