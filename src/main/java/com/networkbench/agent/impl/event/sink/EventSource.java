/*
 * Contract for handing over and removing all buffered events in one call.
 */
package com.networkbench.agent.impl.event.sink;

import com.networkbench.agent.impl.event.Event;

import java.util.Collection;

public interface EventSource {

    Collection<Event> drainEvents();

}
