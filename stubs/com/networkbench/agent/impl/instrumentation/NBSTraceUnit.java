// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// one timed method call.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
    public String metricName;
    public String scope;
    public long entryTimestamp;
    public long exitTimestamp;
    public long threadId;
    public long childTime;

    /** Time in the call itself, without its children. */
    public long getExclusiveTime() {
        return exitTimestamp - entryTimestamp - childTime;
    }
}
