package com.velralio.hotel.entity;

import java.io.Serializable;

public class TagView implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean isGray;

    public void setIsGray(boolean isGray) {
        this.isGray = isGray;
    }
}
