// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// the screen size class.
package com.networkbench.agent.impl.common;

public enum ScreenSize {
    UNKNOWN, SMALL, NORMAL, LARGE, XLARGE
}
