package com.velralio.android.ft;

public final class BuildConfig { }
