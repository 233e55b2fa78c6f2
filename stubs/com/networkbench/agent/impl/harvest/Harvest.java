// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// the report cycle; nothing is ever sent, so reporting now and stopping only record the state.
package com.networkbench.agent.impl.harvest;

public final class Harvest {
    private static boolean running;

    private Harvest() {
    }

    public static void harvestNow() {
        running = true;
    }

    public static void stop() {
        running = false;
    }

    public static boolean isRunning() {
        return running;
    }
}
