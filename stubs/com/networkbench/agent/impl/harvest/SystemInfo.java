// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// memory, CPU, disk and network use at report time.
package com.networkbench.agent.impl.harvest;

public class SystemInfo {
    private double memoryUsage;
    private double cpuUsage;
    private double diskUsage;
    private double networkUsage;

    public void setMemoryUsage(double memoryUsage) { this.memoryUsage = memoryUsage; }
    public void setCpuUsage(double cpuUsage) { this.cpuUsage = cpuUsage; }
    public void setDiskUsage(double diskUsage) { this.diskUsage = diskUsage; }
    public void setNetworkUsage(double networkUsage) { this.networkUsage = networkUsage; }
}
