// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// a part that the report cycle flushes.
package com.networkbench.agent.impl.harvest;

public abstract class HarvestAdapter {
    public void flushAndClear() {
    }
}
