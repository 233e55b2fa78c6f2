package com.velralio.blockmonitor;

public final class BuildConfig {
}
