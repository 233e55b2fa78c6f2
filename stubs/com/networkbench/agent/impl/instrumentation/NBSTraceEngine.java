// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// the method trace in progress; ending it clears it.
package com.networkbench.agent.impl.instrumentation;

public final class NBSTraceEngine {
    private NBSTraceEngine() {
    }

    public static void endTrace() {
    }
}
