/*
 * Wraps one sample number stored as a Double. Because setValue always clears integral, getValue
 * returns the long form.
 */
package com.networkbench.agent.impl.sample;

public class SampleValue {
    private Double doubleValue = 0d;
    private boolean integral;

    public SampleValue(long value) {
        setValue(value);
    }

    public Number getValue() {
        if (integral) {
            return getDoubleValue();
        } else {
            return getLongValue();
        }
    }

    public Double getDoubleValue() {
        return doubleValue;
    }

    public Long getLongValue() {
        return doubleValue.longValue();
    }

    public void setValue(long value) {
        // Longs beyond 2^53 lose precision here, e.g. 2^53 + 1 reads back as 2^53.
        this.doubleValue = (double) value; // use double internally
        this.integral = false;
    }

}
