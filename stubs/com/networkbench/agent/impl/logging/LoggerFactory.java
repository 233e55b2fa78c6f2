// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// hands out a logger writing to the Android log under the tag "NBSAgent".
package com.networkbench.agent.impl.logging;

import android.util.Log;

public final class LoggerFactory {
    private static final Logger LOGGER = new Logger() {
        @Override
        public void warn(String message) {
            Log.w("NBSAgent", message);
        }

        @Override
        public void error(String message, Throwable cause) {
            Log.e("NBSAgent", message, cause);
        }
    };

    private LoggerFactory() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
