// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// a screen trace, holding the resource samples taken while it ran.
package com.networkbench.agent.impl.tracing;

import com.networkbench.agent.impl.sample.ResourceSample;
import com.networkbench.agent.impl.sample.SampleType;

import java.util.Collection;
import java.util.Map;

public class ActivityTrace {
    private Map<SampleType, Collection<ResourceSample>> resourceSamples;

    public void setResourceSamples(Map<SampleType, Collection<ResourceSample>> samples) {
        this.resourceSamples = samples;
    }

    public Map<SampleType, Collection<ResourceSample>> getResourceSamples() {
        return resourceSamples;
    }
}
