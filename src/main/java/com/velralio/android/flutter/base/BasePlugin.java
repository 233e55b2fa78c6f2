package com.velralio.android.flutter.base;

public abstract class BasePlugin {
}
