// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// the agent's logger.
package com.networkbench.agent.impl.logging;

public interface Logger {
    void warn(String message);

    void error(String message, Throwable cause);
}
