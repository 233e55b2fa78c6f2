// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// a timed method call as an event.
package com.networkbench.agent.impl.event;

public class MethodEvent extends Event {
    public final String name;
    public final String scope;
    public final long start;
    public final long end;
    public final long threadId;
    public final long exclusiveTime;

    public MethodEvent(String name, String scope, long start, long end, long threadId, long exclusiveTime) {
        super(EventType.Method);
        this.name = name;
        this.scope = scope;
        this.start = start;
        this.end = end;
        this.threadId = threadId;
        this.exclusiveTime = exclusiveTime;
    }
}
