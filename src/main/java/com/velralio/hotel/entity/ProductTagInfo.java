package com.velralio.hotel.entity;

import java.io.Serializable;

public class ProductTagInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private int type;
    private int id;
    private String positionId;
    private String description;
    private boolean available;
    private int colorIndex;
    private String color;
    private String rectangleLineColor;
    private String backGroundColor;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getDescription() {
        return description;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public String getColor() {
        return color;
    }

    public String getRectangleLineColor() {
        return rectangleLineColor;
    }

    public String getBackGroundColor() {
        return backGroundColor;
    }
}
