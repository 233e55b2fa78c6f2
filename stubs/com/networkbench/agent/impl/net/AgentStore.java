// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// the agent's stored state: device id, session, report count and settings.
package com.networkbench.agent.impl.net;

import com.networkbench.agent.impl.harvest.HarvestConfiguration;

import java.util.UUID;

public class AgentStore {
    private final HarvestConfiguration config = new HarvestConfiguration();
    private final String sessionId = UUID.randomUUID().toString();
    private String deviceId;
    private int harvestCount;

    public HarvestConfiguration getConfig() { return config; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public int getHarvestCount() { return harvestCount; }
    public String getSessionId() { return sessionId; }
}
