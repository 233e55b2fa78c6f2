// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// the device's network and position at report time.
package com.networkbench.agent.impl.harvest;

public class DeviceData {
    private String wanType;
    private int networkType;
    private String carrier;
    private double latitude;
    private double longitude;

    public void setWanType(String wanType) { this.wanType = wanType; }
    public void setNetworkType(int networkType) { this.networkType = networkType; }
    public void setCarrier(String carrier) { this.carrier = carrier; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
