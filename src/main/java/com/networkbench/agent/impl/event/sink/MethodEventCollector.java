/*
 * Collects method-type events, turning each finished trace unit into a MethodEvent built from its
 * name, scope, entry and exit timestamps, thread id and exclusive time.
 */
package com.networkbench.agent.impl.event.sink;

import com.networkbench.agent.impl.event.EventType;
import com.networkbench.agent.impl.event.MethodEvent;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class MethodEventCollector extends EventCollector {

    public MethodEventCollector(){
        super(EventType.Method);
    }

    public void recordMethodTrace(NBSTraceUnit traceUnit) {
        addEvent(new MethodEvent(traceUnit.metricName, traceUnit.scope, traceUnit.entryTimestamp,
                traceUnit.exitTimestamp, traceUnit.threadId, traceUnit.getExclusiveTime()));
    }

}
