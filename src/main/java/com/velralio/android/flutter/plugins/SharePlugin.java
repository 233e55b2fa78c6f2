/*
 * Exposes two share actions on a channel, and each does nothing when no activity is attached.
 * "shareNews" opens a share sheet with four targets enabled and passes the raw call arguments to
 * it. The platform the user picks is sent back through the call's Result, together with the
 * caller's callbackId. "shareNewsToWeixinSession" renames the title, description, url and
 * thumbnail arguments to default-prefixed keys and shares straight to a session.
 */
package com.velralio.android.flutter.plugins;

import com.velralio.lib.share.ui.ElongShareCommonUI;
import com.velralio.lib.share.util.ElongShareCommonUtil;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

public class SharePlugin implements MethodChannel.MethodCallHandler {
    private PluginRegistry.Registrar registrar;

    private SharePlugin(PluginRegistry.Registrar registrar) {
        this.registrar = registrar;
    }

    public static void register(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "com.velralio.app/share");
        channel.setMethodCallHandler(new SharePlugin(registrar));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "shareNews":
                showShareUi(call, result);
                break;
            case "shareNewsToWeixinSession":
                shareNewsToSession(call, result);
                break;
            default:
                result.notImplemented();
        }
    }

    private void shareNewsToSession(MethodCall call, MethodChannel.Result result) {
        if (registrar.activity() != null) {
            String title = call.argument("title");
            String description = call.argument("description");
            String url = call.argument("url");
            String thumbnailImageUrl = call.argument("thumbnailImageUrl");
            // Each argument is stored under a default-prefixed key; a missing argument becomes a
            // null value in the map.
            Map<String, String> param = new HashMap<>();
            param.put("defaultTitle", title);
            param.put("defaultDescription", description);
            param.put("defaultUrl", url);
            param.put("defaultThumbnailImageUrl", thumbnailImageUrl);
            ElongShareCommonUtil.shareToSession(registrar.activity(), param);
        }
    }

    private void showShareUi(MethodCall call, MethodChannel.Result result) {
        if (registrar.activity() != null) {
            // Enables the two Weixin targets, in-app share and copy, then builds the sheet for the
            // current activity.
            new ElongShareCommonUI.Builder()
                    .setWeixinFriend(true)
                    .setWeixinTimeline(true)
                    .setAppShare(true)
                    .setCopy(true)
                    .setCallBackListener(new ElongShareCommonUI.ShareCallBackListener() {
                        @Override
                        public void onPlatformResult(int platformMarker) {
                            // The Result is answered only when the caller passed callbackId; for
                            // example, callbackId "a" with marker 2 answers {callbackId: "a",
                            // platform: 2}.
                            if (call.hasArgument("callbackId")) {
                                Map<String, Object> resultMap = new HashMap<>();
                                resultMap.put("callbackId", call.argument("callbackId"));
                                resultMap.put("platform", platformMarker);
                                result.success(resultMap);
                            }
                        }
                    }).build(registrar.activity(), call.arguments);
        }
    }
}
