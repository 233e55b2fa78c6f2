package com.velralio.countly.greendao;

/**
 * Entity mapped to table "TBEVENTS".
 */
public class TBEvents {

    private Long id;
    /** Not-null value. */
    private String event;

    public TBEvents() {
    }

    public TBEvents(Long id, String event) {
        this.id = id;
        this.event = event;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getEvent() {
        return event;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setEvent(String event) {
        this.event = event;
    }

}
