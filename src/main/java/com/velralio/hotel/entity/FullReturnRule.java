package com.velralio.hotel.entity;

import java.io.Serializable;

public class FullReturnRule implements Serializable {
    private static final long serialVersionUID = 1L;

    private String leftValue;

    public String getLeftValue() {
        return leftValue;
    }
}
