// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// told when the app goes to the background or comes back.
package com.networkbench.agent.impl.background;

public interface BackgroundListener {
    void onStateChanged(BackgroundState state);
}
