// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// writes pending data out; there is none to write.
package com.networkbench.agent.impl.data;

public final class DataFlusher {
    private DataFlusher() {
    }

    public static void flush() {
    }
}
