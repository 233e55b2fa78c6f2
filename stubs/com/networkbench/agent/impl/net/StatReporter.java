// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// reports a metric; the agent has no server, so it only logs it.
package com.networkbench.agent.impl.net;

import android.util.Log;

import com.networkbench.agent.impl.metric.MetricStat;

public final class StatReporter {
    private StatReporter() {
    }

    public static void report(MetricStat stat) {
        Log.d("NBSAgent", stat.getName() + " count=" + stat.getCount() + " total=" + stat.getTotal());
    }
}
