/*
 * Serves a settings channel for the current activity. Get and set pairs for a save-data switch and
 * a push switch pass straight to FlutterRemoteService and return whatever it returns. "updateApp"
 * starts a download through UpdateControl when a URL is given, and it always answers null. Unknown
 * method names get notImplemented.
 */
package com.velralio.android.flutter.plugins;

import android.text.TextUtils;

import com.dp.android.elong.UpdateControl;
import com.velralio.android.flutter.remote.FlutterRemoteService;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class SettingsPlugin implements MethodChannel.MethodCallHandler {
    /**
     * Static, so all instances share it; each construction overwrites it with the newest
     * registrar.
     */
    private static PluginRegistry.Registrar registrar;

    private SettingsPlugin(PluginRegistry.Registrar registrar) {
        this.registrar = registrar;
    }

    public static void register(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "com.velralio.app/settings");
        channel.setMethodCallHandler(new SettingsPlugin(registrar));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("getSaveDataSwitch".equals(call.method)) {
            result.success(FlutterRemoteService.getUcenterSetting(registrar.activity()));
        } else if ("setSaveDataSwitch".equals(call.method)) {
            // The argument must be a non-null Boolean; null throws NullPointerException on
            // unboxing, and any other type throws ClassCastException.
            boolean isSave = (boolean) call.arguments;
            result.success(FlutterRemoteService.setUcenterSetting(registrar.activity(), isSave));
        } else if ("getPushSwitch".equals(call.method)) {
            result.success(FlutterRemoteService.getUcenterOption(registrar.activity()));
        } else if ("setPushSwitch".equals(call.method)) {
            boolean pushSwitch = (boolean) call.arguments;
            result.success(FlutterRemoteService.setUcenterOption(registrar.activity(), pushSwitch));
        } else if ("updateApp".equals(call.method)) {
            String downloadUrl = call.argument("downloadUrl");
            // A download starts only when downloadUrl is non-empty. Otherwise the call is answered
            // with null at once.
            if (TextUtils.isEmpty(downloadUrl)) {
                result.success(null);
                return;
            }
            // appVersion must be sent as an Integer; if it is missing, unboxing null throws
            // NullPointerException.
            int appVersion = (int) call.argument("appVersion");
            // The helper is obtained with the application context, and the activity is attached
            // before startDownload runs.
            UpdateControl.getInstance(registrar.activity().getApplicationContext()).setActivity(registrar.activity()).startDownload(downloadUrl, appVersion);
            // Answered right after the download starts; its progress and outcome are not reported
            // through this call.
            result.success(null);
        } else {
            result.notImplemented();
        }
    }
}
