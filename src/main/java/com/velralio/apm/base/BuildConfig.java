package com.velralio.apm.base;

public final class BuildConfig {}
