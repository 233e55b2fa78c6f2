package com.velralio.android.flutter.plugins;

public class ImagePickerPlugin {
    // AUTO TODO method register(io.flutter.plugin.common.PluginRegistry.Registrar)
}
