/*
 * Mutable holder that pairs a step name with a long time value, read and written through plain
 * getters and setters.
 */
package com.dp.android.elong.crash.entity;

public class LaunchStep {
    private String stepName;
    private long time;

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
