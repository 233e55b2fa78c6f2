package com.velralio.android.tracelessdot.dao;

public class SaviorConnection {
    private String events;
    private Object id;

    public String getEvents() {
        return events;
    }

    public Object getId() {
        return id;
    }

    public void setEvents(String events) {
        this.events = events;
    }

    public void setId(Object id) {
        this.id = id;
    }
}
