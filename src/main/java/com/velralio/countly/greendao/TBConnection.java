package com.velralio.countly.greendao;

/**
 * Entity mapped to table "TBCONNECTION".
 */
public class TBConnection {

    /**
     * Null until the row is inserted, then set to the generated row id. events must be non-null
     * before saving because its column is NOT NULL.
     */
    private Long id;
    /** Not-null value. */
    private String events;

    public TBConnection() {
    }

    public TBConnection(Long id, String events) {
        this.id = id;
        this.events = events;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getEvents() {
        return events;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setEvents(String events) {
        this.events = events;
    }

}
