package com.velralio.android.minsu;

public final class BuildConfig {
}
