// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// the device and agent description.
package com.networkbench.agent.impl.harvest;

import java.util.HashMap;
import java.util.Map;

public class DeviceInformation {
    private String osName;
    private String osVersion;
    private String model;
    private String agentName;
    private String agentVersion;
    private String manufacturer;
    private String deviceId;
    private double screenDiagonal;
    private final Map<String, Object> misc = new HashMap<String, Object>();

    public void setOsName(String osName) { this.osName = osName; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    public void setModel(String model) { this.model = model; }
    public void setAgentName(String agentName) { this.agentName = agentName; }
    public void setAgentVersion(String agentVersion) { this.agentVersion = agentVersion; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setScreenDiagonal(double screenDiagonal) { this.screenDiagonal = screenDiagonal; }

    public void addMisc(String key, Object value) {
        misc.put(key, value);
    }
}
