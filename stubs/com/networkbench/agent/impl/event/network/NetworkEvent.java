// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// a network request as an event.
package com.networkbench.agent.impl.event.network;

import com.networkbench.agent.impl.event.Event;
import com.networkbench.agent.impl.event.EventType;

public class NetworkEvent extends Event {
    private String url;

    public NetworkEvent(String url) {
        super(EventType.Network);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
