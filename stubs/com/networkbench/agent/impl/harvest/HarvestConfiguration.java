// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// the report settings.
package com.networkbench.agent.impl.harvest;

public class HarvestConfiguration {
    private int harvestLimit = 100;

    public int getHarvestLimit() {
        return harvestLimit;
    }
}
