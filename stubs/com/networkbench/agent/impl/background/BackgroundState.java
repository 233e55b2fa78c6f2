// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// whether the app went to the background or came back.
package com.networkbench.agent.impl.background;

public enum BackgroundState {
    FOREGROUND, BACKGROUND
}
