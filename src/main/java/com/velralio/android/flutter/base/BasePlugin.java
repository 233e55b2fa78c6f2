package com.velralio.android.flutter.base;

import io.flutter.plugin.common.MethodChannel;

/**
 * 以实例方式注册、可被 PluginRegister 按 activity 缓存的 plugin
 */
public abstract class BasePlugin implements MethodChannel.MethodCallHandler {
}
