package com.velralio.main;

public final class BuildConfig {
}
