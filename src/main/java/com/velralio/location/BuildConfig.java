package com.velralio.location;

public final class BuildConfig {
}
