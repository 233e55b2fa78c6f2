/*
 * Connects JavaScript in a WebView to native features: most bridge methods take a callback
 * function name and a JSON parameter string, do their work on a main-looper handler, and answer
 * through callbackJs. callbackJs lets an installed IHybridCallBack consume the result, or else
 * loads a javascript: URL that calls that function with the escaped result. Flows that leave the
 * page or need a permission park the callback in callbackMap under a key built from the request
 * code, so onActivityResult and the permission handlers can pop it later. Login-gated appPage
 * calls keep their callback and parameter and are replayed after the login page returns.
 */
package com.dp.android.web;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.IllegalNaviArgumentException;
import com.baidu.mapapi.navi.NaviParaOption;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.ElongAPI;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.dp.android.elong.route.JSBridgeRouter;
import com.dp.android.elong.wxapi.WXUtil;
import com.dp.android.hybridge.IHybridCallBack;
import com.dp.android.plugin.PluginUiHelper;
import com.velralio.activity.others.DiscoveryHotelWebViewActivity;
import com.velralio.activity.others.PhotoAlbumActivity;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.base.BaseApplication;
import com.velralio.base.entity.IELongKeep;
import com.velralio.base.utils.LogUtil;
import com.velralio.base.utils.ToastUtil;
import com.velralio.common.http.ElongHttpClient;
import com.velralio.common.http.ElongReponseCallBack;
import com.velralio.common.route.RouteCenter;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.common.utils.CommonWXUtil;
import com.velralio.entity.AppLocation;
import com.velralio.entity.ApptojsLocationResult;
import com.velralio.entity.ApptojsLoginResult;
import com.velralio.entity.Coords;
import com.velralio.entity.DeviceData;
import com.velralio.entity.JSDeviceData;
import com.velralio.entity.LatlongInfo;
import com.velralio.entity.LocationData;
import com.velralio.entity.LocationInfo;
import com.velralio.entity.LoginData;
import com.velralio.entity.LoginPageParam;
import com.velralio.entity.MemberInfo;
import com.velralio.entity.MyElongInvoiceAddressEntity;
import com.velralio.entity.ShareContent;
import com.velralio.entity.TrackInfo;
import com.velralio.entity.hotel.HotelDetailsResponse;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.ft.entity.FlightDatePickerParam;
import com.velralio.interfaces.JSBridgeRouterCallBack;
import com.velralio.myelong.usermanager.User;
import com.velralio.paymentimpl.DefaultPaymentCounterImpl;
import com.velralio.paymentimpl.TrainPaymentCounterImpl;
import com.velralio.sharelibrary.ElongShareUtil;
import com.velralio.sharelibrary.ElongShareWXType;
import com.velralio.sharelibrary.ui.ElongShareLinkAddMsgUI;
import com.velralio.sharelibrary.util.ElongShareBimp;
import com.velralio.sharelibrary.ui.ElongShareUI;
import com.velralio.sharelibrary.util.ElongShareDic;
import com.velralio.sharelibrary.util.ShareParam;
import com.velralio.utils.AppFlavorUtils;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.BDMapUtils;
import com.velralio.utils.Bimp;
import com.velralio.utils.MVTTools;
import com.velralio.utils.RNH5CommonStorage;
import com.velralio.utils.ShareUtils;
import com.velralio.utils.StringUtils;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Receives permission results through PermissionCallbacks; both handlers rebuild the premiss_ key
 * from the request code to find the JavaScript callback that asked for the permission.
 */
public class WebViewJsInteraction implements IELongKeep, ElongPermissions.PermissionCallbacks {
    /**
     * SharedPreferences file used by the storage bridge methods for modes 0, 1 and 2; storagePut,
     * storageGet, storageGetDict and storageRemove all open it by this name in private mode.
     */
    private static final String FILE_NAME = "React_Native_Storage.xml";
    /**
     * Request codes for pages opened for a result; handleResult branches on them.
     * RCODE_ACTIVITY_LOGIN reports the session to JavaScript, while ACTIVITY_LOGIN and
     * RCODE_ACTIVITY_LOGIN_FORAPPPAGE both replay a pending appPage call instead.
     */
    public static final int ACTIVITY_LOGIN = 16;
    public static final int REQUESTCODE_PAY = 3001;
    private static final int RCODE_ACTIVITY_LOGOUT = 5000;
    public static final int RCODE_ACTIVITY_LOGIN = 5001;
    private static final int RCODE_ACTIVITY_LOGIN_FORAPPPAGE = 5002;
    private static final int REQUESTCODE_CONTRACT = 5003;
    public static final int REQUESTCODE_COMMON_PAY = 5004;
    private static final int REQUESTCODE_TRAIN_PAY = 5005;
    private static final int REQUESTCODE_SELECTADDRESS = 5006;
    private static final int REQUESTCODE_BINDINGWEIXIN = 5007;
    public static final int REQUESTCODE_TAKE_PHOTO = 5008;
    public static final String keyPrefix = "elmk_"; // js端访问uuid的前缀
    public static final String keyPresionPrefix = "premiss_"; // 申请权限回调的前缀
    private static final String keyRequestCodePrefix = "reqcode_"; // 跳转时requestCode的前缀

    /**
     * Permission request codes. RP_LOCATION_GETAPPLOCATION has the same value as REQUESTCODE_PAY
     * (3001), but the two never share a callbackMap entry: permission keys use the premiss_ prefix
     * and activity keys use the reqcode_ prefix, giving premiss_3001 versus reqcode_3001.
     */
    private static final int RP_LOCATION_LOCATIONGET = 3000; // 请求位置信息权限
    public static final int RP_LOCATION_GETAPPLOCATION = 3001; // 请求地址权限

    public static boolean isNeedAuth = true;
    private WebView webView;
    public Context context;
    /**
     * Callback and raw parameter of the latest share or photo request, read back through
     * getCallBack and getParam. share and the photo popup buttons write them, and a later request
     * overwrites an earlier one.
     */
    private String mCallBack;
    private String tempparam;
    /**
     * Maximum number of pictures the page asked for in showPhoto, which defaults to 5 when the
     * parameter is missing or is not a number.
     */
    private int pictureNum;
    /**
     * Counter behind getUUId; it starts at 0, so the first generated key is elmk_1.
     */
    private long idIndex;
    /**
     * Static flag that share sets to true just before it hands a share of any type other than "63"
     * to ShareUtils.
     */
    public static boolean isShareToJs = false;
    public WebViewClientImpl webViewClientImpl;
    /**
     * Capture target built by photo: saveDir is the folder under external storage, fileName is the
     * full timestamped path, and file is the File handed to the camera.
     */
    private String fileName;
    private String saveDir;
    private File file;
    /**
     * Pending destination recorded by the login-gated navigation methods before they open the
     * login page; loginPage, loginClass and loginPageParams hold the details for the matching
     * GoToType.
     */
    private GoToType loginGotoType;
    private RouteConfig loginPage;
    private Class loginClass;
    private List<LoginPageParam> loginPageParams;
    public static final String TAG = "WebViewJsInteraction";
    /**
     * Static reference to the most recently constructed instance; each constructor call replaces
     * it.
     */
    public static WebViewJsInteraction jsInteraction;
    /**
     * Callback function names waiting for an asynchronous result, keyed by elmk_, premiss_ or
     * reqcode_ strings. Bridge methods can be invoked on the WebView's JavaScript thread while
     * results arrive on the main thread, and the concurrent map lets both touch it. It rejects
     * null keys and values, which is why put and pop guard against null.
     */
    private ConcurrentHashMap<String, String> callbackMap = new ConcurrentHashMap<String, String>();
    /**
     * Extra values stored under the same key as a callback, for example the showLoading flag that
     * getAppLocation keeps until the permission result arrives.
     */
    private ConcurrentHashMap<String, String> paramsMap = new ConcurrentHashMap<String, String>();
    /**
     * Callback for the latest shareWx call; the receiver reads it when the share result broadcast
     * comes in.
     */
    private String wxShareCallback;
    private WxShareNeedCallbackBroadCastReceiver wxShareNeedCallbackBroadCastReceiver;
    /**
     * Callback answered by onContractResult, which then clears it.
     */
    private String contractCallback;
    /**
     * Last appPage request, kept so backFromLoginToAppPageAgain can run it again once the login
     * page returns.
     */
    private String appPageCallBack;
    private String appPageParam;
    /**
     * When set, it sees every result first in callbackJs and may consume it instead of the
     * WebView.
     */
    private IHybridCallBack hybridCallback;
    /**
     * Helper installed by the host. mDefaultPluginUIHelper is the fallback, created on first use
     * when no helper is installed.
     */
    private PluginUiHelper mPluginUIHelper;
    private PluginUiHelper mDefaultPluginUIHelper;
    /**
     * Static map from the random tag of each request() call to its callback. The network callbacks
     * look up the tag, remove the entry and answer once.
     */
    public static ConcurrentMap<String, String> callBackMap = new ConcurrentHashMap<String, String>();

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getParam() {
        return tempparam;
    }

    public void setParam(String param) {
        this.tempparam = param;
    }

    public String getCallBack() {
        return mCallBack;
    }

    public void setCallBack(String callBack) {
        this.mCallBack = callBack;
    }

    public int getPictureNum() {
        return pictureNum;
    }

    public void setPictureNum(int pictureNum) {
        this.pictureNum = pictureNum;
    }

    /**
     * Values of the mode field in the storage bridge calls. Modes 0, 1 and 2 all read and write
     * the FILE_NAME SharedPreferences, and mode 4 uses RNH5CommonStorage. A mode that matches no
     * case sends no callback.
     */
    private final int FILEMODE = 0;
    private final int SQLITEMODE = 1;
    private final int XMLMODE = 2;
    private final int CACHEMODE = 4;


    private static final Map<Integer, String> payActMap = new HashMap();
    /**
     * Handler on the main looper. Bridge methods post UI work and callbacks here because
     * JavaScript interface calls arrive on a WebView background thread.
     */
    public Handler handler;

    /**
     * Each instance is bound to one WebView and its host context; the constructor also makes it
     * the static jsInteraction.
     */
    public WebViewJsInteraction(WebView webView, Context context, WebViewClientImpl webViewClientImpl) {
        jsInteraction = this;
        this.webView = webView;
        this.context = context;
        this.webViewClientImpl = webViewClientImpl;
        handler = new Handler(Looper.getMainLooper());
        // Photos taken through photo() are written into this folder, which photo creates on
        // demand.
        saveDir = Environment.getExternalStorageDirectory() + "/" + "Elong" + "/"
                + "Photo";
    }

    /**
     * 检查用户是否登录
     */
    private boolean isLogin() {
        // Counts as logged in only when the user object exists, reports a login and has a
        // non-empty session token.
        if (User.getInstance() != null && User.getInstance().isLogin()
                && !StringUtils.isEmpty(User.getInstance().getSessionToken())) {
            return true;
        }
        return false;
    }

    private PluginUiHelper getPluginUIHelper() {
        // An installed helper wins. Otherwise a single TravelUiHelper is created lazily and reused
        // for later calls.
        if (mPluginUIHelper != null) {
            return mPluginUIHelper;
        }
        if (mDefaultPluginUIHelper == null) {
            mDefaultPluginUIHelper = new TravelUiHelper();
        }
        return mDefaultPluginUIHelper;
    }

    /**
     * 如果需要js通信定制化 用户可实现自己的PluginUIHelper将该方法在onCreate里面赋值
     *
     * @param mPluginUIHelper
     */
    public void setPluginUIHelper(PluginUiHelper mPluginUIHelper) {
        this.mPluginUIHelper = mPluginUIHelper;
    }

    public void setHybridCallback(IHybridCallBack hybridCallback) {
        this.hybridCallback = hybridCallback;
    }

    /**
     * 生成UUID
     *
     * @return
     */
    private String getUUId() {
        // Pre-increment, so successive calls yield elmk_1, elmk_2 and so on; the counter belongs
        // to each instance.
        idIndex++;
        return keyPrefix + idIndex;
    }

    /**
     * 生成唯一的UUiD 并保存数值所对应的callback
     *
     * @param callback
     */
    public String putCallBackFunction(String callback) {
        // Generates a new key, stores the callback under it, and returns the key so the caller can
        // pop the same entry later.
        String uuId = getUUId();
        putCallBackFunction(uuId, callback);
        return uuId;
    }

    /**
     * 保存UUID所对应的callback，供回调使用
     *
     * @param uuid
     * @param callback
     */

    public void putCallBackFunction(String uuid, String callback) {
        // ConcurrentHashMap throws on null keys or values, so a null uuid or callback is ignored
        // and nothing is stored.
        if (uuid != null && callback != null) {
            callbackMap.put(uuid, callback);
        }
    }

    /**
     * 删除并取出UUID所对应的callback，供输出切换回H5
     *
     * @param uuid
     */
    public String popCallBackFunction(String uuid) {
        // Removing rather than reading means a stored callback is handed out at most once; a
        // second pop with the same key returns null. The null check avoids the exception
        // ConcurrentHashMap.remove throws for a null key.
        return uuid == null ? null : callbackMap.remove(uuid);
    }

    /**
     * 获取权限的key
     *
     * @param requestCode
     */
    private String getPermissionKey(int requestCode) {
        // For example, request code 3000 gives premiss_3000.
        return keyPresionPrefix + requestCode;
    }

    /**
     * 跳转的key
     *
     * @param requestCode
     */
    private String getRequestCodeKey(int requestCode) {
        // For example, request code 5001 gives reqcode_5001.
        return keyRequestCodePrefix + requestCode;
    }

    public void putParam(String uuid, String param) {
        // Stores a value beside a callback under the same key. Both arguments must be non-null,
        // because the concurrent map throws on null.
        paramsMap.put(uuid, param);
    }

    public String popParam(String uuid) {
        return uuid == null ? null : paramsMap.remove(uuid);
    }

    public boolean hasLocationPermission() {
        // Only fine location is checked; both location flows request that same permission.
        return ElongPermissions.hasPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Pops the callback and parameter before branching, so the entries are cleared even for a
        // request code this switch ignores.
        String uuid = getPermissionKey(requestCode);
        String callback = popCallBackFunction(uuid);
        String param = popParam(uuid);
        switch (requestCode) {
            case RP_LOCATION_LOCATIONGET:
                locationGet_call(callback);
                break;
            case RP_LOCATION_GETAPPLOCATION:
                // The parameter is the text getAppLocation stored with
                // String.valueOf(showLoading). "true" shows the loading view while locating;
                // anything else, including null, does not.
                requestLoactionData(param != null && param.equals("true") ? true : false, callback);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denial also pops both entries first. For each location code, an error reaches JavaScript
        // only when the context is an Activity.
        String uuid = getPermissionKey(requestCode);
        String callback = popCallBackFunction(uuid);
        String param = popParam(uuid);
        switch (requestCode) {
            case RP_LOCATION_LOCATIONGET:
                if (context instanceof Activity) {
                    // When the permission helper says a rationale applies, a settings dialog with
                    // the fixed explanation is shown. The JavaScript error is sent whether or not
                    // the dialog appears.
                    if (ElongPermissions.shouldShowRationale((Activity) context, perms)) {
                        new AppSettingsDialog.Builder((Activity) context).setRationale("您已关闭了定位 访问权限，为了保证功能的正确使用，请前往系统设置页面开启").setTitle("应用需要授权")
                                .setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();
                    }
                    // locationGet callers receive the same result shape as a lookup, with error 1
                    // and no location data.
                    locationGet_call_error(callback);
                }
                break;
            case RP_LOCATION_GETAPPLOCATION:
                if (context instanceof Activity) {
                    if (ElongPermissions.shouldShowRationale((Activity) context, perms)) {
                        new AppSettingsDialog.Builder((Activity) context).setRationale("您已关闭了定位 访问权限，为了保证功能的正确使用，请前往系统设置页面开启").setTitle("应用需要授权")
                                .setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog).setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();
                    }
                    // getAppLocation callers receive the generic error shape with a
                    // permission-denied message.
                    callbackJsError(callback, "权限拒绝");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the callback under the reqcode_ key before launching, so onActivityResult can find
     * it. The plugin helper may take over the launch by returning true; otherwise the launch falls
     * back to the Activity, and a non-Activity context launches nothing.
     */
    public void startActivityForResult(Intent intent, int reqCode, String callback) {
        putCallBackFunction(getRequestCodeKey(reqCode), callback);
        if (getPluginUIHelper().startActivityForResult(context, intent, reqCode)) {
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, reqCode);
        }
    }

    public void requestPermissions(String callback, Activity activity, String tip, int reqCode, String... reqParams) {
        // The callback is kept under the premiss_ key; the grant or denial handler later rebuilds
        // that key from the same code.
        putCallBackFunction(getPermissionKey(reqCode), callback);
        getPluginUIHelper().requestPermissions(activity, tip, reqCode, reqParams);
    }

    /**
     * 处理页面返回结果，需由宿主页面调用
     */
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        LogUtil.logVerbose(TAG, "onActivityResult requestCode=" + reqCode);
        // Pops by request code, so only the latest callback stored for a given code is answered,
        // because put replaces any earlier entry under the same key.
        String uuid = getRequestCodeKey(reqCode);
        String callback = popCallBackFunction(uuid);
        handleResult(reqCode, resCode, data, callback);
    }

    /**
     * 处理从其他页面返回的结果
     *
     * @param reqCode
     * @param resCode
     * @param data
     * @param callback
     */
    private void handleResult(int reqCode, int resCode, Intent data, String callback) {
        // Any parameter stored under the same reqcode_ key is popped here so it does not linger
        // after the result.
        String param = popParam(getRequestCodeKey(reqCode));
        // Logout: RESULT_OK selects the logged-out message and any other result code selects the
        // failure message; both replies are fixed JSON literals.
        if (reqCode == RCODE_ACTIVITY_LOGOUT) {// 退出登陆后的回调
            if (resCode == Activity.RESULT_OK) {
                callbackJs(callback, "{\"error\":\"yes\",\"data\":\"您已成功登出\"}");
            } else {
                callbackJs(callback, "{\"error\":\"yes\",\"data\":\"登出失败\"}");
            }
        } else if (reqCode == RCODE_ACTIVITY_LOGIN_FORAPPPAGE) {
            /**
             * 当是appPage的情况下 校验是否已经登陆，如果登陆完成则继续访问appPage方法 进行检验
             */
            backFromLoginToAppPageAgain();
        } else if (reqCode == RCODE_ACTIVITY_LOGIN) {// 登陆账号后的回调
            // Login state is rechecked rather than trusting resCode. A session gives error 0 with
            // the session token and card number; otherwise the reply is error 1 with a failure
            // message.
            if (isLogin()) {
                ApptojsLoginResult result = new ApptojsLoginResult();
                result.setError(0);
                LoginData loginData = new LoginData();
                loginData.setSession_token(User.getInstance().getSessionToken());
                // Concatenating an empty string turns the card number into text.
                loginData.setCardno(User.getInstance().getCardNo() + "");
                result.setData(loginData);
                String data2 = JSON.toJSONString(result);
                callbackJs(callback, data2);
            } else {// 未登陆返回的信息
                ApptojsLoginResult result = new ApptojsLoginResult();
                result.setError(1);
                result.setMsg("登录失败");
                String data2 = JSON.toJSONString(result);
                callbackJs(callback, data2);
            }
        } else if (reqCode == REQUESTCODE_CONTRACT) {
            // Reads the picked contact from the result Intent. A missing contact or an empty phone
            // number becomes an error reply.
            JsContact contact = WebUtils.getContactPhone(context, data);
            if (contact != null && !TextUtils.isEmpty(contact.phoneNum)) {
                JSONObject root = new JSONObject();
                root.put("error", 0);
                JSONObject dataObj = new JSONObject();
                dataObj.put("name", contact.name);
                dataObj.put("phoneNum", contact.phoneNum);
                root.put("data", dataObj);
                String data2 = root.toJSONString();
                callbackJs(callback, data2);
            } else {
                callbackJsError(callback, "获取联系人信息失败");
            }
        } else if (reqCode == REQUESTCODE_COMMON_PAY || reqCode == REQUESTCODE_PAY) {
            // Both payment codes, like the train code below, map RESULT_OK to success and every
            // other result code to failure.
            onPayResult(resCode == Activity.RESULT_OK, callback);
        } else if (reqCode == REQUESTCODE_TRAIN_PAY) {
            onPayResult(resCode == Activity.RESULT_OK, callback);
        } else if (reqCode == ACTIVITY_LOGIN) {
            // ACTIVITY_LOGIN is the code gotoLogin uses, so returning from that login page resumes
            // the saved appPage call.
            backFromLoginToAppPageAgain();
        } else if (reqCode == REQUESTCODE_SELECTADDRESS) {
            // The chosen address arrives as a JSON string extra. Without it, or when it parses to
            // no entity, no callback is sent.
            if (data != null && !StringUtils.isEmpty(data.getStringExtra("invoiceAddresses"))) {
                MyElongInvoiceAddressEntity entity = JSONObject.parseObject(data.getStringExtra("invoiceAddresses"), MyElongInvoiceAddressEntity.class);
                if (entity != null) {
                    JSONObject root = new JSONObject();
                    root.put("name", entity.getName());
                    root.put("mobileNumber", entity.getPhoneNumber());
                    // When province and city are the same text, the province is left out so the
                    // name is not repeated. Otherwise province and city come before area, street
                    // content and door number, joined with no separators.
                    if (entity.getProvince().equals(entity.getCity())) {
                        root.put("address", entity.getCity() + entity.getAddressArea() + entity.getAddressContent() + entity.getAddressDoorNum());
                    } else {
                        root.put("address", entity.getProvince() + entity.getCity() + entity.getAddressArea() + entity.getAddressContent() + entity.getAddressDoorNum());
                    }
                    String jsonDate = root.toJSONString();
                    callbackJs(callback, jsonDate);
                }
            }
        } else if (reqCode == REQUESTCODE_BINDINGWEIXIN) {
            // The server binding request is sent only for RESULT_OK with a stored union id. A
            // cancelled page sends nothing, and a missing id shows a toast without answering
            // JavaScript.
            if (resCode == Activity.RESULT_OK) {
                if (!StringUtils.isEmpty(getWxUnionId())) {
                    requestBindWxAccount(callback);
                } else {
                    ToastUtil.showToast(context, "关联账号失败");
                }
            }
        }
    }

    private void requestBindWxAccount(final String pcallback) {
        // Sends card number, open id, union id and phone number to the binding endpoint. Only a
        // response whose IsError flag is false reaches JavaScript, as {"success":true}; a set
        // error flag or a network error only shows a toast.
        RequestOption requestoption = new RequestOption();
        JSONObject param = new JSONObject();
        param.put("cardNo", User.getInstance().getCardNo());
        param.put("openId", getWxOpenId());
        param.put("unionId", getWxUnionId());
        param.put("mobile", User.getInstance().getPhoneNo());
        requestoption.setJsonParam(param);
        requestoption.setHusky(ElongAPI.bindingWeChat);
        requestoption.setJsonParam(param);

        ElongHttpClient.sendRequest(requestoption, BaseResponse.class, new
                ElongReponseCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The raw response body is parsed as JSON. A body that parses to null
                        // skips both toasts and the callback.
                        JSONObject jsonobject = (JSONObject) JSON.parse(response.getRespContent());
                        if (jsonobject != null) {
                            if (!jsonobject.getBooleanValue("IsError")) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("success", true);
                                callbackJs(pcallback, jsonObject.toJSONString());
                                ToastUtil.showToast(context, "绑定微信成功");
                            } else {
                                ToastUtil.showToast(context, "绑定微信失败");
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        ToastUtil.showToast(context, errorMessage);
                    }
                });
    }

    public SharedPreferences getPrefrences() {
        // Default SharedPreferences of the context, separate from the FILE_NAME file used by the
        // storage methods.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private String getWxUnionId() {
        return CommonWXUtil.getWxUnionid(context);
    }

    public String getWxOpenId() {
        return CommonWXUtil.getWxOpenid(context);
    }

    @JavascriptInterface
    public void loadNeedLoginURL(final String callback, final String param) {
        // Hands the callback and the parameter, used as the target URL, to the WebViewActivity;
        // other contexts do nothing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebugWithTag(TAG, callback);
                if (context instanceof WebViewActivity) {
                    String url = param;
                    ((WebViewActivity) context).callbackOrLogin(callback, url);
                }
            }
        });
    }

    /**
     * 账号登出
     */
    @JavascriptInterface
    public void accountLogout(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // When logged in, opens the home tab with choice 3 and CLEAR_TOP under the logout
                // request code, so handleResult reports the outcome. When logged out, the reply is
                // sent at once.
                if (isLogin()) {
                    Intent intent = new Intent(context, TabHomeActivity.class);
                    intent.putExtra("BACK_TO_HOME_AND_CHOOSE_WHAT_KEY", 3);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, RCODE_ACTIVITY_LOGOUT, callback);
                } else {
                    callbackJs(callback, "{\"error\":\"yes\",\"data\":\"您暂未登录\"}");
                }
            }
        });
    }

    /**
     * 账号登陆
     */
    @JavascriptInterface
    public void accountLogin(final String callback, final String param) {
        // The two-argument form ignores param and delegates, so pages may call this action with or
        // without a parameter.
        accountLogin(callback);
    }

    @JavascriptInterface
    public void accountLogin(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebugWithTag(TAG, callback);
                // Both web view activities run their own login flow. Any other context answers at
                // once when already logged in; otherwise it opens the login page under
                // RCODE_ACTIVITY_LOGIN so handleResult sends the outcome.
                if (context instanceof WebViewActivity) {
                    ((WebViewActivity) context).requestLogin(callback);
                } else if (context instanceof DiscoveryHotelWebViewActivity) {
                    ((DiscoveryHotelWebViewActivity) context).requestLogin(callback);
                } else {
                    if (isLogin()) {
                        ApptojsLoginResult result = new ApptojsLoginResult();
                        result.setError(0);
                        LoginData data = new LoginData();
                        data.setSession_token(User.getInstance().getSessionToken());
                        data.setCardno(User.getInstance().getCardNo() + "");
                        result.setData(data);
                        String jsdata = JSON.toJSONString(result);
                        callbackJs(callback, jsdata);
                    } else {
                        Intent intent = null;
                        try {
                            // If the login page cannot be resolved, the exception is only printed
                            // and the launch below receives a null intent.
                            intent = Mantis.createIntent(context, RouteConfig.LoginActivity.getPackageName(),
                                    RouteConfig.LoginActivity.getAction());
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        startActivityForResult(intent, RCODE_ACTIVITY_LOGIN, callback);
                    }
                }
            }
        });
    }

    /**
     * 获取会员信息
     *
     * @param callback
     */
    @JavascriptInterface
    public void getMemberInfo(final String callback, final String param) {
        // Ignores param and delegates.
        getMemberInfo(callback);
    }

    @JavascriptInterface
    public void getMemberInfo(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A logged-in user gets the profile fields and session token as JSON; otherwise
                // the callback gets an error.
                if (isLogin()) {
                    User us = User.getInstance();
                    MemberInfo memberInfo = new MemberInfo();
                    memberInfo.setEmail(us.getEmail());
                    memberInfo.setHeadImg(us.getPortraitUrl());
                    memberInfo.setMobile(us.getPhoneNo());
                    memberInfo.setUserName(us.getNickName());
                    memberInfo.setTrueName(us.getName());
                    memberInfo.setCardNo(us.getCardNo() + "");
                    memberInfo.setSessionToken(us.getSessionToken());
                    String s = JSONObject.toJSONString(memberInfo);
                    callbackJs(callback, s);
                } else {
                    callbackJsError(callback, "未登录");
                }
            }
        });
    }

    /**
     * 获取账号用户名
     */
    @JavascriptInterface
    public void accountGet(final String callback, String param) {
        // Ignores param and delegates.
        accountGet(callback);
    }

    @JavascriptInterface
    public void accountGet(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebugWithTag(TAG, callback);
                // Only the two web view activities answer; in any other context the callback is
                // not called.
                if (context instanceof WebViewActivity) {
                    ((WebViewActivity) context).callbackLoginState(callback);
                } else if (context instanceof DiscoveryHotelWebViewActivity) {
                    ((DiscoveryHotelWebViewActivity) context).callbackLoginState(callback);
                }
            }
        });
    }

    /**
     * 设置导航栏显示内容
     *
     * @param callback
     * @param param
     */
    @JavascriptInterface
    public void setNavbar(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebugWithTag(TAG, param);
                // Expects {"data":[{"key":...,"content":...}]}. An empty param or an empty data
                // array returns without touching the bar.
                if (StringUtils.isEmptyObject(param)) {
                    return;
                }
                try {
                    JSONObject json = (JSONObject) JSONObject.parse(param);
                    JSONArray jsonArry = json.getJSONArray("data");
                    if (jsonArry == null || jsonArry.size() < 1)
                        return;
                    int size = jsonArry.size();
                    // Clears the title and hides the home, share and OK buttons first, so only the
                    // listed items end up shown. For example, data
                    // [{"key":"title","content":"A"},{"key":"share"}] leaves title A with only the
                    // share button visible.
                    if (context instanceof WebViewActivity) {
                        ((WebViewActivity) context).setHeadTitle("");
                        ((WebViewActivity) context).hideHomeButton();
                        ((WebViewActivity) context).hideShareButton();
                        ((WebViewActivity) context).hideOkButton();
                    }
                    for (int i = 0; i < size; i++) {
                        JSONObject optJson = jsonArry.getJSONObject(i);
                        String key = optJson.getString("key");
                        if ("title".equals(key)) {
                            if (context instanceof WebViewActivity)
                                ((WebViewActivity) context)
                                        .setHeadTitle(optJson.getString("content"));
                        } else if ("home".equals(key)) {
                            if (context instanceof WebViewActivity)
                                ((WebViewActivity) context).showHomeButton();
                        } else if ("share".equals(key)) {
                            if (context instanceof WebViewActivity)
                                ((WebViewActivity) context).showShareButton();
                        } else if ("push2H5".equals(key)) {
                            // push2H5 shows the OK button using the item's content and url values.
                            if (context instanceof WebViewActivity) {
                                ((WebViewActivity) context).showOkButton(
                                        optJson.getString("content"),
                                        optJson.getString("url"));
                            }
                        }

                    }
                } catch (Exception e) {
                    // A param that fails to parse or cast into the expected shape lands here and
                    // is reported with the generic error.
                    LogWriter.logException("", "", e);
                    callbackJsError(callback);
                }
            }
        });

    }

    /**
     * 发起定位
     */
    @JavascriptInterface
    public void locationGet(final String callback, String params) {
        // Ignores params and delegates.
        locationGet(callback);
    }

    @JavascriptInterface
    public void locationGet(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                webViewClientImpl.setCallback(callback);
                /**
                 * 判断是否含有定位的权限，如果有则直接请求位置数据，如果没有则申请权限，然后在权限申请的回调中处理结果
                 */
                if (context instanceof Activity) {
                    // With the permission held, the cached location is sent at once. Otherwise the
                    // permission is requested and onPermissionsGranted or onPermissionsDenied
                    // answers later. A non-Activity context gets no reply.
                    if (!hasLocationPermission()) {
                        requestPermissions(callback, (Activity) context, "请求获取地址权限",
                                RP_LOCATION_LOCATIONGET, Manifest.permission.ACCESS_FINE_LOCATION);
                    } else {
                        locationGet_call(callback);
                    }
                }
            }
        });
    }

    /**
     * 定位结果返回
     */
    public void locationGet_call(String callback) {
        // Answers from the location the location manager already holds rather than starting a new
        // fix. It sends error 0 with the current time, accuracy radius, latitude and longitude, or
        // error 1 with no data when nothing is cached.
        LogUtil.logDebugWithTag(TAG, callback);
        ApptojsLocationResult result = new ApptojsLocationResult();
        if (BDLocationManager.getInstance().hasLocation()) {
            result.setError(0);
            result.setMsg(null);
            LocationData data = new LocationData();
            data.setTime(System.currentTimeMillis());
            Coords coords = new Coords();
            coords.setAccuracy(BDLocationManager.getInstance().getLocation().getRadius());
            coords.setLatitude(BDLocationManager.getInstance().getLocation().getLatitude());
            coords.setLongitude(BDLocationManager.getInstance().getLocation().getLongitude());
            data.setCoords(coords);
            result.setLocationData(data);
        } else {
            result.setError(1);
            result.setMsg("unreadable");
            result.setLocationData(null);
        }
        String data2 = JSON.toJSONString(result);
        LogUtil.logDebugWithTag(TAG, data2);
        callbackJs(callback, data2);
    }

    /**
     * 定位失败返回
     */
    public void locationGet_call_error(String callback) {
        // Same result type as a failed lookup in locationGet_call, so the page handles a denial
        // and a missing fix alike.
        LogUtil.logDebugWithTag(TAG, callback);
        ApptojsLocationResult result = new ApptojsLocationResult();
        result.setError(1);
        result.setMsg("unreadable");
        result.setLocationData(null);
        String data2 = JSON.toJSONString(result);
        callbackJs(callback, data2);
    }

    @JavascriptInterface
    public void weixinOuthor(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                webViewClientImpl.setCallback(callback);
                // A requestUserInfo of "1" or "true" sets AppConstants.isFirstLaunch and any other
                // value clears it. A null param, or one that parses to null, leaves the flag
                // unchanged before the auth request is sent.
                if (param != null) {
                    JSONObject jsonObject = JSONObject.parseObject(param);
                    if (jsonObject != null) {
                        String requestUserInfo = jsonObject.getString("requestUserInfo");
                        if ("1".equals(requestUserInfo) || "true".equals(requestUserInfo)) {
                            AppConstants.isFirstLaunch = true;
                        } else {
                            AppConstants.isFirstLaunch = false;
                        }
                    }
                }
                WXUtil.sendAuthRequest(context);
            }
        });

    }

    @JavascriptInterface
    public void shareWx(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only one share receiver is registered at a time. A pending receiver from an
                // earlier share is unregistered before the new one is registered, and
                // wxShareCallback is replaced to match.
                if (wxShareNeedCallbackBroadCastReceiver != null) {
                    context.unregisterReceiver(wxShareNeedCallbackBroadCastReceiver);
                }
                wxShareNeedCallbackBroadCastReceiver = new WxShareNeedCallbackBroadCastReceiver();
                IntentFilter wxShareNeedCallbackbroadcastFilter = new IntentFilter("wxShare_hybrid_needCallback");
                context.registerReceiver(wxShareNeedCallbackBroadCastReceiver, wxShareNeedCallbackbroadcastFilter);
                wxShareCallback = callback;
                LogUtil.logDebugWithTag(TAG, callback);

                // Casts the context to Activity. A share started from a page opened with
                // isFromSendBounds sets the static WXUtil flag, which is not reset here.
                if (((Activity) context).getIntent().getBooleanExtra("isFromSendBounds", false)) {
                    WXUtil.isFromSendBounds = true;
                }

                // The web view client keeps the share content and callback for the share utility
                // to use.
                webViewClientImpl.setShareContent(param);
                webViewClientImpl.setCallback(callback);
                WXUtil.shareToWx(context, param, webViewClientImpl);
            }
        });
    }

    @JavascriptInterface
    public void shareAll(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                // platformType picks the channel. "0" shares straight to a WX chat, "1" shows the
                // panel with chat only, "2" adds copy and SMS, and "3" shows moments only. Other
                // values do nothing.
                final ShareParam shareParam = JSONObject.parseObject(params, ShareParam.class);
                if ("0".equals(shareParam.platformType)) {
                    // When WX is not installed, the direct share answers with the generic error.
                    if (ElongShareUtil.getInstance().isWxInstalled(context)) {
                        try {
                            // The thumbnail is fetched and the share is sent on a new thread
                            // rather than on the main-thread handler; the surrounding try catches
                            // only failures to start that thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String webpageShareType = null;
                                    ElongShareDic shareDic = JSON.parseObject(JSONObject.toJSONString(shareParam.shareDic), ElongShareDic.class);
                                    Bitmap bitmap;
                                    // An empty thumbnail URL, or one whose load throws, falls back
                                    // to the bundled share icon.
                                    if (shareDic.shareThumbImageUrl.equals("")) {
                                        bitmap = BitmapFactory.decodeResource(
                                                context.getResources(),
                                                R.drawable.need_shared_icon);
                                    } else {
                                        try {
                                            bitmap = ElongShareBimp.loadBitmap(shareDic.shareThumbImageUrl);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            bitmap = BitmapFactory.decodeResource(
                                                    context.getResources(),
                                                    R.drawable.need_shared_icon);
                                        }
                                    }
                                    // Three hotel order pages get the weixin_share_addexp type and
                                    // other contexts get webpage. A non-empty needCallback then
                                    // overrides either with hybrid_needCallback, so that check
                                    // must stay last.
                                    if (context.getClass().getName().equals("com.velralio.android.hotel.activity.HotelOrderDetailsActivity")
                                            || context.getClass().getName().equals("com.velralio.android.hotel.activity.HotelOrderSuccessActivity")
                                            || context.getClass().getName().equals("com.velralio.android.hotel.activity.OrderManagerHotelListLoginActivity")) {
                                        webpageShareType = "weixin_share_addexp";
                                    } else {
                                        webpageShareType = "webpage";
                                    }
                                    if (!Utils.isEmptyString(shareDic.needCallback)) {
                                        webpageShareType = "hybrid_needCallback";
                                    }
                                    ElongShareUtil.getInstance().shareWebpageWithTransaction(
                                            context,
                                            ElongShareWXType.SHARE_2_SESSION,
                                            shareDic.shareLink,
                                            shareDic.wxFriendTitle,
                                            shareDic.wxFriendMessage,
                                            webpageShareType,
                                            bitmap
                                    );
                                }
                            }).start();
                        } catch (Exception e2) {
                            LogUtil.logErrorWithTag(TAG,
                                    "run: ".concat(e2.toString()));
                        }
                    } else {
                        callbackJsError(callback);
                    }
                } else if ("1".equals(shareParam.platformType)) {
                    final ElongShareUI elongShareUI = new ElongShareUI(context, JSONObject.toJSONString(shareParam.shareDic));
                    elongShareUI.setSessionEnabled(true);
                    elongShareUI.setQqEnabled(false);
                    elongShareUI.setCopyEnabled(false);
                    elongShareUI.setSmsEnabled(false);
                    elongShareUI.setSubject(shareParam.mvtPageName);
                    elongShareUI.showSharePanel();
                } else if ("2".equals(shareParam.platformType)) {
                    final ElongShareUI elongShareUI = new ElongShareUI(context, JSONObject.toJSONString(shareParam.shareDic));
                    elongShareUI.setSessionEnabled(true);
                    elongShareUI.setQqEnabled(false);
                    elongShareUI.setCopyEnabled(true);
                    elongShareUI.setSmsEnabled(true);
                    elongShareUI.setSubject(shareParam.mvtPageName);
                    elongShareUI.showSharePanel();
                } else if ("3".equals(shareParam.platformType)) {
                    final ElongShareUI elongShareUI = new ElongShareUI(context, JSONObject.toJSONString(shareParam.shareDic));
                    elongShareUI.setMomentsEnabled(true);
                    elongShareUI.setWechatFriendEnabled(false);
                    elongShareUI.setQqEnabled(false);
                    elongShareUI.setCopyEnabled(false);
                    elongShareUI.setSmsEnabled(false);
                    elongShareUI.setSubject(shareParam.mvtPageName);
                    elongShareUI.showSharePanel();
                }
            }
        });
    }

    @JavascriptInterface
    public void shareAllUseBP(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Maps the page's share content onto one dictionary: title and description
                    // fill every channel's fields, the link is the shared link, and the short link
                    // becomes the message text. The panel enables chat and copy only.
                    ShareContent shareContent = JSON.parseObject(param, ShareContent.class);
                    ElongShareDic shareDic = new ElongShareDic();
                    shareDic.qqShareTitle = shareContent.getTitle();
                    shareDic.qqShareMessage = shareContent.getDesc();
                    shareDic.wxShareTitle = shareContent.getTitle();
                    shareDic.wxShareMessage = shareContent.getDesc();
                    shareDic.wxFriendTitle = shareContent.getTitle();
                    shareDic.wxFriendMessage = shareContent.getDesc();
                    shareDic.shareThumbImageUrl = shareContent.getImg_url();
                    shareDic.shareLink = shareContent.getLink();
                    shareDic.shareMessage = shareContent.getShortlink();
                    final ElongShareUI elongShareUI = new ElongShareUI(context, JSONObject.toJSONString(shareDic));
                    elongShareUI.setSessionEnabled(true);
                    elongShareUI.setQqEnabled(false);
                    elongShareUI.setCopyEnabled(true);
                    elongShareUI.setSmsEnabled(false);
                    elongShareUI.showSharePanel();
                } catch (Exception e) {
                    LogWriter.logException("", "", e);
                    callbackJsError(callback);
                }
            }
        });
    }

    @JavascriptInterface
    public void share(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebugWithTag(TAG, callback + param);
                if (StringUtils.isEmptyObject(param)) {
                    return;
                }
                try {
                    ShareContent sharecontent = JSON.parseObject(param, ShareContent.class);
                    // Type "63" opens the link-with-message panel with chat, copy and SMS. Any
                    // other type stores callback and param on this object, raises isShareToJs, and
                    // passes the title and raw param to ShareUtils with the page's activity.
                    if (sharecontent.getType().equals("63")) {
                        ElongShareDic shareDic = new ElongShareDic();
                        shareDic.qqShareTitle = sharecontent.getTitle();
                        shareDic.qqShareMessage = sharecontent.getDesc();
                        shareDic.wxShareTitle = sharecontent.getTitle();
                        shareDic.wxShareMessage = sharecontent.getDesc();
                        shareDic.wxFriendTitle = sharecontent.getTitle();
                        shareDic.wxFriendMessage = sharecontent.getDesc();
                        shareDic.shareThumbImageUrl = sharecontent.getImg_url();
                        shareDic.shareMessage = sharecontent.getDesc();
                        shareDic.shareLink = sharecontent.getLink();
                        shareDic.shortLink = sharecontent.getShortlink();
                        shareDic.desc = sharecontent.getDesc();
                        final ElongShareLinkAddMsgUI elongShareUI = new ElongShareLinkAddMsgUI(context, JSONObject.toJSONString(shareDic));
                        elongShareUI.setSessionEnabled(true);
                        elongShareUI.setQqEnabled(false);
                        elongShareUI.setCopyEnabled(true);
                        elongShareUI.setSmsEnabled(true);
                        elongShareUI.showSharePanel();
                    } else {
                        setCallBack(callback);
                        setParam(param);
                        isShareToJs = true;
                        ShareContent sharecontent2 = JSON.parseObject(param, ShareContent.class);
                        ShareUtils shareUtil = new ShareUtils(context, sharecontent2.getImg_url());
                        shareUtil.share(sharecontent2.getTitle(), param, (Activity) context);
                    }
                } catch (Exception e) {
                    LogWriter.logException("", "", e);
                    callbackJsError(callback);
                }
            }
        });
    }

    /**
     * 隐藏导航栏
     */
    @JavascriptInterface
    public void naviBarHidden(final String callback, final String params) {
        // Both forms hide the header through hideHead with no callback; nothing is sent back.
        naviBarHidden();
    }

    @JavascriptInterface
    public void naviBarHidden() {
        hideHead(null);
    }

    /**
     * 显示导航栏
     */
    @JavascriptInterface
    public void naviBarShow(final String callback, final String params) {
        // Shows the header through showHead with no callback; nothing is sent back.
        naviBarShow();
    }

    @JavascriptInterface
    public void naviBarShow() {
        showHead(null);
    }

    /**
     * 显示原生的导航栏
     */
    @JavascriptInterface
    public void showHead(final String callback, final String params) {
        // Ignores params and delegates; showHead does not use the callback.
        showHead(callback);
    }

    @JavascriptInterface
    public void showHead(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only the two web view activities have this header; other contexts are left
                // alone.
                if (context instanceof WebViewActivity) {
                    ((WebViewActivity) context).showWebViewHead();
                } else if (context instanceof DiscoveryHotelWebViewActivity) {
                    ((DiscoveryHotelWebViewActivity) context).showWebViewHead();
                }
            }
        });
    }

    /**
     * 隐藏掉原生的导航栏
     */
    @JavascriptInterface
    public void hideHead(final String callback, final String params) {
        hideHead(callback);
    }

    @JavascriptInterface
    public void hideHead(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof WebViewActivity) {
                    ((WebViewActivity) context).hideWebViewHead();
                } else if (context instanceof DiscoveryHotelWebViewActivity) {
                    ((DiscoveryHotelWebViewActivity) context).hideWebViewHead();
                }
            }
        });
    }

    /**
     * 显示取消按钮
     */
    @JavascriptInterface
    public void showCloseBtn(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebugWithTag(TAG, param);
                if (StringUtils.isEmptyObject(param)) {
                    return;
                }
                try {
                    JSONObject json = (JSONObject) JSONObject.parse(param);
                    // A showCloseBtn of "1" or "true" shows the cancel button; any other value,
                    // including a missing key, hides it. Only WebViewActivity reacts.
                    String isShow = json.getString("showCloseBtn");
                    if ("1".equals(isShow) || "true".equals(isShow)) {
                        if (context instanceof WebViewActivity)
                            ((WebViewActivity) context).showCancelButton();
                    } else {
                        if (context instanceof WebViewActivity)
                            ((WebViewActivity) context).hideCancelButton();
                    }
                } catch (Exception e) {
                    LogWriter.logException("", "", e);
                    callbackJsError(callback);
                }
            }
        });
    }

    /**
     * 显示收藏按钮
     */
    @JavascriptInterface
    public void showCollectBtn(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebugWithTag(TAG, param);
                if (StringUtils.isEmptyObject(param)) {
                    return;
                }
                try {
                    JSONObject json = (JSONObject) JSONObject.parse(param);
                    // getIntValue reads a missing showCollectBtn as 0, so the button is hidden
                    // unless the value is exactly 1.
                    final int isShow = json.getIntValue("showCollectBtn");
                    String hotelId = json.getString("hotelId");
                    String cityId = json.getString("cityId");
                    String labelId = json.getString("labelId");
                    String findId = json.getString("findId");
                    // Only non-empty ids are passed on, so an omitted id keeps whatever value the
                    // activity already holds.
                    if (!TextUtils.isEmpty(hotelId)) {
                        if (context instanceof DiscoveryHotelWebViewActivity)
                            ((DiscoveryHotelWebViewActivity) context).setHotelId(hotelId);
                    }
                    if (!TextUtils.isEmpty(cityId)) {
                        if (context instanceof DiscoveryHotelWebViewActivity)
                            ((DiscoveryHotelWebViewActivity) context).setCityId(cityId);
                    }
                    if (!TextUtils.isEmpty(labelId)) {
                        if (context instanceof DiscoveryHotelWebViewActivity)
                            ((DiscoveryHotelWebViewActivity) context).setLabelId(labelId);
                    }

                    if (!TextUtils.isEmpty(findId)) {
                        if (context instanceof DiscoveryHotelWebViewActivity)
                            ((DiscoveryHotelWebViewActivity) context).setFindId(findId);
                    }
                    if (isShow == 1) {
                        if (context instanceof DiscoveryHotelWebViewActivity)
                            ((DiscoveryHotelWebViewActivity) context).showCollectButton();
                    } else {
                        if (context instanceof DiscoveryHotelWebViewActivity)
                            ((DiscoveryHotelWebViewActivity) context).hideCollectButton();
                    }
                } catch (Exception e) {
                    LogWriter.logException("", "", e);
                    callbackJsError(callback);
                }
            }
        });
    }

    /**
     * 显示分享按钮
     */
    @JavascriptInterface
    public void showBtn(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebugWithTag(TAG, param);
                if (StringUtils.isEmptyObject(param)) {
                    return;
                }
                try {
                    JSONObject json = (JSONObject) JSONObject.parse(param);
                    String showhead = json.getString("showhead");
                    // showhead has three outcomes: "1" or "true" shows the header, "0" or "false"
                    // hides it, and a missing or other value leaves it unchanged. Only the
                    // discovery activity reacts to it.
                    if (showhead != null && (showhead.equals("1") || showhead.equals("true"))) {//显示原生的头部
                        if (context instanceof DiscoveryHotelWebViewActivity)
                            ((DiscoveryHotelWebViewActivity) context).showWebViewHead();
                    } else if (showhead != null && (showhead.equals("0") || showhead.equals("false"))) {//隐藏掉原生的头部
                        if (context instanceof DiscoveryHotelWebViewActivity)
                            ((DiscoveryHotelWebViewActivity) context).hideWebViewHead();
                    }
                    // Unlike showhead, a missing sharebtn hides the share button.
                    String isShare = json.getString("sharebtn");
                    if ("1".equals(isShare) || "true".equals(isShare)) {
                        if (context instanceof WebViewActivity)
                            ((WebViewActivity) context).showShareButton();
                        else if (context instanceof DiscoveryHotelWebViewActivity)
                            ((DiscoveryHotelWebViewActivity) context).showShareButton();
                    } else {
                        if (context instanceof WebViewActivity)
                            ((WebViewActivity) context).hideShareButton();
                        else if (context instanceof DiscoveryHotelWebViewActivity)
                            ((DiscoveryHotelWebViewActivity) context).hideShareButton();
                    }

                    // A csBtn of "1" or "true" shows the Kefu button with the csURL value; any
                    // other value hides it. Only WebViewActivity reacts.
                    String isShowKefuButton = json.getString("csBtn");
                    if ("1".equals(isShowKefuButton) || "true".equals(isShowKefuButton)) {
                        if (context instanceof WebViewActivity)
                            ((WebViewActivity) context).showKefuButton(json.getString("csURL"));
                    } else {
                        if (context instanceof WebViewActivity)
                            ((WebViewActivity) context).hideKefuButton();
                    }

                } catch (Exception e) {
                    LogWriter.logException("", "", e);
                    callbackJsError(callback);
                }
            }
        });
    }

    /**
     * 关闭h5页面
     */
    @JavascriptInterface
    public void closeH5Page(final String callback, final String param) {
        // Ignores param and delegates; finishing happens only for an Activity context.
        closeH5Page(callback);
    }

    @JavascriptInterface
    public void closeH5Page(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context != null && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * 关闭窗口
     */
    @JavascriptInterface
    public void closeWebView(final String callback, final String param) {
        closeWebView(callback);
    }

    @JavascriptInterface
    public void closeWebView(final String callback) {
        // Casts without a check, so the context must be an Activity here.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).finish();
            }
        });
    }

    /**
     * 关闭窗口
     */
    @JavascriptInterface
    public void closePage(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Any Activity except TabHomeActivity is finished, so a page hosted in the home
                // tab cannot close it.
                if (context != null && context instanceof Activity && !(context instanceof TabHomeActivity)) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * 获取设备信息
     */
    @JavascriptInterface
    public void getDeviceInfo(final String callback, final String params) {
        getDeviceInfo(callback);
    }

    @JavascriptInterface
    public void getDeviceInfo(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Builds the full device record. Any exception while collecting it, including a
                // null location from getLatLng, moves to the catch, which sends a record holding
                // only the device id.
                try {
                    JSDeviceData deviceInfo = new JSDeviceData();
                    deviceInfo.brand = Build.BRAND + "";
                    deviceInfo.imei = Utils.getIMEI(context);
                    LatLng latLng = BDLocationManager.getInstance().getLatLng();
                    deviceInfo.latLng = latLng.latitude + "," + latLng.longitude;
                    deviceInfo.ip = Utils.getIp(context);
                    deviceInfo.deviceId = Utils.getDeviceID(context);
                    deviceInfo.deviceName = Build.PRODUCT;
                    deviceInfo.appVersionNumber = Utils.getVerName(context);
                    deviceInfo.OSVer = Build.VERSION.RELEASE;
                    deviceInfo.screenSize = Utils.getResolution();
                    deviceInfo.systemTimezone = Calendar.getInstance().getTimeZone().getID();
                    // The time zone id, the epoch milliseconds as text and the formatted local
                    // date are all read from the clock at this moment.
                    deviceInfo.systemTime = Calendar.getInstance().getTimeInMillis() + "";
                    deviceInfo.systemDate = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(
                            System.currentTimeMillis()));
                    BDLocation location = BDLocationManager.getInstance().getLocation();
                    // lat and lon are filled only when a location object exists; latLng above
                    // comes from a separate call.
                    if (location != null) {
                        deviceInfo.lat = String.valueOf(location.getLatitude());
                        deviceInfo.lon = String.valueOf(location.getLongitude());
                    }
                    deviceInfo.isRoot = Utils.getIsRoot();
                    deviceInfo.soc = Utils.getBatteryInfo();
                    deviceInfo.freeRAM = String.valueOf(Utils.getmem_UNUSED());
                    DeviceData deviceData = new DeviceData();
                    deviceData.deviceInfo = deviceInfo;
                    deviceData.trackInfo = new TrackInfo();
                    String data = JSON.toJSONString(deviceData);
                    callbackJs(callback, data);
                } catch (Exception e) {
                    JSDeviceData deviceInfo = new JSDeviceData();
                    deviceInfo.deviceId = Utils.getDeviceID(context);
                    DeviceData deviceData = new DeviceData();
                    deviceData.deviceInfo = deviceInfo;
                    deviceData.trackInfo = new TrackInfo();
                    String data = JSON.toJSONString(deviceData);
                    callbackJs(callback, data);
                }

            }
        });
    }

    /**
     * 关闭选择控件
     */
    @JavascriptInterface
    public void dismiss(final String callback, final String param) {
        // Ignores param and delegates; dismiss finishes the host, which must be an Activity.
        dismiss(callback);
    }

    @JavascriptInterface
    public void dismiss(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).finish();
            }
        });
    }

    /**
     * 打开本地相册
     */
    @JavascriptInterface
    public void showPhoto(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebugWithTag(TAG, "callback" + callback + "maxNum" + param);
                // maxNum falls back to 5 when the param is missing, malformed or not an integer;
                // the parse failure is swallowed.
                int maxPictureCount = 5;
                JSONObject json;
                try {
                    json = (JSONObject) JSONObject.parse(param);
                    maxPictureCount = Integer.parseInt(json.getString("maxNum"));
                } catch (Exception e) {
                }
                // The limit becomes readable through getPictureNum, and the album button passes
                // the same value as MaxPictureCount.
                setPictureNum(maxPictureCount);
                final int num = maxPictureCount;
                final View popView = View.inflate(context,
                        R.layout.hotel_comment_publish_popupwindows, null);
                Animation fadeInAnimation = AnimationUtils.loadAnimation(context,
                        R.anim.fadein);
                popView.startAnimation(fadeInAnimation);
                final LinearLayout ll_popup = (LinearLayout) popView
                        .findViewById(R.id.ll_popup);
                ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
                        R.anim.need_activity_down_in));

                final Button bt1 = (Button) popView
                        .findViewById(R.id.item_popupwindows_camera);
                final Button bt2 = (Button) popView
                        .findViewById(R.id.item_popupwindows_Photo);
                final Button bt3 = (Button) popView
                        .findViewById(R.id.item_popupwindows_cancel);
                // Full-screen focusable popup with a transparent background, shown anchored to the
                // bottom of its own view.
                final PopupWindow popupwindow = new PopupWindow(popView,
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
                popupwindow.setBackgroundDrawable(new ColorDrawable(0));
                popupwindow
                        .showAtLocation(popView, Gravity.BOTTOM, 0, 0);
                popupwindow.setAnimationStyle(R.style.popoutwindow_animation);

                // 拍照
                OnClickListener button1ClickListenter = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The camera button starts the capture first, then plays the closing
                        // animations, dismisses the popup and records the callback for the photo
                        // result.
                        photo();
                        popView.startAnimation(AnimationUtils.loadAnimation(context,
                                R.anim.fadeout));
                        ll_popup
                                .startAnimation(AnimationUtils.loadAnimation(context,
                                        R.anim.need_activity_down_out));
                        popupwindow.dismiss();
                        setCallBack(callback);

                    }
                };
                bt1.setOnClickListener(new OnClickListenerAgent(button1ClickListenter));

                // 相册选择
                OnClickListener button2ClickListenter = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Album picking works only from WebViewActivity, which receives the result
                        // under request code 7 directly. No entry goes into callbackMap; the
                        // callback is stored with setCallBack instead.
                        if (!(context instanceof WebViewActivity)) {
                            return;
                        }
                        Intent intent = new Intent(context, PhotoAlbumActivity.class);
                        intent.putExtra("CompalintTag",
                                "WebViewJsInteraction");
                        intent.putExtra("MaxPictureCount", num);
                        ((WebViewActivity) context)
                                .startActivityForResult(intent,
                                        7);
                        popView.startAnimation(AnimationUtils.loadAnimation(context,
                                R.anim.fadeout));
                        ll_popup
                                .startAnimation(AnimationUtils.loadAnimation(context,
                                        R.anim.need_activity_down_out));
                        popupwindow.dismiss();
                        setCallBack(callback);
                    }
                };
                bt2.setOnClickListener(new OnClickListenerAgent(button2ClickListenter));

                // 取消
                OnClickListener button3ClickListenter = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the popup; the callback is neither recorded nor
                        // called.
                        popView.startAnimation(AnimationUtils.loadAnimation(context,
                                R.anim.fadeout));
                        ll_popup
                                .startAnimation(AnimationUtils.loadAnimation(context,
                                        R.anim.need_activity_down_out));
                        popupwindow.dismiss();
                    }
                };
                bt3.setOnClickListener(new OnClickListenerAgent(button3ClickListenter));
            }
        });
    }

    /**
     * 导航
     */
    @JavascriptInterface
    public void takeMeTo(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The parameter and callback are parked on the web view client. After the
                // activity's location request, takeMeTo_call or takeMeTo_call_error reads them
                // back.
                webViewClientImpl.setJsbridgeParam(param);
                webViewClientImpl.setCallback(callback);
                if (context instanceof WebViewActivity) {
                    ((WebViewActivity) context).requestLocation();
                } else if (context instanceof DiscoveryHotelWebViewActivity) {
                    ((DiscoveryHotelWebViewActivity) context).requestLocation();
                }
            }
        });
    }


    /**
     * 执行导航
     */
    public void takeMeTo_call() {
        // Reads the destination parked by takeMeTo; an empty parameter returns with no reply.
        String callback = webViewClientImpl.getCallback();
        String banner = webViewClientImpl.getJsbridgeParam();
        if (StringUtils.isEmptyObject(banner)) {
            return;
        }
        try {
            JSONObject json = (JSONObject) JSONObject.parse(banner);
            String latStr = json.getString("lat");
            String lngStr = json.getString("lng");
            // Plain lat and lng are used when lat is present; otherwise the latEncoded and
            // lngEncoded pair is read. Both values must parse as doubles.
            if (StringUtils.isEmpty(latStr)) {
                latStr = json.getString("latEncoded");
                lngStr = json.getString("lngEncoded");
            }
            Double lat = Double.parseDouble(latStr);
            Double lng = Double.parseDouble(lngStr);
            String address = json.getString("hotelName");
            String hotelId = json.getString("hotelId");

            LatLng mNow = new LatLng(lat, lng);
            // The start point and its name come from the location manager's current position and
            // city; the end is the page's coordinates and hotel name.
            NaviParaOption para = new NaviParaOption().
                    startPoint(BDLocationManager.getInstance().getLatLng()).
                    startName(BDLocationManager.getInstance().getCurrentCity())
                    .endPoint(mNow).
                            endName(address);
            // When BDMapUtils finds the map app, BaiduMapNavigation opens navigation there.
            // Otherwise an in-app map page receives a hotel record built from the same values and
            // serialized as JSON.
            if (BDMapUtils.isBaiduMapInstalled(context)) {
                BaiduMapNavigation.openBaiduMapNavi(para, context);
            } else {
                try {
                    // 跳转自己的地图
                    HotelDetailsResponse hotel = new HotelDetailsResponse();
                    hotel.setAddress(BDLocationManager.getInstance().getCurrentCity());
                    hotel.setCityName(BDLocationManager.getInstance().cityName);
                    hotel.setHotelName(address);
                    hotel.setHotelId(hotelId);
                    // The current position is copied only when the location manager has one; the
                    // destination goes into latitude and longitude.
                    if (BDLocationManager.getInstance().getLatLng() != null) {
                        hotel.setBaiduLatitude(BDLocationManager.getInstance().getLatLng().latitude);
                        hotel.setBaiduLongitude(BDLocationManager.getInstance().getLatLng().longitude);
                    }
                    hotel.setLatitude(lat);
                    hotel.setLongitude(lng);
                    Intent intent = Mantis.createIntent(context,
                            RouteConfig.HotelDetailsMapActivity.getPackageName(),
                            RouteConfig.HotelDetailsMapActivity.getAction());
                    intent.putExtra(
                            "m_hotelDetailsInfoWithoutRoomGroup",
                            JSON.toJSONString(hotel));
                    context.startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    callbackJsError(callback);
                }
            }
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            callbackJsError(callback);
        } catch (IllegalNaviArgumentException e) {
            e.printStackTrace();
            callbackJsError(callback);
        }
    }

    /**
     * 获取信息失败的回调
     */
    public void takeMeTo_call_error() {
        // Used when the location needed for takeMeTo could not be obtained; it answers the
        // callback parked by takeMeTo.
        callbackJsError(webViewClientImpl.getCallback());
    }

    private void gotoLogin(String callback) {
        // Opens login under ACTIVITY_LOGIN, so handleResult replays the saved appPage call. Only
        // the two web view activities launch it; a failed intent lookup is printed and leaves
        // intent null.
        Intent intent = null;
        try {
            intent = Mantis.createIntent(context, RouteConfig.LoginActivity.getPackageName(),
                    RouteConfig.LoginActivity.getAction());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (context instanceof WebViewActivity) {
            startActivityForResult(intent, ACTIVITY_LOGIN, callback);
        } else if (context instanceof DiscoveryHotelWebViewActivity) {
            startActivityForResult(intent, ACTIVITY_LOGIN, callback);
        }
    }

    public void backFromLoginToAppPageAgain() {
        // The fields are cleared before the replay so a second login return does not repeat it;
        // appPage stores the pair again when it runs.
        String callback = appPageCallBack;
        String param = appPageParam;
        appPageCallBack = appPageParam = null;
        appPage(callback, param);
    }

    /**
     * 需要登陆后再进入的首页
     */
    public void gotoTrunkPage(String callback, String param, Class loginClass,
                              List<LoginPageParam> loginPageParams) {
        // When logged out, records TrunkPage with the target class and extras, then opens login.
        // When logged in, starts the class directly and puts each extra as an int if present, else
        // a string, else a boolean; a param with none of the three is skipped.
        if (!User.getInstance().isLogin()) {
            loginGotoType = GoToType.TrunkPage;
            this.loginClass = loginClass;
            this.loginPageParams = loginPageParams;
            gotoLogin(callback);
        } else {
            Intent intent = new Intent(context, loginClass);
            if (loginPageParams != null) {
                for (LoginPageParam loginPageParam : loginPageParams) {
                    if (loginPageParam.intValue != null) {
                        intent.putExtra(loginPageParam.key, loginPageParam.intValue);
                    } else if (loginPageParam.strValue != null) {
                        intent.putExtra(loginPageParam.key, loginPageParam.strValue);
                    } else if (loginPageParam.boolValue != null) {
                        intent.putExtra(loginPageParam.key, loginPageParam.boolValue);
                    }
                }
            }
            context.startActivity(intent);
        }
    }

    /**
     * * 需要登陆的进入的android
     */
    public void gotoAndroidRNPage(String callback, String param) {
        // Logged-out users go to login with RNMyElongFavorite recorded; logged-in users open the
        // collection route directly.
        if (!User.getInstance().isLogin()) {
            loginGotoType = GoToType.RNMyElongFavorite;
            gotoLogin(callback);
        } else {
            RouteCenter.openRoute(context, RouteConfig.MyCollectionActivity.getRoutePath());
        }
    }

    /**
     * * 需要登陆的进入的android
     */
    public void goToAndroidNativePage(String callback, String param, RouteConfig page,
                                      List<LoginPageParam> loginPageParams) throws Exception {
        // Same pattern as gotoTrunkPage, but the page is a plugin intent built from RouteConfig
        // and the raw param is also passed as the "param" extra. Failures from createPluginIntent
        // propagate to the caller.
        if (!User.getInstance().isLogin()) {
            loginPage = page;
            this.loginPageParams = loginPageParams;
            loginGotoType = GoToType.MyElongNative;
            gotoLogin(callback);
        } else {
            Intent intent = Mantis.createPluginIntent(context, page.getPackageName(), page.getAction());
            if (loginPageParams != null) {
                for (LoginPageParam loginPageParam : loginPageParams) {
                    if (loginPageParam.intValue != null) {
                        intent.putExtra(loginPageParam.key, loginPageParam.intValue);
                    } else if (loginPageParam.strValue != null) {
                        intent.putExtra(loginPageParam.key, loginPageParam.strValue);
                    } else if (loginPageParam.boolValue != null) {
                        intent.putExtra(loginPageParam.key, loginPageParam.boolValue);
                    }
                }
            }
            intent.putExtra("param", param);
            context.startActivity(intent);
        }
    }

    /**
     * 返回到home tab
     */
    @JavascriptInterface
    public void backHome(final String callback, final String param) {
        // Ignores param and delegates.
        backHome();
    }

    @JavascriptInterface
    public void backHome() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Opens the home route only from the two web view activities.
                if (context instanceof WebViewActivity
                        || context instanceof DiscoveryHotelWebViewActivity) {
                    RouteCenter.openRoute(context, RouteConfig.Home.getRoutePath());
                }
            }
        });
    }

    /**
     * 新开原生页
     */
    @JavascriptInterface
    public void appPage(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Saves the pair before routing, so a login required by the target can resume it.
                // The router reports errors through callbackJsError and login needs through
                // onAppPageLoginCall, which saves the router's own values and opens login. Any
                // thrown exception becomes an error reply.
                try {
                    appPageParam = param;
                    appPageCallBack = callback;
                    JSBridgeRouter.openRoute(context, callback, param, new JSBridgeRouterCallBack() {
                        @Override
                        public void callbackJsError(String callback) {
                            WebViewJsInteraction.this.callbackJsError(callback);
                        }

                        @Override
                        public void onAppPageLoginCall(String callBack, String param) {
                            appPageParam = param;
                            appPageCallBack = callBack;
                            gotoLogin(callBack);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackJsError(callback);
                }
            }
        });
    }

    /**
     * 拍照
     */
    public void photo() {
        // Requires mounted external storage; otherwise it shows a toast and returns. The file is
        // named after the current milliseconds inside saveDir, for example saveDir/<millis>.jpg,
        // and the folder is created first.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, "请检查手机存储设备", Toast.LENGTH_LONG).show();
            return;
        }

        fileName = saveDir + "/" + System.currentTimeMillis() + ".jpg";
        File file = new File(saveDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        this.file = new File(fileName);
        // Deletes any file with that name and creates an empty one before the camera writes to it;
        // a creation failure is only printed.
        this.file.delete();
        if (!this.file.exists()) {
            try {
                this.file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // The camera writes into the file through EXTRA_OUTPUT. Only WebViewActivity launches
            // it, under REQUESTCODE_TAKE_PHOTO and without a callbackMap entry; a missing camera
            // app shows a toast.
            Intent inteIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            inteIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(this.file));
            if (context instanceof WebViewActivity) {
                ((WebViewActivity) context).startActivityForResult(inteIntent,
                        REQUESTCODE_TAKE_PHOTO);
            }
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(context, "请检查相机设备", Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * 执行js回调
     *
     * @param callback 回调的function name
     * @param result   回调结果
     */
    public void callbackJs(String callback, String result) {
        // A hybrid callback that returns true consumes the result, and the WebView is not touched.
        if (hybridCallback != null && hybridCallback.onCallBack(callback, result)) {
            return;
        }
        if (callback != null && webView != null) {
            // Builds javascript:name('result'). For callback onDone and result {"a":"it's"}, the
            // URL is javascript:onDone('{"a":"it\'s"}'). A null result escapes to null and is
            // concatenated as the text null, giving onDone('null'). A null callback or WebView
            // drops the result.
            callback = "javascript:" + callback + "('" + escapeJsString(result) + "')";
            webView.loadUrl(callback);
        }
    }

    /**
     * 转义结果中的特殊字符，使其能安全地放进单引号括起的js字符串
     */
    private static String escapeJsString(String value) {
        // Backslashes are doubled first, so the backslashes added by the later replacements are
        // not doubled again; for example a\b'c becomes a\\b\'c. U+2028 and U+2029 are escaped
        // because older JavaScript engines treat them as line terminators inside string literals.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    /**
     * Generic error reply with error 1 and a fixed message, used where no specific message is
     * given.
     */
    public void callbackJsError(String callback) {
        JSONObject json = new JSONObject();
        json.put("error", 1);
        json.put("msg", "readable message");
        callbackJs(callback, json.toJSONString());
    }

    /**
     * 执行错误回调
     *
     * @param callback 回调的function name
     * @param msg      错误的消息
     */
    public void callbackJsError(String callback, String msg) {
        // Same error shape, with a message supplied by the caller.
        JSONObject json = new JSONObject();
        json.put("error", 1);
        json.put("msg", msg);
        callbackJs(callback, json.toJSONString());
    }

    /**
     * 获取公共属性
     */
    @JavascriptInterface
    public void getPublicAttris(final String callback, String param) {
        // Ignores param and delegates.
        getPublicAttris(callback);
    }

    @JavascriptInterface
    public void getPublicAttris(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    JSONObject publicAttris = new JSONObject();
                    publicAttris.put("deviceID", Utils.getDeviceID(context));
                    publicAttris.put("brand",Build.BRAND + "");
                    publicAttris.put("imei", Utils.getIMEI(context));
                    // A non-blank local address is preferred; otherwise Utils.getIp supplies the
                    // ip field. isIPhoneX is a constant false.
                    String ipLocal = Utils.getLocalIpAddress();
                    publicAttris.put("ip", StringUtils.isBlank(ipLocal) ? Utils.getIp(context) : ipLocal);
                    LatLng latLng = BDLocationManager.getInstance().getLatLng();
                    publicAttris.put("latLng", latLng.latitude + "," + latLng.longitude);
                    publicAttris.put("appVersion", Utils.getVerName(context));
                    publicAttris.put("nickName", User.getInstance().getNickName());
                    publicAttris.put("isIPhoneX", false);
                    json.put("publicAttris", publicAttris);
                    callbackJs(callback, json.toJSONString());
                } catch (Exception e) {
                    JSONObject json = new JSONObject();
                    JSONObject publicAttris = new JSONObject();
                    publicAttris.put("deviceID", "");
                    json.put("publicAttris", publicAttris);
                    callbackJs(callback, json.toJSONString());
                }
            }
        });
    }

    /**
     * 获取地图截屏
     */
    @JavascriptInterface
    public void getMapScreenshot(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Builds a static map image URL and returns it without fetching it. Width, height,
                // zoom, the marker position as lon,lat and the marker style come from the params
                // as given, and a missing key appears as the text null. The reply is error 0 with
                // the URL as data.
                JSONObject json = JSONObject.parseObject(params);
                String url = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_AK&mcode=YOUR_MCODE_SHA1;" +
                        AppInfoUtil.getPackageName(BaseApplication.getApplication()) + "&width=" + json.getString("mapWidth") + "&height=" + json.getString("mapHeight") + "&zoom=" + json.getString("zoom") +
                        "&markers=" + json.getString("lon") + "," + json.getString("lat") + "&markerStyles=-1," + json.getString("customMark");
                JSONObject data = new JSONObject();
                data.put("error", 0);
                data.put("data", url);
                callbackJs(callback, data.toJSONString());
            }
        });
    }

    /**
     * 收银台支付
     */
    @JavascriptInterface
    public void trainPay(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every field is read before the intent is filled. A missing isCanback,
                    // isSupportCA or countdown time, or a missing or non-numeric totalPrice, fails
                    // during unboxing or parsing; the catch then replies with a payment-parameter
                    // error and logs it.
                    Intent intent = new Intent(context, TrainPaymentCounterImpl.class);
                    JSONObject json = JSON.parseObject(params);

                    String orderId = json.getString("orderId");
                    String tradeToken = json.getString("tradeToken");
                    String notifyUrl = json.getString("notifyUrl");
                    String totalPrice = json.getString("totalPrice");
                    String weiXinProductName = json.getString("weiXinProductName");
                    boolean isCanback = json.getBoolean("isCanback");
                    String descTitle = json.getString("descTitle");
                    String descsubhead = json.getString("descSubHead");
                    String descinfo = json.getString("descInfo");
                    String hotelname = json.getString("hotelName");
                    String footInfo1 = json.getString("footInfo1");
                    long countdownTime = json.getLong("bundle_key_4_countdown_time");
                    String countDownDesc = json.getString("bundle_key_4_countdown_desc");
                    String companycode = json.getString("bundle_key_4_companycode");
                    boolean isSupportCA = json.getBoolean("isSupportCA");
                    intent.putExtra("orderId", String.valueOf(orderId));
                    intent.putExtra("hotelName", hotelname);
                    intent.putExtra("totalPrice", Double.valueOf(totalPrice));
                    intent.putExtra("weiXinProductName", weiXinProductName);
                    intent.putExtra("tradeToken", tradeToken);
                    intent.putExtra("notifyUrl", notifyUrl);
                    intent.putExtra("isCanback", isCanback);
                    intent.putExtra("descTitle", descTitle);
                    intent.putExtra("descSubhead", descsubhead);
                    intent.putExtra("descInfo", descinfo);
                    intent.putExtra("footInfo1", footInfo1);
                    intent.putExtra("bundle_key_4_countdown_time", countdownTime);
                    intent.putExtra("bundle_key_4_countdown_desc", countDownDesc);
                    intent.putExtra("bundle_key_4_companycode", companycode);
                    intent.putExtra("isSupportCA", isSupportCA);
                    // The result comes back under REQUESTCODE_TRAIN_PAY and reaches onPayResult
                    // through handleResult.
                    startActivityForResult(intent, REQUESTCODE_TRAIN_PAY, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackJsError(callback, "读取支付参数异常");
                    LogWriter.logError("", 0, e);
                }
            }
        });
    }

    /**
     * 收银台支付
     */
    @JavascriptInterface
    public void pay(String callback, String params) {
        // Runs directly on the calling thread rather than through the handler. Parsing failures,
        // including a missing isCanback or a non-numeric totalPrice, reply with a
        // payment-parameter error.
        try {
            Intent intent = new Intent(context, DefaultPaymentCounterImpl.class);
            JSONObject json = JSON.parseObject(params);

            int payForm = json.getIntValue("payForm");
            int payType = json.getIntValue("payType");
            String orderId = json.getString("orderId");
            String gorderId = json.getString("gorderId");
            String tradeToken = json.getString("tradeToken");
            String notifyUrl = json.getString("notifyUrl");
            String totalPrice = json.getString("totalPrice");
            String weiXinProductName = json.getString("weiXinProductName");
            boolean isCanback = json.getBoolean("isCanback");
            String descTitle = json.getString("descTitle");
            String descSubhead = json.getString("descSubhead");
            String descInfo = json.getString("descInfo");
            String hotelName = json.getString("title");
            String subTitle = json.getString("subTitle");
            String detailDesc = json.getString("detailDesc");
            String footInfo1 = json.getString("warningInfo");
            boolean useCA = json.getBoolean("useCA");
            // A non-blank gorderId is preferred as the order id; otherwise orderId is used, and a
            // null orderId becomes the text null through String.valueOf.
            if (StringUtils.isNotBlank(gorderId)) {
                intent.putExtra("orderId", String.valueOf(gorderId));
            } else {
                intent.putExtra("orderId", String.valueOf(orderId));
            }
            intent.putExtra("hotelName", hotelName);
            intent.putExtra("totalPrice", Double.valueOf(totalPrice));
            intent.putExtra("weiXinProductName", weiXinProductName);
            intent.putExtra("tradeToken", tradeToken);
            intent.putExtra("notifyUrl", notifyUrl);
            intent.putExtra("isCanback", isCanback);
            intent.putExtra("payFrom", payForm);

            intent.putExtra("isCanback", true);

            intent.putExtra("descTitle", descTitle);
            intent.putExtra("descInfo", descInfo);
            intent.putExtra("footInfo1", footInfo1);
            // The result arrives under REQUESTCODE_PAY.
            startActivityForResult(intent, REQUESTCODE_PAY, callback);
        } catch (Exception e) {
            callbackJsError(callback, "读取支付参数异常");
            LogWriter.logError("", 0, e);
        }
    }

    /**
     * Same field mapping as pay, except that it also forwards descSubhead, keeps the parsed
     * isCanback and uses REQUESTCODE_COMMON_PAY; handleResult treats both payment codes alike.
     */
    @JavascriptInterface
    public void commonPay(String callback, String params) {
        try {
            Intent intent = new Intent(context, DefaultPaymentCounterImpl.class);
            JSONObject json = JSON.parseObject(params);

            int payForm = json.getIntValue("payForm");
            int payType = json.getIntValue("payType");
            String orderId = json.getString("orderId");
            String gorderId = json.getString("gorderId");
            String tradeToken = json.getString("tradeToken");
            String notifyUrl = json.getString("notifyUrl");
            String totalPrice = json.getString("totalPrice");
            String weiXinProductName = json.getString("weiXinProductName");
            boolean isCanback = json.getBoolean("isCanback");
            String descTitle = json.getString("descTitle");
            String descSubhead = json.getString("descSubhead");
            String descInfo = json.getString("descInfo");
            String hotelName = json.getString("title");
            String subTitle = json.getString("subTitle");
            String detailDesc = json.getString("detailDesc");
            String footInfo1 = json.getString("warningInfo");
            boolean useCA = json.getBoolean("useCA");
            if (StringUtils.isNotBlank(gorderId)) {
                intent.putExtra("orderId", String.valueOf(gorderId));
            } else {
                intent.putExtra("orderId", String.valueOf(orderId));
            }
            intent.putExtra("hotelName", hotelName);
            intent.putExtra("totalPrice", Double.valueOf(totalPrice));
            intent.putExtra("weiXinProductName", weiXinProductName);
            intent.putExtra("tradeToken", tradeToken);
            intent.putExtra("notifyUrl", notifyUrl);
            intent.putExtra("isCanback", isCanback);
            intent.putExtra("payFrom", payForm);
            intent.putExtra("descTitle", descTitle);
            intent.putExtra("descSubhead", descSubhead);
            intent.putExtra("descInfo", descInfo);
            intent.putExtra("footInfo1", footInfo1);
            startActivityForResult(intent, REQUESTCODE_COMMON_PAY, callback);
        } catch (Exception e) {
            callbackJsError(callback, "读取支付参数异常");
            LogWriter.logError("", 0, e);
        }
    }

    /**
     * 支付结果返回
     */
    public void onPayResult(boolean issucceed, String callback) {
        // With no callback there is nothing to answer. Success sends {"error":0}; failure sends
        // error 1 with a payment-failed message.
        if (callback == null) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("error", issucceed ? 0 : 1);
        if (!issucceed) {
            json.put("msg", "支付失败");
        }
        callbackJs(callback, json.toJSONString());
    }

    /**
     * 获取电话号码
     */
    @JavascriptInterface
    public void getTelephone(String callback, String params) {
        getTelephone(callback);
    }

    @JavascriptInterface
    public void getTelephone(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void onContractResult(android.content.Intent data) {
        // Answers only when a contract callback is pending and clears it afterwards, so one pick
        // gives one reply.
        if (contractCallback != null) {
            JsContact contact = WebUtils.getContactPhone(context, data);
            if (contact != null && !TextUtils.isEmpty(contact.phoneNum)) {
                JSONObject root = new JSONObject();
                root.put("error", 0);
                JSONObject dataObj = new JSONObject();
                dataObj.put("name", contact.name);
                dataObj.put("phoneNum", contact.phoneNum);
                root.put("data", dataObj);
                String data2 = root.toJSONString();
                callbackJs(contractCallback, data2);
            } else {
                callbackJsError(contractCallback, "获取联系人信息失败");
            }
            contractCallback = null;
        }
    }

    /**
     * 打开短信窗口
     */
    @JavascriptInterface
    public void sendMessage(final String callback, final String params) {
        // Runs on the calling thread. A missing smsPeople gives sms: with no recipient, and the
        // body extra is added only when smsContent is present. NEW_TASK lets a non-Activity
        // context start the composer.
        JSONObject json = JSONObject.parseObject(params);
        String smsNumber = json.getString("smsPeople");
        String smsMessage = json.getString("smsContent");
        if (smsNumber == null) {
            smsNumber = "";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + smsNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (smsMessage != null) {
            intent.putExtra("sms_body", smsMessage);
        }
        context.startActivity(intent);
    }

    /**
     * 商家电话
     */
    @JavascriptInterface
    public void telephoneCall(final String callback, String params) {
        // ACTION_DIAL only fills in the dialer, so no call starts without the user; a missing
        // phoneNumber gives tel:null.
        final String phoneNum = JSONObject.parseObject(params).getString("phoneNumber");
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Parses yyyy-MM-dd into a Calendar. Any parse failure, including a null input, falls back to
     * the current time instead of throwing.
     */
    private static Calendar strToC(String dateStr) {
        Calendar cd;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(dateStr);
            cd = Calendar.getInstance();
            cd.setTime(date);
        } catch (Exception e) {
            cd = Calendar.getInstance();
        }
        return cd;
    }

    /*
     * app本地存储
     */
    @JavascriptInterface
    public void storagePut(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Parses mode, key and value. The mode must be present, because getInteger returns
                // null for a missing key and unboxing that null throws.
                JSONObject json = JSONObject.parseObject(params);
                int mode = json.getInteger("mode");
                String key = json.getString("key");
                String value = json.getString("value");
                switch (mode) {
                    case FILEMODE:
                    case SQLITEMODE:
                    case XMLMODE:
                        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString(key, value);
                        // apply writes to disk asynchronously but updates the in-memory
                        // preferences at once, so a storageGet right afterwards sees the value;
                        // the success reply does not wait for the disk write.
                        editor.apply();
                        JSONObject callbackerror = new JSONObject();
                        callbackerror.put("error", 0);
                        callbackJs(callback, callbackerror.toJSONString());
                        break;
                    case CACHEMODE:
                        // Mode 4 stores into RNH5CommonStorage and replies with the same success
                        // shape.
                        RNH5CommonStorage.getStorage().put(key, value);
                        JSONObject cachecallbackerror = new JSONObject();
                        cachecallbackerror.put("error", 0);
                        callbackJs(callback, cachecallbackerror.toJSONString());
                        break;
                }
            }
        });
    }

    @JavascriptInterface
    public void storageGet(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject json = JSONObject.parseObject(params);
                int mode = json.getInteger("mode");
                String key = json.getString("key");
                String value;
                switch (mode) {
                    case FILEMODE:
                    case SQLITEMODE:
                    case XMLMODE:
                        // "---" is the default for a missing key and is turned into null, so a
                        // stored value of exactly "---" also reads back as null. The value is sent
                        // as is, not wrapped in JSON, and null reaches the page as the text null.
                        value = context.getApplicationContext().getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "---");
                        if (value.equals("---")) {
                            value = null;
                        }
                        callbackJs(callback, value);
                        break;
                    case CACHEMODE:
                        value = RNH5CommonStorage.getStorage().get(key);
                        callbackJs(callback, value);
                        break;
                }
            }
        });
    }

    /**
     * 同步的方式
     *
     * @param callback
     * @param params
     */
    public void storageGetDict(final String callback, final String params) {
        // Synchronous variant without @JavascriptInterface, so pages cannot call it directly; it
        // answers on the caller's thread before returning.
        JSONObject json = JSONObject.parseObject(params);
        int mode = json.getInteger("mode");
        String key = json.getString("key");
        String value;
        switch (mode) {
            case FILEMODE:
            case SQLITEMODE:
            case XMLMODE:
                value = context.getApplicationContext().getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "---");
                value = value.equals("---") ? null : value;
                // The value is spliced in unquoted: a stored abc produces {data:abc} and a missing
                // key produces {data:null}.
                callbackJs(callback, "{data:" + value + "}");
                break;
            case CACHEMODE:
                value = RNH5CommonStorage.getStorage().get(key);
                callbackJs(callback, "{data:" + value + "}");
                break;
        }
    }

    @JavascriptInterface
    public void storageRemove(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Removal reports success even when the key was absent.
                JSONObject json = JSONObject.parseObject(params);
                int mode = json.getInteger("mode");
                String key = json.getString("key");
                switch (mode) {
                    case FILEMODE:
                    case SQLITEMODE:
                    case XMLMODE:
                        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.remove(key);
                        editor.apply();
                        JSONObject callbackerror = new JSONObject();
                        callbackerror.put("error", 0);
                        callbackJs(callback, callbackerror.toJSONString());
                        break;
                    case CACHEMODE:
                        RNH5CommonStorage.getStorage().remove(key);
                        JSONObject cachecallbackerror = new JSONObject();
                        cachecallbackerror.put("error", 0);
                        callbackJs(callback, cachecallbackerror.toJSONString());
                        break;
                }
            }
        });

    }

    @JavascriptInterface
    public void request(final String callback, final String params) {
        // The url field must contain at least one slash, because the second segment is read; for
        // example "a/b" gives url_p0 a and url_p1 b.
        final NetReq req = new Gson().fromJson(params, NetReq.class);
        String[] urlArr = req.url.split("/");
        req.url_p0 = urlArr[0];
        req.url_p1 = urlArr[1];
        RequestOption mRequestOption = new RequestOption();
        // A random UUID tags the request and maps back to the callback in the static callBackMap.
        String uuid = UUID.randomUUID().toString();
        if (callback != null) {
            callBackMap.put(uuid, callback);
        }
        mRequestOption.setTag(uuid);
        mRequestOption.setBeanClass(StringResponse.class);
        //  设置参数
        try {
            // The attris object becomes the JSON body. When it is absent, org.json throws and the
            // request goes out with no parameters.
            org.json.JSONObject jobj = (new org.json.JSONObject(params)).getJSONObject("attris");
            if (jobj != null) {
                mRequestOption.setJsonParam(jobj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRequestOption.setHusky(new IHusky() {
            @Override
            public ReqType getType() {
                // A method of get, in any letter case, sends a GET; anything else posts a body.
                // The URL is the configured API base followed by the page's path.
                return req.method.toLowerCase().equals("get") ?
                        ReqType.JAVA_GET : ReqType.JAVA_POST_BODY;
            }

            @Override
            public String getUrl() {
                return AppConstants.apiBaseUrl + req.url;
            }

            @Override
            public void setUrl(String url) {
            }

            @Override
            public String getName() {
                return "";
            }

            @Override
            public int getQueneLev() {
                return 0;
            }
        });
        RequestExecutor.execute(mRequestOption, new IResponseCallback() {
            @Override
            public void onTaskDoing(ElongRequest elongRequest) {
                LogUtil.logDebugWithTag("lsy", "onTaskDoing");
            }

            @Override
            public void onTaskError(ElongRequest elongRequest, NetFrameworkError
                    netFrameworkError) {
                // The error and success handlers both remove the tag's callback before replying,
                // so each request answers at most once; the reply is the toString text of the
                // error or response.
                Object tag = elongRequest.getRequestOption().getTag();
                if (tag == null) {
                    return;
                }
                String uuid = tag.toString();
                String callback = callBackMap.get(uuid);
                if (callback != null) {
                    callBackMap.remove(uuid);
                    if (netFrameworkError != null) {
                        callbackJs(callback, netFrameworkError.toString());
                    }
                }
                LogUtil.logDebugWithTag("lsy9999", "onTaskError:" + netFrameworkError.toString());
            }

            @Override
            public void onTaskPost(ElongRequest elongRequest, IResponse<?> voIResponse) {
                Object tag = elongRequest.getRequestOption().getTag();
                if (tag == null) {
                    return;
                }
                String uuid = tag.toString();
                String callback = callBackMap.get(uuid);
                if (callback != null) {
                    callBackMap.remove(uuid);
                    if (voIResponse != null) {
                        callbackJs(callback, voIResponse.toString());
                    }
                }
                LogUtil.logDebugWithTag("lsy9999", "onTaskPost:" + voIResponse.toString());
            }

            @Override
            public void onTaskCancel(ElongRequest elongRequest) {
                LogUtil.logDebugWithTag("lsy", "onTaskCancel");
            }

            @Override
            public void onTaskReady(ElongRequest elongRequest) {
                LogUtil.logDebugWithTag("lsy", "onTaskReady");
            }

            @Override
            public void onTaskTimeoutMessage(ElongRequest elongRequest) {
                LogUtil.logDebugWithTag("lsy", "onTaskTimeoutMessage");
            }
        });
    }

    /**
     * Gson target for the request param. url_p0 and url_p1 are filled from url after parsing, not
     * from the JSON.
     */
    public static class NetReq {
        public String method;
        public String url;
        public String url_p0;
        public String url_p1;
    }

    /**
     * 选择日期，单选
     */
    @JavascriptInterface
    public void selectDate(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // selectDate and selectCity return the raw params to the opener as the result
                // extra and close the page; only WebViewActivity does so.
                if (context instanceof WebViewActivity) {
                    Intent intent = new Intent();
                    intent.putExtra("result", params);
                    ((WebViewActivity) context).setResult(Activity.RESULT_OK, intent);
                    ((WebViewActivity) context).finish();
                }
            }
        });
    }

    /**
     * 选择城市
     */
    @JavascriptInterface
    public void selectCity(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof WebViewActivity) {
                    Intent intent = new Intent();
                    intent.putExtra("result", params);
                    ((WebViewActivity) context).setResult(Activity.RESULT_OK, intent);
                    ((WebViewActivity) context).finish();
                }
            }
        });

    }

    /**
     * 获取MVT的值
     */
    @JavascriptInterface
    public void getABTest(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Looks up the experiment variable and wraps it as {"result":value}; defaultValue
                // is passed along to MVTTools.
                JSONObject json = JSONObject.parseObject(params);
                String expId = json.getString("expId");
                String varId = json.getString("varId");
                String defaultValue = json.getString("defaultValue");
                String resultValue = MVTTools.getMvtExpVarValue(expId, varId, defaultValue);
                JSONObject resultJson = new JSONObject();
                resultJson.put("result", resultValue);
                callbackJs(callback, resultJson.toJSONString());
            }
        });
    }

    /**
     * 获取国内反馈的图片
     *
     * @param callback
     * @param params
     */
    @JavascriptInterface
    public void getImage(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof WebViewActivity) {
                    try {
                        String base64Code = "";
                        // params is the key into the hotelFeedBackUrl preferences, which hold an
                        // image path. The image is returned as base64 text, then the key is
                        // removed with commit and the file deleted, so each image can be fetched
                        // once. Any exception replies with an empty string, and only
                        // WebViewActivity answers.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("hotelFeedBackUrl", Context.MODE_PRIVATE);
                        String path = sharedPreferences.getString(params, "");
                        base64Code = Utils.imageToBase64(path);
                        sharedPreferences.edit().remove(params).commit();
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                        callbackJs(callback, base64Code);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callbackJs(callback, "");
                    }
                }
            }
        });
    }

    /**
     * 开始加载
     */
    @JavascriptInterface
    public void startLoading(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The loading display is delegated to the plugin helper; callback and params are
                // ignored.
                getPluginUIHelper().startLoading(context);
            }
        });
    }

    /**
     * 停止结束
     */
    @JavascriptInterface
    public void stopLoading(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getPluginUIHelper().stopLoading(context);
            }
        });

    }

    /**
     * 显示Toast
     */
    @JavascriptInterface
    public void showToast(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Shows the title from {"title":...}. A null params, unparsable text or missing
                // title shows nothing, and nothing is sent back.
                if (context == null) {
                    return;
                }
                String title = null;
                //{"title":"亲您暂未登录！"}
                if (params != null) {
                    JSONObject json = null;
                    try {
                        json = (JSONObject) JSONObject.parse(params);
                        title = json.getString("title");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (title != null) {
                    getPluginUIHelper().showToast(context, title);
                }
            }
        });

    }

    @JavascriptInterface
    public void showAlert(final String callback, final String params) {
        // With only a title, the title text becomes the message and the title becomes 提示; for
        // {"title":"A"} the alert reads 提示 over A. When there is no message text at all, nothing
        // appears. The confirm listener does nothing.
        String title = null;
        String msg = null;
        //{"title":"亲您暂未登录！"}
        try {
            JSONObject json = (JSONObject) JSONObject.parse(params);
            title = json.getString("title");
            msg = json.getString("message");
            if (TextUtils.isEmpty(msg)) {
                msg = title;
                title = "提示";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        getPluginUIHelper().showSystemAlert(context, title, msg, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * @param callback 回调
     * @param params   页面参数
     */
    @JavascriptInterface
    public void openNewWebView(final String callback, final String params) {
        // Same as appPage.
        appPage(callback, params);
    }

    /**
     * 获取定位，默认直接返回内存中的值，noCache为1时重新发起定位
     */
    @JavascriptInterface
    public void getAppLocation(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Defaults are a cached location, no loading view and no permission prompt. Each
                // flag is switched only by the exact string "1"; for example {"noCache":"1"} asks
                // for a fresh fix.
                boolean showLoading = false;//是否显示等待框
                boolean locationAlert = false;//系统权限弹窗
                boolean cache = true;//是否读取缓存
                if (!StringUtils.isEmptyObject(params)) {
                    JSONObject json = JSON.parseObject(params);
                    String showType = json.getString("showType");
                    String noCache = json.getString("noCache");
                    String locationAlertTag = json.getString("locationAlert");
                    cache = (noCache != null && noCache.equals("1")) ? false : true;
                    showLoading = (showType != null && showType.equals("1")) ? true : false;
                    locationAlert = (locationAlertTag != null && locationAlertTag.equals("1")) ? true : false;
                }
                /**
                 * 如果不使用缓存的数据，则读取sdk的逻辑
                 */
                if (!cache) {
                    // A fresh fix first needs the permission. With locationAlert set and no
                    // permission, the request goes out and the showLoading flag is stored beside
                    // the callback for onPermissionsGranted; without locationAlert, a missing
                    // permission is an immediate error.
                    boolean hasLocationPermission = hasLocationPermission();
                    if (locationAlert && !hasLocationPermission) {//如果要开启系统弹窗
                        requestPermissions(callback, (Activity) context, "请求获取地址权限", RP_LOCATION_GETAPPLOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                        putParam(getPermissionKey(RP_LOCATION_GETAPPLOCATION), String.valueOf(showLoading));
                    } else {
                        if (!hasLocationPermission) {
                            callbackJsError(callback, "无权限");
                        } else {
                            requestLoactionData(showLoading, callback);
                        }
                    }
                } else {
                    AppLocation appLocation = null;
                    // The cached path answers from the held location, or with an error when no
                    // location exists yet.
                    if (BDLocationManager.getInstance().hasLocation()) {
                        appLocation = buildLocationData(BDLocationManager.getInstance().getLocation());
                    }
                    if (appLocation != null) {
                        String data = JSONObject.toJSONString(appLocation);
                        callbackJs(callback, data);
                    } else {
                        callbackJsError(callback, "暂未定位");
                    }
                }
            }
        });
    }

    private void requestLoactionData(boolean isShowLoading, final String callback) {
        // startLoading and stopLoading post to the handler, so showing and hiding the loading view
        // follow the main-thread order.
        if (isShowLoading) {
            startLoading(null, null);
        }
        BDLocationManager.getInstance().requestLocation(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A null location gives a plain-text failure string rather than the JSON error
                // shape.
                AppLocation appLocation = buildLocationData(bdLocation);
                if (isShowLoading) {
                    stopLoading(null, null);
                }
                if (appLocation != null) {
                    String data = JSONObject.toJSONString(appLocation);
                    callbackJs(callback, data);
                } else {
                    callbackJs(callback, "获取定位信息失败");
                }
            }
        });
    }

    /**
     * Copies the address parts and coordinates into the page's location record; a null input gives
     * a null result, which callers report as a failure.
     */
    private AppLocation buildLocationData(BDLocation bdLocation) {
        if (bdLocation == null) {
            return null;
        }
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setAddress(bdLocation.getAddrStr());
        locationInfo.setAreaName(bdLocation.getDistrict());
        locationInfo.setCityName(bdLocation.getCity());
        locationInfo.setCountryName(bdLocation.getCountry());
        locationInfo.setProvinceName(bdLocation.getProvince());
        LatlongInfo latlongInfo = new LatlongInfo();
        latlongInfo.setLatitude(bdLocation.getLatitude());
        latlongInfo.setLongitude(bdLocation.getLongitude());
        AppLocation appLocation = new AppLocation();
        appLocation.setLatlongInfo(latlongInfo);
        appLocation.setLocationInfo(locationInfo);
        return appLocation;
    }

    /**
     * 测试JS
     *
     * @param callback
     * @param params
     */
    @JavascriptInterface
    public void test(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Replies with test, letting a page check the bridge round trip.
                callbackJs(callback, "test");
            }
        });
    }

    /**
     * 切换账号
     *
     * @param callback
     * @param params
     */
    @JavascriptInterface
    public void switchUser(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Echoes the given sessionToken back as {"sessionToken":...}; the shown code
                // changes no account state.
                String sessionToken = JSONObject.parseObject(params).getString("sessionToken");
                JSONObject json = new JSONObject();
                json.put("sessionToken", sessionToken);
                callbackJs(callback, json.toJSONString());
            }
        });


    }

    /**
     * 选择出发日期
     *
     * @param callback
     * @param params
     */
    @JavascriptInterface
    public void flightSelectStartDate(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Puts the raw params in the bundle along with a parsed copy for the flight
                // calendar, with selectedDay defaulting to startDate. The static
                // WebViewActivity.needResetPreUrl flag is set after the route opens; empty params
                // open nothing.
                if (!StringUtils.isEmptyObject(params)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("flightSelectStartDate", params);
                    // 机票日历读 FlightDatepickerParam：页面给的出发日期即选中的那天
                    FlightDatePickerParam datePickerParam = JSON.parseObject(params, FlightDatePickerParam.class);
                    if (datePickerParam.selectedDay == null) {
                        datePickerParam.selectedDay = datePickerParam.startDate;
                    }
                    bundle.putSerializable(FlightDatePickerParam.TAG, datePickerParam);
                    RouteCenter.openRouteWithBundle(context, RouteConfig.FlightListSelectDate.getRoutePath(), bundle);
                    WebViewActivity.needResetPreUrl = true;
                }

            }
        });
    }

    /**
     * 选择返回日期
     *
     * @param callback
     * @param params
     */
    @JavascriptInterface
    public void flightSelectBackDate(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only the raw params are passed here, under the back-date key.
                if (!StringUtils.isEmptyObject(params)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("flightSelectBackDate", params);
                    RouteCenter.openRouteWithBundle(context, RouteConfig.FlightListSelectDate.getRoutePath(), bundle);
                    WebViewActivity.needResetPreUrl = true;
                }

            }
        });
    }

    /**
     * 选择地址
     *
     * @param callback
     */
    @JavascriptInterface
    public void selectAddress(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Opens the general info page in selection mode (PageType 2, SelectPage true);
                    // the chosen address comes back through REQUESTCODE_SELECTADDRESS. If the page
                    // cannot be resolved, the callback is never answered.
                    Intent intent = Mantis.createIntent(context, RouteConfig.MyElongGeneralInfoActivity.getPackageName(),
                            RouteConfig.MyElongGeneralInfoActivity.getAction());
                    intent.putExtra("PageType", 2);
                    intent.putExtra("SelectPage", true);
                    startActivityForResult(intent, REQUESTCODE_SELECTADDRESS, callback);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 绑定微信
     *
     * @param callback
     */
    @JavascriptInterface
    public void bindingWeixin(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Opens the flavor's WX entry activity in setting mode; a RESULT_OK return
                    // leads handleResult to the server binding call. Launch failures are only
                    // printed.
                    Intent intent = new Intent(context, AppFlavorUtils.getWxEntryActivityClass());
                    intent.putExtra("isSetting", true);
                    startActivityForResult(intent, REQUESTCODE_BINDINGWEIXIN, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Registered by shareWx for the wxShare_hybrid_needCallback action; it turns the broadcast
     * into {"error":...,"data":...} for the pending share callback.
     */
    public class WxShareNeedCallbackBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // error defaults to 0 when the broadcast omits it.
            int error = intent.getIntExtra("error", 0);
            String data = intent.getStringExtra("data");
            String msg = intent.getStringExtra("msg");
            JSONObject json = new JSONObject();
            json.put("error", error);
            json.put("data", data);
            String result = json.toJSONString();
            WebViewJsInteraction.this.callbackJs(WebViewJsInteraction.this.wxShareCallback, result);
            // One share gives one result: unregistered here, so a later share from another page
            // does not reach this page's callback.
            WebViewJsInteraction.this.context.unregisterReceiver(this);
            // Clearing the field keeps shareWx from unregistering this receiver a second time.
            wxShareNeedCallbackBroadCastReceiver = null;
        }
    }

    /**
     * Kind of destination recorded before login by the navigation helpers: MyElongNative for
     * goToAndroidNativePage, RNMyElongFavorite for gotoAndroidRNPage and TrunkPage for
     * gotoTrunkPage.
     */
    public enum GoToType {
        MyElongNative,
        RNMyElongFavorite,
        TrunkPage,//需要登陆的首页
        WebViewURLSessionPage
    }
}
