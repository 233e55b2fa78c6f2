package com.networkbench.agent.impl.sample;

import static org.junit.Assert.assertFalse;

import com.networkbench.agent.impl.tracing.ActivityTrace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A trace that resumes on a new sampler starts sampling, and the trace's end hands over what was taken.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceSamplerTest {

    @Test
    public void traceResumeStartsSampling() throws Exception {
        ResourceSampler sampler = new ResourceSampler(RuntimeEnvironment.getApplication());
        sampler.onTraceResume();
        Thread.sleep(500);
        ActivityTrace trace = new ActivityTrace();
        sampler.onTraceEnd(trace);
        assertFalse(trace.getResourceSamples().get(SampleType.MEMORY).isEmpty());
    }
}
