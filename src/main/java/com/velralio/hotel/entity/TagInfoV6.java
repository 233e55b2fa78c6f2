package com.velralio.hotel.entity;

import java.io.Serializable;

public class TagInfoV6 implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private int type;
    private String name;
    private String color;
    private String borderColor;
    private String backGroundColor;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getBackGroundColor() {
        return backGroundColor;
    }
}
