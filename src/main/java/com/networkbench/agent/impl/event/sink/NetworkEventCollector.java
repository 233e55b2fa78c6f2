/*
 * Collects network-type events after passing each event's URL through UrlSanitizer before
 * buffering.
 */
package com.networkbench.agent.impl.event.sink;

import com.networkbench.agent.impl.event.EventType;
import com.networkbench.agent.impl.event.network.NetworkEvent;
import com.networkbench.agent.impl.net.UrlSanitizer;

public class NetworkEventCollector extends EventCollector {

    public NetworkEventCollector() {
        super(EventType.Network);
    }

    public void recordNetworkEvent(NetworkEvent ne) {
        String sanitizedUrl = UrlSanitizer.sanitize(ne.getUrl());
        // A null result drops the event entirely; otherwise the event object itself is changed to
        // carry the sanitized URL before it is stored.
        if (sanitizedUrl == null) {
            return;
        }
        ne.setUrl(sanitizedUrl);
        super.addEvent(ne);
    }

}
