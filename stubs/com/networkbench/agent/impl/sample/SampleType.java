// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// kinds of resource samples.
package com.networkbench.agent.impl.sample;

public enum SampleType {
    MEMORY, CPU
}
