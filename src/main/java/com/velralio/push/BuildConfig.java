package com.velralio.push;

public final class BuildConfig {
}
