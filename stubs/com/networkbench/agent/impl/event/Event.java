// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// a recorded event.
package com.networkbench.agent.impl.event;

public class Event {
    private final EventType type;
    private final long timestamp = System.currentTimeMillis();

    public Event(EventType type) {
        this.type = type;
    }

    public EventType getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
