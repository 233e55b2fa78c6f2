// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// a part told when a screen trace resumes, ends or stops.
package com.networkbench.agent.impl.tracing;

public interface TraceLifecycleAware {
    void onTraceResume();

    void onTraceEnd(ActivityTrace trace);

    void onTraceStop();
}
