/*
 * Buffers events of one fixed type in a list guarded by the list's own monitor, so producers on
 * any thread can add while a consumer drains. addEvent silently ignores null, and drainEvents
 * hands over everything buffered and empties the buffer.
 */
package com.networkbench.agent.impl.event.sink;

import com.networkbench.agent.impl.event.Event;
import com.networkbench.agent.impl.event.EventType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class EventCollector implements EventSource {
    private final EventType type;
    private final ArrayList<Event> events = new ArrayList<Event>();


    public EventCollector(EventType type)
    {
        this.type = type;
    }

    public EventType getType(){
        return type;
    }

    public void addEvent(Event event)
    {
        synchronized(this.events)
        {
            if(event!=null)
            {
                this.events.add(event);
            }
        }
    }

    @Override
    public Collection<Event> drainEvents() {
        synchronized (events)
        {
            // An empty buffer returns a shared immutable empty list. Otherwise the caller gets a
            // new list it owns, and the copy and clear happen in one locked step, so no event is
            // returned twice or lost between them.
            if (this.events.size() == 0) {
                return Collections.emptyList();
            } else {
                ArrayList dest = new ArrayList(this.events);
                this.events.clear();
                return dest;
            }
        }
    }

}
