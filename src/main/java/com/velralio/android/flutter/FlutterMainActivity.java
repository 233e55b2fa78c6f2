/*
 * Hosts a Flutter screen and links it to native navigation. On creation it copies the launch
 * intent's "flutter_params" bundle into extraParams, registers the callback id, and registers this
 * activity's plugins, while setContentView sets the Flutter start route from "flutter_route".
 * isStopped is cleared in onStart and set in onStop and onDestroy, and the loading dialog is only
 * shown while it is clear. finish is deferred until the external jump plugin returns result
 * params, and onDestroy drops this activity's cached plugins.
 */
package com.velralio.android.flutter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.flutter.base.IBaseMethodChannelResult;
import com.velralio.android.flutter.service.CallBackService;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.common.config.CommonConstants;
import com.velralio.lib.ui.view.dialog.HttpLoadingDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.flutter.app.FlutterActivity;
import io.flutter.view.FlutterMain;
import io.flutter.view.FlutterView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 附属flutter的Activity
 * 第一个Activity
 */
public class FlutterMainActivity extends FlutterActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    private HttpLoadingDialog loadingDialog;

    //当前页面是否执行过onStop()方法,执行过需要状态标记
    protected boolean isStopped;
    /**
     * Launch parameters for the Flutter side, read through getExtraParams; stays null when there
     * is no intent or no "flutter_params" bundle.
     */
    private Map<String, Object> extraParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this,
                changeQuickRedirect, false, 4027, new Class[]{Bundle.class},
                Void.TYPE).isSupported) {
            return;
        }
        DeviceInfoUtil.fixActivityOrientation(this);
        // Flutter initialization starts before super.onCreate builds the Flutter view, and
        // parameters are parsed before the plugins are registered.
        FlutterMain.startInitialization(getApplicationContext());
        super.onCreate(savedInstanceState);
        parseFlutterParams();
        PluginRegister.registerPlugins(this);
        Log.e("--callbacktest--", "---onCreate--" + this.toString());
    }

    private void parseFlutterParams() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4028, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            if(this.getIntent() != null) {
                Bundle flutterParams = this.getIntent().getBundleExtra("flutter_params");
                if(flutterParams != null) {
                    // getString gives null when the bundle has no callback id; it is removed after
                    // registering so it does not appear among the parameters.
                    String callbackId = flutterParams.getString("flutter_params_callback_id");
                    CallBackService.getInstance().registerCallBack(this, callbackId);
                    flutterParams.remove("flutter_params_callback_id");
                    String jsonParams = flutterParams.getString(CommonConstants.eventRouteOuterParams);
                    flutterParams.remove(CommonConstants.eventRouteOuterParams);
                    // Bundle entries go in first and the JSON entries after, so JSON keys win on a
                    // clash: a bundle {a:1} with JSON {"a":2,"b":3} yields {a:2, b:3}.
                    this.extraParams = new HashMap();

                    Iterator paramKeys = flutterParams.keySet().iterator();

                    while(paramKeys.hasNext()) {
                        String paramKey = (String)paramKeys.next();
                        this.extraParams.put(paramKey, flutterParams.get(paramKey));
                    }

                    try {
                        if(!TextUtils.isEmpty(jsonParams)) {
                            HashMap outParams = (HashMap) JSONObject.parseObject(jsonParams,HashMap.class);
                            Iterator outParamKeys = outParams.keySet().iterator();

                            while(outParamKeys.hasNext()) {
                                String key = (String)outParamKeys.next();
                                this.extraParams.put(key, outParams.get(key));
                            }
                        }
                    } catch (Exception ex) {
                        // A malformed JSON string is only logged; the bundle entries already
                        // copied stay in extraParams.
                        LogWriter.logException("FlutterMainActivity", 0, ex);
                    }
                }

            }
       }
    }

    public Map<String, Object> getExtraParams() {
        return this.extraParams;
    }

    @Override
    public void setContentView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,
                false, 4029, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // 获取路由参数
        String route = null;
        // With no intent or no "flutter_route" extra the route is null; the cast below expects the
        // view passed in to be a FlutterView.
        if (getIntent() != null) {
            route = getIntent().getStringExtra("flutter_route");
        }
        ((FlutterView) view).setInitialRoute(route);
        super.setContentView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 4030, new Class[]{int.class, int.class, Intent.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("--callbacktest--", "FlutterMainActivity onActivityResult---"+this.toString());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this,
                changeQuickRedirect, false, 4031, new Class[]{int.class, String[].class, int[].class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 4032, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Cleared on each start so loading can be shown again after the activity comes back to the
        // foreground.
        isStopped = false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 4033, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        isStopped = true;
        // Drops this activity's entry from the static plugin cache before the Flutter host is torn
        // down.
        PluginRegister.removePlugins(this);
        super.onDestroy();
    }

    /**
     * 调用该方法弹出Loading界面
     */
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 4034, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog is created once and reused; a dialog already showing is left alone, and
        // nothing is shown while the activity is stopped.
        if (loadingDialog == null) {
            loadingDialog = new HttpLoadingDialog(this);
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        hideLoading();
        if (canShowLoading()) {
            loadingDialog.show();
        }
    }

    /**
     * 调用该方法停止Loading界面
     */
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 4035, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 4036, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Marks the activity stopped and closes any open dialog, so showLoading does nothing until
        // onStart runs again.
        isStopped = true;
        hideLoading();
        super.onStop();
    }

    private boolean canShowLoading() {
        if (isStopped)
            return false;
        else
            return true;
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 4037, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // super.finish runs only inside onResult, so the activity stays open until the external
        // jump plugin returns its params.
        PluginRegister.getExternalJumpPlugin(this).fetchCallbackParams(new IBaseMethodChannelResult() {
            @Override
            public void onResult(HashMap params) {
                if (PatchProxy.proxy(new Object[]{params}, this,
                        changeQuickRedirect, false, 4038, new Class[]{HashMap.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Non-empty params are sent back as RESULT_OK with their JSON under "result"; null
                // or empty params set no result, leaving Android's default canceled result.
                if (params != null && params.size() > 0) {
                    Intent data = new Intent();
                    data.putExtra("result", JSON.toJSONString(params));
                    FlutterMainActivity.this.setResult(Activity.RESULT_OK, data);
                }
                // Calls the FlutterActivity finish rather than this override, so the params are
                // not requested again.
                FlutterMainActivity.super.finish();
            }

        });

    }
}
