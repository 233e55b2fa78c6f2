/*
 * Runs the app's launch screen. On create it drops redundant launches, records whether the app was
 * opened by a VIEW intent with the "elong" selfScheme extra, adjusts for a notched display and
 * starts push registration. initLayout then works out from a stored version code whether this is a
 * first install, an upgrade or a repeat run, builds the guide gallery, and after the privacy
 * agreement walks a chain of permission requests (location, then storage, then phone state) that
 * ends in markPushMessagesRead. That method starts channel attribution and the version and
 * location lookups, then goes straight home, reveals the guide gallery or shows a cached splash
 * ad. The fields installStatus and guideImages are written in initLayout and read by the gallery,
 * the click handlers and this routing, and most exits go through goToHomePage.
 */
package com.velralio.activity.others;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.DynamicComponentConfig;
import com.dp.android.elong.ElongAPI;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.ActivityCrashHandler;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.crash.trace.PageTrackUtils;
import com.dp.android.ui.SimpleViewBinder;
import com.dp.android.widget.SimpleGallery;
import com.dp.android.widget.TabView;
import com.velralio.advertisement.entity.AdEntity;
import com.velralio.advertisement.entity.AdViewTypeEnum;
import com.velralio.advertisement.interfaces.IAdSplashListener;
import com.velralio.advertisement.utils.AdPrifUtil;
import com.velralio.advertisement.view.AdCommonView;
import com.velralio.android.tracelessdot.EventRecorder;
import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.entity.AdExpandField;
import com.velralio.android.tracelessdot.entity.EventData;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.android.tracelessdot.newagent.OnItemClickListenerAgent;
import com.velralio.android.tracelessdot.newagent.OnItemSelectedListenerAgent;
import com.velralio.base.BaseApplication;
import com.velralio.base.dialog.FirstPermissionDialogFragment;
import com.velralio.base.http.BaseRequest;
import com.velralio.base.http.ResponseCallBack;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.base.utils.LogUtil;
import com.velralio.base.utils.async.Action;
import com.velralio.base.utils.async.Producer;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.common.config.CommonConstants;
import com.velralio.common.http.ElongHttpClient;
import com.velralio.common.http.ElongReponseCallBack;
import com.velralio.common.route.AppPageRouter;
import com.velralio.common.utils.ScreenBangUtils;
import com.velralio.common.view.ElongLineaLayout;
import com.velralio.common.view.bangscreen.NotchManage;
import com.velralio.common.view.bangscreen.SystemStatusBarManager;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.framework.net.okhttp.ELongOkHttp;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.lib.net.impl.NetService;
import com.velralio.response.GetActiveChannelResponse;
import com.velralio.ui.SplashSkipView;
import com.velralio.utils.ApplicationUtils;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.ElongPrefUtil;
import com.velralio.utils.IconUtil;
import com.velralio.utils.MVTTools;
import com.velralio.utils.NetUtils;
import com.velralio.utils.permissions.ElongPermissions;
import com.google.gson.Gson;
import com.huawei.android.hms.agent.HMSAgent;
import com.dp.elong.mipush.ElongMessageManager;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.android.hms.ppskit.IPPSChannelInfoService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AppGuidActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, ElongPermissions.PermissionCallbacks {
    /**
     * Passed to every PatchProxy.proxy call in this class together with a distinct number for each
     * method. When PatchProxy reports the call as supported, the patched result is used and the
     * method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Preference key set to true just before the first-permission dialog is shown, so the dialog
     * appears on at most one launch even if that launch never reaches the real prompts.
     */
    private static final String askedPermissionKey = "askedPermission";
    /**
     * Checked as a set in requestStartupPermissions: if all three are already held, the intro
     * dialog is skipped and the chain starts at the location request.
     */
    private static final String[] requiredPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Images for the guide gallery on a first run or repeat run. It holds one drawable, so the
     * page indicator is hidden whenever this array is in use.
     */
    private final static int[] firstRunImages = {
            com.velralio.app.lite.R.drawable.app_skip
    };
    /**
     * Images for the guide gallery after an upgrade. It also holds a single drawable.
     */
    private final static int[] reinstallImages = {
            com.velralio.app.lite.R.drawable.app_bg_reinstall
    };
    /**
     * Static, so the choice made in initLayout stays in place for the whole process. The unknnown
     * status leaves whatever value was set before, which is reinstallImages until something
     * changes it.
     */
    private static int[] guideImages = reinstallImages;
    /**
     * Page indicator with one dot per guide image. onItemSelected keeps its selection in step with
     * the gallery.
     */
    private TabView guideIndicator;

    private SimpleGallery guideGallery;
    /**
     * Container of the guide gallery. It is shown by disableAutofill and hidden again when
     * markPushMessagesRead switches to the splash layout.
     */
    private View guidanceLayout;
    /**
     * FrameLayout that receives the splash ad view in showSplashAd. It is hidden until
     * markPushMessagesRead chooses the splash path.
     */
    private View splashLayout;
    private String splashAdUrl;
    private String splashAdName;
    /**
     * Set by showSplashAd. showSplashScreen then configures this view and shows it, so that order
     * of calls has to hold.
     */
    private AdCommonView splashAdView;

    // When set, a built-in sample ad is shown instead of the cached one
    private boolean useTestAdJson = false;

    /**
     * Request code passed when the login page is opened from the guide. onActivityResult goes home
     * when a result with this code comes back, whatever the result code is.
     */
    private final int loginRequestCode = 4097;
    /**
     * onActivityResult also treats this code as a signal to go home.
     */
    private final int secondRequestCode = 4098;

    /**
     * Non-null only while the channel service is bound. requestActiveChannel unbinds it and clears
     * it, so the binding is released once the service data has been read.
     */
    private ServiceConnection channelServiceConnection;
    /**
     * Deep link returned by the channel request. buildHomeIntent forwards it only if the response
     * arrived before the home intent was built.
     */
    private String deepLinkUrl;
    /**
     * Counts every channel request made in this activity, the first one included. The error
     * callback compares it against 3.
     */
    private int channelRequestRetries = 0;
    private ElongLineaLayout titleBar;
    /**
     * Created only on notched screens. It stays null otherwise.
     */
    private SystemStatusBarManager statusBarManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a patch handles onCreate, the whole launch setup below is skipped, including the call
        // to super.onCreate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2423, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Start time for the debug log of launch cost written further down.
        long start = System.currentTimeMillis();
        LogUtil.logDebug("lanch appGuid start "+start);
        super.onCreate(savedInstanceState);
        LogUtil.logDebugWithTag("PageTrack","size : "+PageTrackUtils.activityStack.size());
        boolean fromScheme = false;
        // When shouldSkipLaunch finishes the activity, setup stops here, before the layout
        // listener, intent parsing and push registration.
        if (shouldSkipLaunch()) return;
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Each anonymous class carries its own static changeQuickRedirect, so its
                    // methods can be patched separately from the activity's.
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onGlobalLayout() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2461, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // The listener removes itself on the first layout pass, so the launch time
                        // is reported only once, at the first full layout of the window.
                        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ActivityCrashHandler.getInstance().reportLaunch(System.currentTimeMillis());
                    }

                });
        final Intent intent = getIntent();
        final String action = intent.getAction();
        String selfScheme = "";
        // selfScheme stays an empty string when the intent has no extras. It can be null when the
        // extras lack that key.
        if (intent.getExtras() != null) {
            selfScheme = intent.getExtras().getString("selfScheme");
        }
        Uri data = null;
        // Only a VIEW intent that also carries selfScheme "elong" counts as a scheme launch. Its
        // data URI goes to the page router, and the channel is recorded as "appstart" for both
        // trackers. Any other launch is tagged "splashScreen".
        if (Intent.ACTION_VIEW.equals(action) && ("elong".equals(selfScheme))) {
            fromScheme = true;
            MVTTools.setCH("appstart");
            data = intent.getData();
            AppPageRouter.parseUri(data.toString());
            Savior.getInstance().setChannel("appstart");
        } else {
            MVTTools.setCH("splashScreen");
        }
        // A normal launch that is not the root of its task means the app is already running
        // underneath. Finishing returns the user to that existing task instead of restarting the
        // launch flow. Scheme launches continue anyway.
        if (!fromScheme && !isTaskRoot()) {
            finish();
            return;
        }
        // Runs after the skip checks, so notch handling is applied only when this activity will
        // actually show.
        adjustForNotch();

        long end = System.currentTimeMillis();
        LogUtil.logDebug("lanch appGuid cost "+(end-start));
        // The results of the connect and token calls are only logged. Push setup does not block or
        // change the launch flow.
        HMSAgent.connect(this, new ConnectHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConnect(int rst) {
                if (PatchProxy.proxy(new Object[]{new Integer(rst)}, this, changeQuickRedirect, false, 2469, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.logDebug("huaweipush:rst is" + rst);
            }
        });

        HMSAgent.Push.getToken(new GetTokenHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int rtnCode) {
                if (PatchProxy.proxy(new Object[]{new Integer(rtnCode)}, this, changeQuickRedirect, false, 2470, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.logDebug("huaweipush:get token: end" + "==" + rtnCode);
            }
        });
        // Push initialisation uses the application context, so it does not hold on to this
        // short-lived activity.
        ElongMessageManager.initPush(getApplicationContext());
    }

    /**
     * Scheme launches are never skipped. Otherwise, if the page tracker already holds more than
     * one activity, this finishes itself and returns true. For example, a stack size of 2
     * finishes, while a size of 1 or a null stack continues. onCreate and initLayout both call
     * this.
     */
    private boolean shouldSkipLaunch() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2424, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The same selfScheme check as in onCreate, so a deep-link launch goes through even when
        // other pages are open.
        if (getIntent().getExtras() != null && "elong".equals(getIntent().getExtras().getString("selfScheme"))) {
            return false;
        } else if (PageTrackUtils.activityStack != null && PageTrackUtils.activityStack.size() > 1) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * Channel attribution runs only while the "usedFlag" preference is empty. sendAppActivation
     * sets it on success, so attribution repeats on every launch until one activation call
     * succeeds.
     */
    private void fetchChannelInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2425, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String flag=ElongPrefUtil.getString("usedFlag", "isUsedFlag");
        if (TextUtils.isEmpty(flag)) {
            // On a Huawei device the install time and channel come from the HMS channel service.
            // Other devices call requestActiveChannel at once with empty values, which leaves
            // those fields out of the request.
            if (DeviceInfoUtil.isHuaweiDevice()) {
                        Intent intent = null;

                        try {
                            // The package is set explicitly because bindService needs an explicit
                            // intent on current Android versions. If binding throws, the error is
                            // only printed and no channel request is made on this launch.
                            intent = new Intent("com.huawei.android.hms.CHANNEL_SERVICE");
                            intent.setPackage("com.huawei.hwid");
                            channelServiceConnection = new ServiceConnection() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                                    if (PatchProxy.proxy(new Object[]{componentName, iBinder}, this, changeQuickRedirect, false, 2471, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    try {
                                        String installTime = "";
                                        String channelInfo = "";
                                        // Wraps the binder in the AIDL proxy for the channel
                                        // service. Its JSON reply gives installTimestamp and
                                        // channelInfo, and optString returns empty strings for
                                        // missing keys.
                                        IPPSChannelInfoService channelService = IPPSChannelInfoService.Stub.asInterface(iBinder);
                                        String info = channelService.getChannelInfo();
                                        if (!TextUtils.isEmpty(info)) {
                                            JSONObject object = new JSONObject(info);
                                            installTime = object.optString("installTimestamp");
                                            channelInfo = object.optString("channelInfo");
                                        }
                                        // Called even when the service returns an empty string, in
                                        // which case both values stay empty. requestActiveChannel
                                        // also unbinds this connection.
                                        requestActiveChannel(installTime, channelInfo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A disconnect is ignored. The connection is released only through
                                // requestActiveChannel.
                                public void onServiceDisconnected(ComponentName componentName) {
                                }
                            };
                            bindService(intent, channelServiceConnection, BIND_AUTO_CREATE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
            } else {
                requestActiveChannel("", "");
            }
        }
    }

    /**
     * Sends the IMEI and, when both are present, the install timestamp and channel to the
     * active-channel endpoint. The success callback stores the channel and deep link, and the
     * error callback schedules retries. Retries pass empty strings, so a retry never carries the
     * Huawei install data even if the first attempt did.
     */
    private void requestActiveChannel(String installTime, String channelInfo) {
        if (PatchProxy.proxy(new Object[]{installTime, channelInfo}, this, changeQuickRedirect, false, 2426, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unbinds before the network call so the service connection is released once its data has
        // been read. Later retries find it null and skip this step.
        if (channelServiceConnection != null) {
            unbindService(channelServiceConnection);
            channelServiceConnection = null;
        }
        // Counted before the request is sent, so the error callback sees the attempt number. The
        // first failure sees 1 and retries, the second sees 2 and retries, and the third sees 3
        // and stops.
        channelRequestRetries++;

        RequestOption requestOption = new RequestOption();
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        // The "idfa" key carries the value from DeviceInfoUtil.getImei.
        object.put("idfa", DeviceInfoUtil.getImei(BaseApplication.getApplication()));
        // Both values must be non-empty, so a timestamp without a channel, or the reverse, is left
        // out entirely.
        if (!TextUtils.isEmpty(installTime) && !TextUtils.isEmpty(channelInfo)) {
            object.put("installTimestamp", installTime);
            object.put("channelInfo", channelInfo);
        }

        requestOption.setJsonParam(object);
        // setHusky selects the endpoint from ElongAPI. The response is parsed into
        // GetActiveChannelResponse.
        requestOption.setHusky(ElongAPI.getActiveChannel);

        ElongHttpClient.request(
                requestOption,
                GetActiveChannelResponse.class,
                new ElongReponseCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(BaseResponse baseResp) {
                        // This method has no patch guard and casts the response straight to the
                        // type requested above.
                        handleChannelResponse((GetActiveChannelResponse) baseResp);
                    }

                    @Override
                    public void onError(String errorDesc) {
                        if (PatchProxy.proxy(new Object[]{errorDesc}, this, changeQuickRedirect, false, 2473, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // Retry up to three attempts in total, two seconds apart
                        if (channelRequestRetries < 3) {
                            ThreadUtil.execute(new Action() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void execute() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2474, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    try {
                                        // The two-second wait runs inside ThreadUtil.execute, so
                                        // the caller's thread is not held during the delay. An
                                        // exception during the wait or the retry is logged and
                                        // ends the retries.
                                        Thread.sleep(2000);
                                        requestActiveChannel("", "");
                                    } catch (Exception e) {
                                        LogWriter.logError("getActiveChannel", "", e);
                                    }
                                }
                            });
                        }
                    }

                    // A non-empty Channel is stored under "channelId", a user agent is read, and
                    // then the activation and channel-report requests are sent. A non-empty
                    // deepLinkUrl is kept for buildHomeIntent and also handed to the router right
                    // away.
                    public void handleChannelResponse(GetActiveChannelResponse response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2472, new Class[]{GetActiveChannelResponse.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        String channel = response.Channel;
                        if (!TextUtils.isEmpty(channel)) {
                            BasePrefUtil.putString("channelId", "channelId", channel);
                            String ua = "";
                            try {
                                // A WebView is created only to read its default user agent string.
                                // If that fails, ua stays empty and both requests below still go
                                // out.
                                WebView wb = new WebView(currentActivity);
                                WebSettings settings = wb.getSettings();
                                ua = settings.getUserAgentString();
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogWriter.logException("AppGuid", 0, e);
                            }
                            // sendAppActivation is what sets "usedFlag", so attribution stops
                            // after this step succeeds. A channel response with an empty Channel
                            // never reaches it, and attribution then runs again on the next
                            // launch.
                            sendAppActivation(ua);
                            reportChannelToServer(channel, ua);
                        }

                        String deepLinkUrlCopy = response.deepLinkUrl;
                        if (!TextUtils.isEmpty(deepLinkUrlCopy)) {
                            // Only reaches the home screen if goToHomePage has not yet built its
                            // intent. A response that arrives later is routed only through the
                            // parseUri call below.
                            deepLinkUrl = deepLinkUrlCopy;
                            AppPageRouter.parseUri(deepLinkUrl);
                        }
                    }
                }
        );

    }

    /**
     * Reports the IMEI, user agent and channel id through NetService. Both callbacks are empty, so
     * a failed report is neither retried nor logged.
     */
    private void reportChannelToServer(String channelId, String ua) {
        if (PatchProxy.proxy(new Object[]{channelId, ua}, this, changeQuickRedirect, false, 2427, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseRequest baseRequest = new BaseRequest();
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("imei", DeviceInfoUtil.getImei(BaseApplication.getApplication()));
        jsonObject.put("ua", ua);
        jsonObject.put("channelId", channelId);

        baseRequest.setJsonParam(jsonObject);
        baseRequest.setHusky(ElongAPI.activeChannelId);

        NetService.getInstance().sendRequest(
                baseRequest,
                new ResponseCallBack() {
                    @Override
                    public void onError(String errorDesc) {

                    }

                    @Override
                    public void onSuccess(BaseResponse baseResp) {

                    }
                }
        );
    }




    /**
     * Sends MAC, IMEI and user agent to the app-activation endpoint with TokenType 6. Success
     * writes "usedFlag", which turns off fetchChannelInfo on later launches. An error is only
     * logged, so the whole attribution runs again on the next launch.
     */
    private void sendAppActivation(String ua) {
        if (PatchProxy.proxy(new Object[]{ua}, this, changeQuickRedirect, false, 2429, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        com.alibaba.fastjson.JSONObject param = new com.alibaba.fastjson.JSONObject();
        param.put("Mac", NetUtils.macAddress);
        param.put("TokenType", 6);
        // IMEI comes from Utils.getIMEI and idfa from DeviceInfoUtil.getImei. These are two
        // separate helpers feeding two separate fields.
        param.put("IMEI", Utils.getIMEI(this));
        param.put("idfa", DeviceInfoUtil.getImei(this));
        param.put("ua", ua);

        RequestOption option = new RequestOption();
        option.setJsonParam(param);
        option.setHusky(ElongAPI.appActive);
        // A null response class is passed here, and the success callback ignores the response
        // body.
        ElongHttpClient.request(option, null, new ElongReponseCallBack<BaseResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(BaseResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2475, new Class[]{BaseResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                ElongPrefUtil.putString("usedFlag", "isUsedFlag", "isUsedFlag");
            }

            @Override
            public void onError(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 2476, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.logDebug("sendActivatorRequest " + errorMsg);
            }
        });
    }

    /**
     * Only a notched display is changed. The status bar is made immersive, the title bar is given
     * a transparent strip as tall as the status bar, and the status bar is switched to dark mode.
     * Other screens keep their default window.
     */
    private void adjustForNotch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2430, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean hasNotchScreen = NotchManage.getInstance().hasNotch(this);
        if (hasNotchScreen) {
            ScreenBangUtils.setImmersiveStatusBar(this, true);
            titleBar = (ElongLineaLayout) findViewById(com.velralio.app.lite.R.id.appguide_height_title_bar);
            int statusBarHeight = ScreenBangUtils.getStatusBarHeight(this);
            titleBar.setHeightTitle(statusBarHeight, getResources().getColor(com.velralio.app.lite.R.color.transparent));
            statusBarManager = new SystemStatusBarManager(this);
            statusBarManager.init();
            statusBarManager.setStatusBarDarkMode(getWindow(), true);
        }
    }

    /**
     * The first step of the permission chain: location (101), then storage (102), then phone state
     * (100), then markPushMessagesRead. A permission that is already held skips its prompt and
     * moves straight to the next step.
     */
    private void requestLocationPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2431, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ElongPermissions.hasPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            LogUtil.logDebugWithTag("perm", "already have ACCESS_FINE_LOCATION permission");
            requestStoragePermission();
        } else {
            // The rationale text asks for device location. The request code 101 is how
            // onPermissionsGranted and onPermissionsDenied know which step to continue from.
            ElongPermissions.requestPermissionsWithRationale(this,
                    "允许云途出行获取此设备的位置信息吗？",
                    101,
                    false,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
            );
        }
    }

    /**
     * The second step of the chain. Storage is checked, and the chain moves to phone state without
     * prompting if it is already held.
     */
    private void requestStoragePermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2432, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ElongPermissions.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            LogUtil.logDebugWithTag("perm", "already have ACCESS_FINE_LOCATION permission");
            requestPhonePermission();
        } else {
            // The rationale text asks for access to photos, media and files. Code 102 continues to
            // requestPhonePermission whether the answer is a grant or a denial.
            ElongPermissions.requestPermissionsWithRationale(this,
                    "允许云途出行访问您设备上的照片、媒体内容和文件吗？",
                    102,
                    false,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
            );
        }
    }

    /**
     * The last step of the chain. When phone state is held, or once its answer comes back,
     * markPushMessagesRead runs.
     */
    private void requestPhonePermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2433, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ElongPermissions.hasPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE})) {
            LogUtil.logDebugWithTag("perm", "already have READ_PHONE_STATE permission");
            markPushMessagesRead();
        } else {
            // The rationale text asks about calls. Code 100 leads to markPushMessagesRead on both
            // a grant and a denial.
            ElongPermissions.requestPermissionsWithRationale(this,
                    "允许云途出行拨打电话和管理通话吗？",
                    100,
                    false,
                    new String[]{Manifest.permission.READ_PHONE_STATE}
            );
        }
    }

    /**
     * Initialises the application first, then starts the permission chain. Below API 23 there are
     * no runtime prompts, so it goes straight to markPushMessagesRead.
     */
    private void requestStartupPermissions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2434, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ApplicationUtils.initApplication(BaseApplication.getApplication());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The intro dialog is skipped once it has been shown before or when all three
            // permissions are already held. Otherwise the flag is saved before the dialog opens,
            // and only onConfirm continues the chain.
            if (BasePrefUtil.getValue(askedPermissionKey, false) || ElongPermissions.hasPermissions(this, requiredPermissions)) {
                requestLocationPermission();
            } else {
                BasePrefUtil.putValue(askedPermissionKey, true);
                ElongPermissions.showFirstPermissionDialog(this, new FirstPermissionDialogFragment.OnClickBtnListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onConfirm() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2477, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        requestLocationPermission();
                    }
                });
            }
        } else {
            markPushMessagesRead();
        }
    }

    /**
     * Starts the version-info request and a location fix. Neither waits for the other, and routing
     * does not wait for them.
     */
    private void initLocationAndVersion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2435, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fetchVersionInfo();
        BDLocationManager.getInstance().locate();
    }

    /**
     * Starts the home activity with the forwarded launch data and then finishes this one, so
     * pressing back from home does not return to the launch screen.
     */
    private void goToHomePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2436, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startActivity(buildHomeIntent());
        finish();
    }

    /**
     * True whenever a cached splash entity string exists. It does not parse the string or check it
     * for expiry, which showSplashScreen does later.
     */
    private boolean hasSplashAd() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2437, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return !TextUtils.isEmpty(AdPrifUtil.getString("ad_splash_entity"));
    }

    /**
     * Attaches a start-picture ad view to the splash container. If the view has no content, it
     * goes home instead. showSplashScreen keeps configuring splashAdView after this returns.
     */
    private void showSplashAd() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2438, new Class[]{}, Void.TYPE).isSupported) {
            return;
        } else {
            splashAdView = new AdCommonView(this, "", getSplashPositionId(), AdViewTypeEnum.AD_TYPE_4_STARTPICTURE);
            if (splashAdView.getView() == null) {
                goToHomePage();
                return;
            }
            ((FrameLayout) findViewById(com.velralio.app.lite.R.id.ll_splash)).addView(splashAdView.getView());
        }
    }

    /**
     * Shows the cached splash ad when the dynamic config does not hide "splashScreen" and the
     * entity parses, has an image url and has not passed its end date. The listener then decides
     * when to go home. Otherwise it refreshes the splash ad and goes home at once; a hidden splash
     * goes home without the refresh.
     */
    private void showSplashScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isHidden = DynamicComponentConfig.shouldHideKey(DynamicComponentConfig.appComponent, "splashScreen");
        if (!isHidden) {
            String adJson = AdPrifUtil.getString("ad_splash_entity");
            if (useTestAdJson) {
                adJson = "{\n" +
                        "                                                                    \"adUrl\": \"gotourl:https://m.app.example/mj/index.html?if\\u003d13822\\u0026ch\\u003dadbanner\\u0026ref\\u003dapphuodong666\",\n" +
                        "                                                                    \"advertisementId\": \"wnwbw9wxbeww8\",\n" +
                        "                                                                    \"advertisementName\": \"全网低价\",\n" +
                        "                                                                    \"advertiserId\": \"mj4bwniqfdwxy\",\n" +
                        "                                                                    \"backgroundColor\": \"#FCBF33\",\n" +
                        "                                                                    \"clickUrl\": \"\",\n" +
                        "                                                                    \"endDate\": \"154100111111599\",\n" +
                        "                                                                    \"event\": \"\",\n" +
                        "                                                                    \"height\": 0,\n" +
                        "                                                                    \"impressionUrl\": \"\",\n" +
                        "                                                                    \"positionSeq\": 4,\n" +
                        "                                                                    \"showOrder\": 0,\n" +
                        "                                                                    \"thumbnail\": \"https://pic.cdn.example/03/000/dd/86/rB5oQFvS55KAQ9UKAADmkM24ZUI084_640x320_00.jpg\",\n" +
                        "                                                                    \"times\": 0,\n" +
                        "                                                                    \"transparent\": \"^uuid:1540796108036271-183897fa2e1142e5^adUserId:mj4bwniqfdwxy^\",\n" +
                        "                                                                    \"type\": \"CPT\",\n" +
                        "                                                                    \"url\": \"https://pic.cdn.example/03/000/dd/86/rB5oQFvS55KAQ9UKAADmkM24ZUI084.jpg\",\n" +
                        "                                                                    \"width\": 1125\n" +
                        "                                                                  }";
            }
            // An empty cache skips parsing and falls through to preloadSplashAd and goToHomePage.
            if (!TextUtils.isEmpty(adJson)) {
                try {
                    AdEntity splashAdEntity = new Gson().fromJson(adJson, AdEntity.class);
                    // The end date is compared with the current time in milliseconds. For example,
                    // an entity whose getEndDate is earlier than now is not shown, and the method
                    // falls through to preload and go home.
                    if (splashAdEntity != null && !TextUtils.isEmpty(splashAdEntity.url) && new Date().getTime() <= splashAdEntity.getEndDate()) {
                        showSplashAd();
                        splashAdName = splashAdEntity.advertisementName;
                        splashAdUrl = splashAdEntity.adUrl;
                        splashAdView.setAdEntity2(splashAdEntity);
                        // The listener takes over exit. A finished or skipped splash goes home,
                        // while a shown or clicked ad only records tracking events here.
                        splashAdView.setAdListener(new IAdSplashListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSplashFinished() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2478, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                MVTTools.recordClickEvent("splashScreen", "skip");
                                goToHomePage();
                            }

                            @Override
                            public void onAdClicked(AdEntity entity) {
                                if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 2479, new Class[]{AdEntity.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                MVTTools.recordClickEvent("splashScreen", "view");
                                // Click record for page "splashScreen": event 14463, action "1",
                                // product 227, with the ad id, position id and transparent field
                                // of the clicked entity.
                                EventData e = new EventData();
                                AdExpandField expandfield = new AdExpandField();
                                expandfield.setAdvertisementId(entity.advertisementId);
                                expandfield.setPositionId(getSplashPositionId());
                                expandfield.setTransparent(entity.transparent);
                                e.setExpandfield(expandfield);
                                e.setPageName("splashScreen");
                                e.setAction("1");
                                e.setProductid("227");
                                e.setEventId("14463");
                                EventRecorder.recordClick(e);
                                // flushDeferred is called right after the click is recorded. The
                                // first-install and upgrade branches of initLayout make the same
                                // call.
                                ELongOkHttp.getInstance().flushDeferred();
                            }


                            @Override
                            public void onAdShown(AdEntity entity) {
                                if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 2481, new Class[]{AdEntity.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                MVTTools.recordShowEvent("splashScreen_show");
                                // Impression record: event 14462 with the same product, page and
                                // ad fields as the click record, but without an action.
                                EventData e = new EventData();
                                AdExpandField expandfield = new AdExpandField();
                                expandfield.setAdvertisementId(entity.advertisementId);
                                expandfield.setPositionId(getSplashPositionId());
                                expandfield.setTransparent(entity.transparent);
                                e.setExpandfield(expandfield);
                                e.setPageName("splashScreen");
                                e.setProductid("227");
                                e.setEventId("14462");
                                EventRecorder.recordShow(e);
                            }

                            @Override
                            public void onAdSkipped() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2480, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                goToHomePage();
                            }


                        });
                        splashAdView.show();
                        // Returning here keeps the goToHomePage call at the end from running, so
                        // only the ad listener moves the user on.
                        return;
                    }
                } catch(Exception e) {
                    LogWriter.logException("AppGuidActivity", 0, e);
                    AdPrifUtil.remove("ad_splash_entity");
                }
            }
            preloadSplashAd();
        }

        goToHomePage();
    }



    /**
     * Copies the launch intent's action, data URI and selfScheme extra onto an intent for
     * TabHomeActivity, so a scheme launch is handled by the home screen. The "deeplink" extra is
     * added only when the channel response has already set deepLinkUrl.
     */
    private Intent buildHomeIntent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2440, new Class[]{}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent intent = getIntent();
        String action = intent.getAction();
        String selfScheme = "";
        if (intent.getExtras() != null) {
            selfScheme = intent.getExtras().getString("selfScheme");
        }
        Uri data = intent.getData();
        Intent _intent = new Intent(AppGuidActivity.this, TabHomeActivity.class);
        _intent.setAction(action);
        _intent.setData(data);
        _intent.putExtra("selfScheme", selfScheme);
        if (deepLinkUrl != null) {
            _intent.putExtra("deeplink", deepLinkUrl);
        }
        return _intent;
    }

    /**
     * Requests version info with queue level 3; that level is set on the shared
     * ElongAPI.getVersionInfo object before each request. When showResultDialog accepts the parsed
     * object, app switches are saved. If AppConstants.flagS is then true, the urgent page opens
     * with the home title and a fixed URL, and this activity finishes.
     */
    private void fetchVersionInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2441, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RequestOption requestOption = new RequestOption();
        ElongAPI.getVersionInfo.setQueneLev(3);
        requestOption.setHusky(ElongAPI.getVersionInfo);

        ElongHttpClient.request(requestOption, BaseResponse.class, new ElongReponseCallBack<BaseResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(BaseResponse basRes) {
                if (PatchProxy.proxy(new Object[]{basRes}, this, changeQuickRedirect, false, 2462, new Class[]{BaseResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // The raw response text is parsed with fastjson. A parse failure or a cast
                    // failure is caught and printed, and routing goes on unaffected.
                    com.alibaba.fastjson.JSONObject object = (com.alibaba.fastjson.JSONObject) JSON.parse(basRes.getRespContent());
                    if (showResultDialog(object, new Object[0])) {
                        Utils.saveAppSwitch(currentActivity, object);
                        if (AppConstants.flagS) {
                            Intent intent = new Intent(AppGuidActivity.this, UrgentPageActivity.class);
                            intent.putExtra("title", getString(com.velralio.app.lite.R.string.tab_home));
                            intent.putExtra("url", "https://secure.app.example/login/appembedded/urgenta?redirecturl=http%3A%2F%2Fm.app.example%2F%3Fref%3Durgenta");
                            startActivity(intent);
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorDesc) {
            }
        });
    }

    /**
     * Resources are released before super.onDestroy, so the base class sees destroyed already set
     * and the task list already cleared.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2442, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        releaseResources();
        super.onDestroy();
    }
    /**
     * Marks the activity destroyed, cancels the tasks it inherited from the base class, and drops
     * the task list. Code that reads runningTasks after this point sees null.
     */
    private void releaseResources() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2443, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        destroyed = true;
        cancelAllTasks();
        runningTasks = null;
    }

    /**
     * Runs the skip check again, then computes the install status once and picks the guide images
     * from it. It builds the layout and either shows the privacy dialog or starts the permission
     * chain directly. computeInstallStatus stores the current version code, so calling it a second
     * time in the same launch would report secondRun.
     */
    @Override
    public void initLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2444, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean shouldSkip = shouldSkipLaunch();
        if (shouldSkip) {
            return;
        }
        // firstInstead and overloadInstead also call flushDeferred, and overloadInstead clears the
        // cloud cache as well. The unknnown status has no case, so guideImages keeps its earlier
        // value.
        installStatus = computeInstallStatus();
        switch (installStatus) {
            case secondRun:
                guideImages = firstRunImages;
                break;
            case firstInstead:
                guideImages = firstRunImages;
                ELongOkHttp.getInstance().flushDeferred();
                break;
            case overloadInstead:
                guideImages = reinstallImages;
                ELongOkHttp.getInstance().flushDeferred();
                ElongCloudManager.getInstance(getApplicationContext()).clearCache();
                break;
            case overloadInsteadSecondRun:
                guideImages = reinstallImages;
                break;
        }
        // The ViewStub is inflated right after setContentView, before disableAutofill looks up the
        // guide views.
        setContentView(com.velralio.app.lite.R.layout.app_guid_container);
        ((ViewStub) findViewById(com.velralio.app.lite.R.id.app_start_container)).inflate();
        disableAutofill();
        // Clears the "isAdvClosed" value kept under "userCenterPage" in global local storage on
        // every launch that gets this far.
        Utils.saveToGlobalLocal("userCenterPage", "isAdvClosed", "");

        // When the privacy policy still needs agreement, nothing else starts until the user
        // answers. Agreeing marks DeviceInfoUtil as initialised and then starts the permission
        // chain.
        if (UserPrivacyPolicyDialogFragment.needsAgreement()) {
            UserPrivacyPolicyDialogFragment.newInstance(new UserPrivacyPolicyDialogFragment.OnClickBtnListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAgree() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2464, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DeviceInfoUtil.isInitialized = true;
                    requestStartupPermissions();
                }

                @Override
                public void onRefuse() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2463, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Refusing stops the service named below, finishes this activity, and ends the
                    // process half a second later.
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(getPackageName(), "com.velralio.mobile.plugin.baseservice_0"));
                    stopService(intent);
                    finish();
                    // Exit the process shortly after the user declines the policy
                    ThreadUtil.execute(new Producer() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public Object produce() {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2465, new Class[0], Object.class);
                            if (proxyResult.isSupported) {
                                return proxyResult.result;
                            }
                            try {
                                Thread.sleep(500);
                                System.exit(0);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }
                    });
                }
            }).show(getFragmentManager(), "UserPrivacyPolicyDialogFragment");
        } else {
            requestStartupPermissions();
        }
    }

    /**
     * Returns true only when no splash entity is cached and the status is neither firstInstead nor
     * overloadInstead. For example, secondRun with an empty cache gives true, and
     * markPushMessagesRead then preloads an ad and goes home without showing a guide or splash.
     */
    private boolean shouldShowGuide() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2445, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean shouldShowAd = !hasSplashAd();
        boolean shouldShowGuide = shouldShowAd && installStatus != InsteadStatus.firstInstead && installStatus != InsteadStatus.overloadInstead;
        return shouldShowGuide;
    }

    /**
     * Sets up the guide: one indicator dot per image, an adapter with the default view binder, and
     * gallery click and selection listeners wrapped in tracking agents. It shows the guidance
     * layout and hides the splash layout. Every status then hides the gallery and indicator, so
     * they stay hidden until markPushMessagesRead reveals them for a first install or an upgrade.
     */
    public void disableAutofill() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        guideIndicator = (TabView) findViewById(com.velralio.app.lite.R.id.app_guid_imageindicator);
        guideIndicator.inflateViews(com.velralio.app.lite.R.layout.appguid_imagegallery_indicator, guideImages.length);
        guideIndicator.setSelection(0);

        SimpleAdapter guideAdapter = createGuideAdapter();
        guideAdapter.setViewBinder(new SimpleViewBinder());

        guideGallery = (SimpleGallery) findViewById(com.velralio.app.lite.R.id.app_guid_image);
        // The tracking agents receive this activity, so taps and selections reach onItemClick and
        // onItemSelected below.
        guideGallery.setOnItemClickListener(new OnItemClickListenerAgent(AppGuidActivity.this));
        guideGallery.setOnItemSelectedListener(new OnItemSelectedListenerAgent(AppGuidActivity.this));
        guideGallery.setAdapter(guideAdapter);
        guidanceLayout = findViewById(com.velralio.app.lite.R.id.fl_app_guidance);
        splashLayout = findViewById(com.velralio.app.lite.R.id.ll_splash);
        guidanceLayout.setVisibility(View.VISIBLE);
        splashLayout.setVisibility(View.GONE);
        switch (installStatus) {
            case firstInstead:
                guideGallery.setVisibility(View.GONE);
                guideIndicator.setVisibility(View.GONE);
                break;
            case secondRun:
                guideGallery.setVisibility(View.GONE);
                guideIndicator.setVisibility(View.GONE);
                break;
            case overloadInstead:
                guideGallery.setVisibility(View.GONE);
                guideIndicator.setVisibility(View.GONE);
                break;
            case overloadInsteadSecondRun:
                guideGallery.setVisibility(View.GONE);
                guideIndicator.setVisibility(View.GONE);
                break;
            case unknnown:
                guideGallery.setVisibility(View.GONE);
                guideIndicator.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns the same position id for every server index. Ad views and tracking events in this
     * class all use this id.
     */
    private String getSplashPositionId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2447, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String splashPositionId;
        int server = CommonConstants.Server.getServerIndex();
        if (server != 1) {
            splashPositionId= "ahbww9iwawwwk";
        } else {
            splashPositionId= "ahbww9iwawwwk";
        }
        return splashPositionId;
    }

    /**
     * The install state computed in computeInstallStatus: unknnown is the default before that
     * runs, firstInstead means no version was stored, secondRun means the version is unchanged or
     * lower, overloadInstead means this launch is an upgrade, and overloadInsteadSecondRun means
     * the upgrade flag is set and no newer version has arrived since.
     */
    public enum InsteadStatus {
        unknnown, firstInstead, secondRun, overloadInstead, overloadInsteadSecondRun;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Starts as unknnown and is set in initLayout. Routing, the gallery and the click handlers all
     * switch on it.
     */
    private InsteadStatus installStatus = InsteadStatus.unknnown;

    /**
     * The end of the permission chain, and on API levels below 23 its direct target. It starts
     * channel attribution, version info and location. Then it either goes home, reveals the guide
     * gallery for a first install or an upgrade, or switches to the splash layout and shows the
     * cached ad.
     */
    public void markPushMessagesRead() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2448, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fetchChannelInfo();
        initLocationAndVersion();
        // While useTestAdJson is set, this branch is never taken, so the sample ad is always
        // routed through the switch below.
        if (!useTestAdJson && shouldShowGuide()) {
            preloadSplashAd();
            onGuideFinished();
        } else {
            switch (installStatus) {
                case secondRun:
                    guidanceLayout.setVisibility(View.GONE);
                    splashLayout.setVisibility(View.VISIBLE);
                    showSplashScreen();
                    break;
                case firstInstead:
                    // createShortcut adds a launcher shortcut if none exists and also preloads the
                    // splash ad. When the dynamic config hides "guid", the user goes home at once.
                    createShortcut();
                    if (!DynamicComponentConfig.shouldHideKey(DynamicComponentConfig.appComponent, "guid")) {
                        guideGallery.setVisibility(View.VISIBLE);
                        // With the one-image arrays used here, the length is 1 and the indicator
                        // stays hidden.
                        if (guideImages.length == 1) {
                            guideIndicator.setVisibility(View.GONE);
                        } else {
                            guideIndicator.setVisibility(View.VISIBLE);
                        }
                        break;
                    } else {
                        goToHomePage();
                    }
                    break;
                case overloadInstead:
                    createShortcut();
                    if (!DynamicComponentConfig.shouldHideKey(DynamicComponentConfig.appComponent, "guid")) {
                        guideGallery.setVisibility(View.VISIBLE);
                        if (guideImages.length == 1) {
                            guideIndicator.setVisibility(View.GONE);
                        } else {
                            guideIndicator.setVisibility(View.VISIBLE);
                        }
                        break;
                    } else {
                        goToHomePage();
                    }
                    break;
                case overloadInsteadSecondRun:
                    guidanceLayout.setVisibility(View.GONE);
                    splashLayout.setVisibility(View.VISIBLE);
                    showSplashScreen();
                    break;
                // unknnown is treated like a repeat run, so it goes to the splash path.
                case unknnown:
                    guidanceLayout.setVisibility(View.GONE);
                    splashLayout.setVisibility(View.VISIBLE);
                    showSplashScreen();
                    break;
            }
        }

    }

    /**
     * Builds one empty map per guide image, because getView ignores the row data and only needs
     * the position. The from and to arrays passed to SimpleAdapter are null for the same reason.
     */
    public SimpleAdapter createGuideAdapter() {
        PatchProxyResult adapterResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2449, new Class[0], SimpleAdapter.class);
        if (adapterResult.isSupported) {
            return (SimpleAdapter) adapterResult.result;
        }
        List<Map<String, String>> guidesList = new ArrayList<>();
        for (int i = 0; i < guideImages.length; i++) {
            guidesList.add(new HashMap<String, String>());
        }
        return new SimpleAdapter(
                this,
                guidesList,
                com.velralio.app.lite.R.layout.app_start_photo_item, null, null) {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                PatchProxyResult viewResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 2466, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
                if (viewResult.isSupported) {
                    return (View) viewResult.result;
                }
                // Reuses the recycled row view when one is given, and inflates the photo item only
                // on the first use of a position.
                if (convertView == null) {
                    convertView = LayoutInflater.from(AppGuidActivity.this).inflate(com.velralio.app.lite.R.layout.app_start_photo_item, parent, false);
                }
                ImageView imgView = (ImageView) convertView.findViewById(com.velralio.app.lite.R.id.app_start_photo_item);
                FrameLayout frameLayout = (FrameLayout) convertView.findViewById(com.velralio.app.lite.R.id.app_start_photo_fl);
                SplashSkipView skipView = (SplashSkipView) convertView.findViewById(com.velralio.app.lite.R.id.skipview);
                Button client = (Button) convertView.findViewById(com.velralio.app.lite.R.id.login_btn);
                ImageLoader.getInstance().displayImage("drawable://" + guideImages[position], imgView);

                // The skip and login controls in frameLayout are shown only on a first install.
                // Every other status hides them.
                switch (installStatus) {
                    case firstInstead:
                        frameLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        frameLayout.setVisibility(View.GONE);
                        break;
                }

                // Skipping goes home first and records the "new_skip" click after that.
                skipView.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2467, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        goToHomePage();
                        MVTTools.recordClickEvent("Novice_guide_page", "new_skip");
                    }
                }));
                // Login opens the login route with loginRequestCode. When the result comes back,
                // onActivityResult sends the user home whatever the result was.
                client.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2468, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        UIRouter.getInstance().openUri(
                                AppGuidActivity.this,
                                RouteConfig.LoginActivity.getRoutePath(),
                                loginRequestCode);
                        MVTTools.recordClickEvent("Novice_guide_page", "new_land");
                    }
                }));
                return convertView;
            }
        };

    }

    /**
     * On a first install, taps on the gallery do nothing, and the user leaves through the skip or
     * login buttons. Under any other status, tapping the last image ends the guide. With one image
     * the last index is 0, so any tap ends it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 2450, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (installStatus) {
            case firstInstead:
                break;
            default:
                if (position == guideImages.length - 1) {
                    onGuideFinished();
                }
                break;
        }

    }

    private void onGuideFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2451, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        goToHomePage();
    }

    /**
     * Keeps the indicator dot on the same position as the gallery selection. The switch below has
     * only a default case that does nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 2452, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        guideIndicator.setSelection(position);

        switch (installStatus) {
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    /**
     * Request codes 0, 4097 and 4098 send the user home whatever the result code was. Every code
     * is still passed to super afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 2453, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestCode) {
            case 0:
                goToHomePage();
                break;
            case loginRequestCode:
                goToHomePage();
                break;
            case secondRequestCode:
                goToHomePage();
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Nothing is written to outState and super is not called, so the framework saves no view state
     * for this activity.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * A grant moves the chain forward: 101 leads to storage, 102 to phone state, and 100 to
     * markPushMessagesRead.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 2454, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestCode) {
            case 101:
                LogUtil.logDebugWithTag("perm", "ACCESS_FINE_LOCATION onPermissionsGranted");
                requestStoragePermission();
                break;

            case 102:
                LogUtil.logDebugWithTag("perm", "WRITE_EXTERNAL_STORAGE onPermissionsGranted");
                requestPhonePermission();
                break;

            case 100:
                LogUtil.logDebugWithTag("perm", "ACCESS_PHONE_STATUS onPermissionsGranted");
                markPushMessagesRead();
                break;
        }
    }

    /**
     * A denial moves the chain forward the same way as a grant, so the launch goes on without the
     * permission. For storage and phone state, handleDeniedPermissions is called before moving on;
     * a location denial only logs.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 2455, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestCode) {
            case 101:
                LogUtil.logDebugWithTag("perm", "ACCESS_FINE_LOCATION onPermissionsDenied");
                requestStoragePermission();
                break;

            case 102:
                LogUtil.logDebugWithTag("perm", "WRITE_EXTERNAL_STORAGE onPermissionsDenied");
                ElongPermissions.handleDeniedPermissions(this, perms);
                requestPhonePermission();
                break;

            case 100:
                LogUtil.logDebugWithTag("perm", "READ_PHONE_STATE onPermissionsDenied");
                ElongPermissions.handleDeniedPermissions(this, perms);
                markPushMessagesRead();
                break;
        }
    }

    /**
     * Passes the raw results to ElongPermissions with this activity as the callback receiver. That
     * is how onPermissionsGranted and onPermissionsDenied are reached.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 2456, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Compares the version code stored in the "appVersion" preferences with the installed
     * versionCode to classify this launch, and then overwrites the stored value with the current
     * one. If the package lookup fails, the current version is 0, so a stored 150 gives secondRun
     * and 0 is saved.
     */
    private InsteadStatus computeInstallStatus() {
        PatchProxyResult statusResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2457, new Class[0], InsteadStatus.class);
        if (statusResult.isSupported) {
            return (InsteadStatus) statusResult.result;
        }
        InsteadStatus insteadStatus = InsteadStatus.unknnown;
        SharedPreferences shared = getSharedPreferences("appVersion", MODE_PRIVATE);
        // 720 marks that no version has been stored yet
        int appLocalVersion = shared.getInt("appVersion", 720);
        int currentVersion;
        PackageManager manager;
        PackageInfo info = null;
        manager = this.getPackageManager();
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            currentVersion = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            currentVersion = 0;
        }
        boolean overloadInsteadFlag = shared.getBoolean("overloadInsteadFlag", false);
        // Once an upgrade sets overloadInsteadFlag, later launches return overloadInsteadSecondRun
        // until the next upgrade, which returns overloadInstead again; nothing in this class clears
        // the flag. Without the flag, a stored 720 gives firstInstead. A stored 150 with current 151
        // gives overloadInstead. An equal or lower current version gives secondRun.
        if (!overloadInsteadFlag) {
            if (appLocalVersion == 720) {
                insteadStatus = InsteadStatus.firstInstead;
            } else if (currentVersion > appLocalVersion) {
                insteadStatus = InsteadStatus.overloadInstead;
                SharedPreferences.Editor editor = getSharedPreferences("appVersion", MODE_PRIVATE).edit();
                // apply writes the flag in the background. The status for this launch is already
                // decided, so the write is not waited for.
                editor.putBoolean("overloadInsteadFlag", true).apply();
            } else if (currentVersion == appLocalVersion) {
                insteadStatus = InsteadStatus.secondRun;
            } else if (currentVersion < appLocalVersion) {
                insteadStatus = InsteadStatus.secondRun;
            }
        } else {
            insteadStatus = currentVersion > appLocalVersion ? InsteadStatus.overloadInstead : InsteadStatus.overloadInsteadSecondRun;
        }
        shared = getSharedPreferences("appVersion", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // The current version is saved on every call. That is why a second call in the same launch
        // would see equal versions and return secondRun, or overloadInsteadSecondRun when the flag
        // is set.
        editor.putInt("appVersion", currentVersion).apply();
        return insteadStatus;
    }

    /**
     * Only a patch hook is added here. Otherwise it finishes exactly as the base class does.
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2458, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
    }

    /**
     * Adds a launcher shortcut only when IconUtil reports none, so repeat calls do not create
     * duplicates. It then preloads the splash ad.
     */
    private void createShortcut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2459, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!IconUtil.hasShortcut(currentActivity)) {
            IconUtil.addShortcut(currentActivity);
        }
        preloadSplashAd();
    }

    /**
     * Builds a start-picture ad view for the splash position and calls show on it without
     * attaching it to any layout. It is called from the guide-skip path, createShortcut and the
     * fallback in showSplashScreen.
     */
    private void preloadSplashAd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2460, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AdCommonView mView = new AdCommonView(this, "", getSplashPositionId(), AdViewTypeEnum.AD_TYPE_4_STARTPICTURE);
        mView.show();
    }
}
