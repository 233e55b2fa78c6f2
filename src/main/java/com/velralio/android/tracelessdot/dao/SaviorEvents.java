package com.velralio.android.tracelessdot.dao;

public class SaviorEvents {
    private String event;
    private Object id;

    public String getEvent() {
        return event;
    }

    public Object getId() {
        return id;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setId(Object id) {
        this.id = id;
    }
}
