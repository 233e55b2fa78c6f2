package com.velralio.lib.common.support;

public final class BuildConfig {
}
