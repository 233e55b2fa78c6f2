// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// kinds of recorded events.
package com.networkbench.agent.impl.event;

public enum EventType {
    Custom, Method, Network
}
