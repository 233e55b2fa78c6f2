package com.velralio.entity;

public class LocationData {
    private long time;
    private com.velralio.entity.Coords coords;

    public void setTime(long arg0) {
        this.time = arg0;
    }

    public void setCoords(com.velralio.entity.Coords arg0) {
        this.coords = arg0;
    }
}
