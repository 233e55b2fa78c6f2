package com.velralio.android.flutter.plugins;

public class PathProviderPlugin {
    // AUTO TODO method register(io.flutter.plugin.common.PluginRegistry.Registrar)
}
