// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// the thread a trace runs on.
package com.networkbench.agent.impl.api.v2;

public interface ISystemTrace {
    long getThreadId();

    boolean isMainThread();

    String getThreadName();
}
