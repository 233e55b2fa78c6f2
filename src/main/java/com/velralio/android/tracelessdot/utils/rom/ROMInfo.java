package com.velralio.android.tracelessdot.utils.rom;

public class ROMInfo {
    private String displayName;
    private String rom;
    private String version;

    public String getDisplayName() {
        return displayName;
    }

    public String getRom() {
        return rom;
    }

    public String getVersion() {
        return version;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
