/*
 * Holds one timestamped numeric resource reading and serializes it as a two-element JSON array for
 * harvesting. The type constructor stamps the current time and leaves the value unset until
 * setValue or resetValue supplies one. The other constructor takes both time and value and leaves
 * the type unset.
 */
package com.networkbench.agent.impl.sample;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

public class ResourceSample extends HarvestableArray {
    private long timestamp;
    private SampleValue value;
    private SampleType type;

    public ResourceSample(SampleType type) {
        setType(type);
        final long now = System.currentTimeMillis();
        setTimestamp(now);
    }

    public ResourceSample(long timestamp, SampleValue value) {
        setTimestamp(timestamp);
        setValue(value);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public SampleValue getValue() {
        return value;
    }

    public void setValue(final SampleValue value) {
        this.value = value;
    }

    public void resetValue(long value) {
        this.value = new SampleValue(value);
    }

    public Number getNumericValue() {
        return value.getValue();
    }

    public void setType(SampleType type) {
        this.type = type;
    }

    /**
     * The value must be set first; the output is [timestamp, value], e.g. [t, 52] for a 52 MB
     * memory sample.
     */
    @Override
    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(timestamp));
        array.add(new JsonPrimitive(value.getValue()));
        return array;
    }

}
