package com.networkbench.agent.impl.errors;

public class SamplingConfig {

    /**
     * Always 0, since the only constructor assigns nothing else.
     */
    private final float sampleRate;

    public SamplingConfig() {
        sampleRate = 0;
    }

}
