/*
 * Connects a Flutter method channel to a native document-scan screen. A "scanCredential" call
 * stores its Result and the requested content type. It then opens the scan route at once, or first
 * asks for camera permission and opens the route from the permission callback once access is
 * granted. The activity-result callback wraps the scan extras in a JSON map and answers the stored
 * Result, or answers null on cancel or denial. The call handler and both callbacks share
 * pendingResult and contentType, so a second call made before the first finishes replaces both.
 */
package com.velralio.android.flutter.plugins;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.RouteConfig;
import com.velralio.android.flutter.R;
import com.velralio.common.route.RouteCenter;
import com.velralio.utils.permissions.ElongPermissions;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class ScanCardPlugin implements MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener, PluginRegistry.RequestPermissionsResultListener {
    private PluginRegistry.Registrar registrar;
    private MethodChannel.Result pendingResult;
    /**
     * Starts at 0 and keeps the value from an earlier call whenever a later call arrives with null
     * arguments.
     */
    private int contentType = 0;

    /**
     * Registering for activity and permission results here sends the scan screen's result and the
     * camera-permission answer back to this same instance.
     */
    private ScanCardPlugin(PluginRegistry.Registrar registrar) {
        this.registrar = registrar;
        this.registrar.addActivityResultListener(this);
        this.registrar.addRequestPermissionsResultListener(this);
    }

    public static void register(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "com.velralio.app/scan_card");
        channel.setMethodCallHandler(new ScanCardPlugin(registrar));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "scanCredential":
                pendingResult = result;
                // A non-null argument must be an Integer; any other type throws ClassCastException
                // on this cast.
                if (call.arguments != null)
                    contentType = (int) call.arguments;
                if (hasCameraPermission()) {
                    launchScanActivity();
                } else {
                    // The request code 100100 must match the case in onRequestPermissionsResult,
                    // which resumes the flow.
                    ElongPermissions.requestPermissions(registrar.activity(),
                            registrar.activity().getResources().getString(R.string.fl_request_permission_camera), 100100,
                            Manifest.permission.CAMERA);
                }
                break;
            default:
                result.notImplemented();
        }
    }

    private void launchScanActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("contentType", contentType);
        // Request code 1500 ties this launch to the matching case in onActivityResult.
        RouteCenter.openRouteWithBundleAndRequestCode(registrar.activity(), RouteConfig.CertificateScanActivity.getRoutePath(), bundle, 1500);
    }

    private boolean hasCameraPermission() {
        return ElongPermissions.hasPermissions(registrar.activity(), Manifest.permission.CAMERA);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1500:
                // A successful result that carries data is sent back; any other result answers null.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String type = data.getStringExtra("scanType");
                    String result = data.getStringExtra("result");
                    // type=0 代表身份证正面，其他为 1
                    int scanTpe = "IDCardFront".equals(type) ? 0 : 1;
                    JSONObject scanResult = JSONObject.parseObject(result);
                    JSONObject resultJson = new JSONObject();
                    resultJson.put("scanType", scanTpe);
                    // The parsed scan JSON is nested under scanResult, next to the numeric
                    // scanType.
                    resultJson.put("scanResult", scanResult);
                    if (pendingResult != null) {
                        pendingResult.success(resultJson);
                    }
                } else if (pendingResult != null) {
                    pendingResult.success(null);
                }
                // Returning true claims code 1500; other codes return false so other listeners can
                // handle them.
                return true;
            default:
                return false;
        }
    }


    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera permission is requested, so only the first entry is checked; an empty
        // array, as from an interrupted request, counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

        switch (requestCode) {
            case 100100:
                if (granted) {
                    launchScanActivity();
                } else if (pendingResult != null) {
                    pendingResult.success(null);
                }
                return true;
            default:
                return false;
        }
    }
}
