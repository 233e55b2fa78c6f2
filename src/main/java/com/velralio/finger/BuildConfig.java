package com.velralio.finger;

public final class BuildConfig {
}
