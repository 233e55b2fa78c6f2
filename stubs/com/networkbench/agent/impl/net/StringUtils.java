// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// string checks.
package com.networkbench.agent.impl.net;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
