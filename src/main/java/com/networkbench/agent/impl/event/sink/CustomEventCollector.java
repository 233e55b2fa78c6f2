/*
 * Collector whose buffered events all carry the Custom event type.
 */
package com.networkbench.agent.impl.event.sink;

import com.networkbench.agent.impl.event.EventType;

public class CustomEventCollector extends EventCollector {

    public CustomEventCollector()
    {
        super(EventType.Custom);
    }

}
