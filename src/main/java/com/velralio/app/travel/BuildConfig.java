package com.velralio.app.travel;

public final class BuildConfig {
}
