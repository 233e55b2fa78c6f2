// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// the agent's identity; it never reports, so it has no build id and no WAN type.
package com.networkbench.agent.impl;

public final class NBSAgent {
    private NBSAgent() {
    }

    public static String getVersion() {
        return "0";
    }

    public static String getBuildId() {
        return "";
    }

    public static String getWanType() {
        return "";
    }
}
