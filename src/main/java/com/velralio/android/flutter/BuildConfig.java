package com.velralio.android.flutter;

public final class BuildConfig {
}
