package com.velralio.lib.ui.videoplayer;

public final class BuildConfig {
}
