package com.velralio.android.tracelessdot.support;

public class SaviorConfig {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
