package com.networkbench.agent.impl.sample;

import static org.junit.Assert.assertFalse;

import android.app.ActivityManager;
import android.os.Debug;

import com.networkbench.agent.impl.tracing.ActivityTrace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * A trace that resumes on a new sampler starts sampling, and the trace's end hands over what was taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ResourceSamplerTest.ProcessMemory.class)
public class ResourceSamplerTest {

    /** The device reports this process's memory, as a phone does. */
    @Implements(ActivityManager.class)
    public static class ProcessMemory extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            return new Debug.MemoryInfo[]{new Debug.MemoryInfo()};
        }
    }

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
