package com.velralio.android.tracelessdot.entity.data;

public class NodePage {
    private com.velralio.android.tracelessdot.entity.EventType category;
    private com.velralio.android.tracelessdot.entity.EventType eventtype;
    private String leavetime;
    private String pagename;

    public void setCategory(com.velralio.android.tracelessdot.entity.EventType category) {
        this.category = category;
    }

    public void setEventtype(com.velralio.android.tracelessdot.entity.EventType eventtype) {
        this.eventtype = eventtype;
    }

    public void setLeavetime(String leavetime) {
        this.leavetime = leavetime;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
    }
}
