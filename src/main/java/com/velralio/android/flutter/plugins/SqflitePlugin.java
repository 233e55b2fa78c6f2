package com.velralio.android.flutter.plugins;

public class SqflitePlugin {
    // AUTO TODO method register(io.flutter.plugin.common.PluginRegistry.Registrar)
}
