// Stand-in for the APM agent this app embeds (an analytics service, not rebuilt):
// the app's name, version, package and build id.
package com.networkbench.agent.impl.harvest;

public class ApplicationInformation {
    public final String appName;
    public final String appVersion;
    public final String packageId;
    public final String buildId;

    public ApplicationInformation(String appName, String appVersion, String packageId, String buildId) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.packageId = packageId;
        this.buildId = buildId;
    }
}
