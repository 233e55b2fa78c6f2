// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// count, sum, min and max of a named metric.
package com.networkbench.agent.impl.metric;

public class MetricStat {
    private final String name;
    private long count;
    private long total;
    private long min = Long.MAX_VALUE;
    private long max = Long.MIN_VALUE;

    public MetricStat(String name) {
        this.name = name;
    }

    public void addValue(long value) {
        count++;
        total += value;
        min = Math.min(min, value);
        max = Math.max(max, value);
    }

    public String getName() { return name; }
    public long getCount() { return count; }
    public long getTotal() { return total; }
}
