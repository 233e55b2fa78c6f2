/*
 * Connects a channel to Weixin helpers for an install check, for opening a web view from a string
 * argument, and for an auth flow. "auth" stores the Result and starts the flavor's auth activity
 * with request code 1400 and isSetting set to true. When that activity returns OK,
 * onActivityResult reads the openId and unionId from CommonWXUtil and answers with both. Any other
 * outcome answers null, and either way the stored Result is then cleared.
 */
package com.velralio.android.flutter.plugins;

import android.app.Activity;
import android.content.Intent;

import com.velralio.common.utils.CommonWXUtil;
import com.velralio.sharelibrary.ElongShareUtil;
import com.velralio.sharelibrary.util.ElongWxUtil;
import com.velralio.utils.AppFlavorUtils;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

public class WeiXinPlugin implements MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener {
    private PluginRegistry.Registrar registrar;
    /**
     * Set only by "auth" and cleared once the 1400 result has been handled.
     */
    private MethodChannel.Result pendingResult;

    private WeiXinPlugin(PluginRegistry.Registrar registrar) {
        this.registrar = registrar;
        // Registering for activity results lets the auth activity's outcome reach onActivityResult
        // on this instance.
        this.registrar.addActivityResultListener(this);
    }

    public static void register(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "com.velralio.app/weixin");
        channel.setMethodCallHandler(new WeiXinPlugin(registrar));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("isInstalled".equals(call.method)) {
            result.success(ElongWxUtil.getInstance().isWxInstalled(registrar.activity()));
        } else if ("auth".equals(call.method)) {
            // Without an activity the auth call is answered with an error.
            if (registrar.activity() == null) {
                result.error("NO_ACTIVITY", "No activity attached", null);
                return;
            }
            pendingResult = result;
            Intent intent = new Intent(registrar.activity(), AppFlavorUtils.getAuthActivityClass());
            intent.putExtra("isSetting", true);
            registrar.activity().startActivityForResult(intent, 1400);
        } else if ("openWebview".equals(call.method)) {
            // The argument must be a String or null; any other type throws ClassCastException.
            ElongShareUtil.getInstance().openWebview(registrar.activity(), (String) call.arguments);
            result.success(null);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1400:
                if (resultCode == Activity.RESULT_OK) {
                    Map<String, String> param = new HashMap<>();
                    // The ids come from CommonWXUtil after the auth activity returns, not from the
                    // result Intent, which this method does not read.
                    param.put("openId", CommonWXUtil.getWxOpenid(registrar.activity()));
                    param.put("unionId", CommonWXUtil.getWxUnionid(registrar.activity()));
                    if (pendingResult != null) {
                        pendingResult.success(param);
                    }
                } else if (pendingResult != null) {
                    pendingResult.success(null);
                }
                // Clearing the stored Result means a later 1400 result cannot answer a Result that
                // has already been used.
                pendingResult = null;
                return true;
            default:
                // Returning false for other request codes lets other listeners handle them.
                return false;
        }
    }
}
