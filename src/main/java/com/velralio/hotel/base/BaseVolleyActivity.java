/*
 * A base activity that sends network requests through RequestExecutor with itself as the callback
 * and keeps each started request in a list tied to the activity lifecycle. Each request's flag
 * decides the UI feedback: when it is set, onTaskReady binds and shows the loading dialog and
 * onTaskPost dismisses it. Timeouts and errors may replace the page with the hotel_neterror_view,
 * and every response, timeout and error is recorded as a "hotel_event_network" analytics event
 * keyed by the API name. onPause cancels some requests and parks them, onResume restarts them, and
 * onDestroy cancels everything still tracked. Subclasses can turn on a screenshot observer and a
 * share/feedback handler.
 */
package com.velralio.hotel.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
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
import com.velralio.hotel.HotelAPI;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.activity.HotelBookPopActivity;
import com.velralio.hotel.dialogutil.HttpLoadingDialog;
import com.velralio.hotel.dialogutil.HttpTimeoutDialog;
import com.velralio.hotel.dialogutil.HttpVerifyCodeDialog;
import com.velralio.hotel.dialogutil.IHttpErrorConfirmListener;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.NetErrorEnum;
import com.velralio.hotel.entity.NetErrorHandler;
import com.velralio.hotel.entity.Share.HotelResponseShareInfo;
import com.velralio.hotel.ui.ScreenshotObserver;
import com.velralio.hotel.ui.ScreenshotPopupWindow;
import com.velralio.hotel.utils.FileIOUtils;
import com.velralio.hotel.utils.HotelAnalyticsEventTools;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.tchotel.utils.UserPropertyCtripPromotion;
import com.velralio.utils.permissions.ElongPermissions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * BaseVolleyActivity
 * <p/>
 * 作用：提供弹出对话框功能，子类只需要调用相关方法即可弹出或消失对应的对话框。
 * 统一在此管理网络请求，当Activity销毁后会自动取消对应注册的请求。
 */
public abstract class BaseVolleyActivity<T extends IResponse<?>> extends PluginBaseActivity
        implements IResponseCallback, IHttpErrorConfirmListener,
        NetErrorHandler.OnNetErrorListener,
        ScreenshotObserver.OnScreenshotCallback,
        ScreenshotPopupWindow.OnScreenshotActionListener {
    /**
     * Every public and overridden method below first offers its call to PatchProxy with this field
     * and a fixed method number; when the result reports isSupported, the method returns that
     * result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Requests started by sendRequestOnce or restarted by onResume; onPause and onApiCleared scan
     * this list to cancel them.
     */
    protected List<ElongRequest> pendingRequests = new ArrayList<ElongRequest>();
    /**
     * Requests that onPause cancelled and moved out of pendingRequests; onResume resumes them and
     * moves them back.
     */
    private List<ElongRequest> deferredRequests = new ArrayList<ElongRequest>();
    /**
     * The three dialogs are created together in initDialogs and share whichever request
     * bindRequestToDialogs last set on them.
     */
    private HttpLoadingDialog loadingDialog;
    private HttpTimeoutDialog timeoutDialog;
    private HttpVerifyCodeDialog verifyCodeDialog;
    /**
     * Created with the activity, so it runs on the looper of the thread that constructs it; the
     * screenshot observer posts through it.
     */
    private Handler uiHandler = new Handler();
    private ScreenshotObserver screenshotObserver;
    private HotelBookPopActivity.ScreenshotActionHandler screenshotActionHandler;
    /**
     * True between onResume and onPause.
     */
    private boolean resumed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21375, new Class[]{Bundle.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Must run before any request is sent, because bindRequestToDialogs and showLoading use
        // the dialogs without null checks.
        initDialogs();
        // isScreenshotEnabled returns false here unless a subclass overrides it, so by default
        // neither the observer nor the share handler exists.
        if (isScreenshotEnabled()) {
            this.screenshotObserver = new ScreenshotObserver(uiHandler, this, this, this);
            this.screenshotActionHandler = new HotelBookPopActivity.ScreenshotActionHandler(this);
        }
        disableAutofill();
    }

    private void disableAutofill() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21376, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The promotion singleton's getInstance is called only when the environment check on this
        // context passes; nothing else happens in this method.
        if (HotelEnvironmentUtils.isTongchengEnv(this)) {
            UserPropertyCtripPromotion.getInstance();
        }
    }

    /**
     * 初始化对话框
     */
    private void initDialogs() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21377, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        loadingDialog = new HttpLoadingDialog(this, R.style.ih_MyLoadingDialogStyle);
        timeoutDialog = new HttpTimeoutDialog(this);
        verifyCodeDialog = new HttpVerifyCodeDialog(this);

    }

    /**
     * 绑定对话框回调到请求上
     *
     * @param elongRequest
     */
    public void bindRequestToDialogs(ElongRequest elongRequest) {
        if (PatchProxy.proxy(new Object[]{elongRequest}, this, changeQuickRedirect, false, 21378, new Class[]{ElongRequest.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The request is stored on each dialog, so a later retry or confirm from one of them acts
        // on this request and not on an earlier one.
        loadingDialog.setRequest(elongRequest);
        timeoutDialog.setRequest(elongRequest);
        verifyCodeDialog.setRequest(elongRequest);
        // Timeout-dialog confirmations come back to onConfirm, which is empty unless a subclass
        // overrides it.
        timeoutDialog.setConfirmListener(this);
    }

    /**
     * 显示加载对话框（header默认）
     */
    public void showLoading(ElongRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 21379, new Class[]{ElongRequest.class},
                Void.TYPE).isSupported) {
            return;
        }
        // An already visible loading dialog is left as it is, so repeated onTaskReady calls do not
        // close and reopen it.
        if (loadingDialog.isShowing()) {
            return;
        }
        // Closing the other dialogs first keeps at most one of the three on screen.
        dismissDialogs();
        if (canShowDialog()) {
            loadingDialog.show();
        }
    }

    /**
     * 显示验证码
     */
    public void showVerifyCode(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 21381, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Same single-dialog rule as showLoading: a visible verify-code dialog is left alone, and
        // any other dialog is closed before it opens.
        if (verifyCodeDialog.isShowing()) {
            return;
        }
        dismissDialogs();
        if (canShowDialog()) {
            // An exception from setting the URL or showing the dialog is dropped, so the caller
            // gets no error and no dialog appears.
            try {
                verifyCodeDialog.setVerifyCodeUrl(path);
                verifyCodeDialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 隐藏所有对话框
     */
    public void dismissDialogs() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21382, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The null checks let this run from onDestroy even if initDialogs never ran.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (timeoutDialog != null && timeoutDialog.isShowing()) {
            timeoutDialog.dismiss();
        }
        if (verifyCodeDialog != null && verifyCodeDialog.isShowing()) {
            verifyCodeDialog.dismiss();
        }
    }

    /**
     * 请求超时后重试时显示加载对话框
     */
    @Override
    public void onRetry(ElongRequest elongRequest) {
        if (PatchProxy.proxy(new Object[]{elongRequest}, this, changeQuickRedirect, false, 21383, new Class[]{ElongRequest.class},
                Void.TYPE).isSupported) {
            return;
        }
        showLoading(elongRequest);
    }

    /**
     * 对外发送单次单个请求的方法，默认不启用该标志
     *
     * @param jsonLoad   - json数据
     * @param httpSender - 发送者
     * @param tClass     - 响应实例类型
     * @return
     */
    public ElongRequest sendRequest(RequestOption jsonLoad, IHusky httpSender, Class<? extends IResponse<?>> tClass) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonLoad, httpSender, tClass}, this, changeQuickRedirect, false, 21385,
                new Class[]{RequestOption.class, IHusky.class, Class.class}, ElongRequest.class);
        if (proxyResult.isSupported) {
            return (ElongRequest) proxyResult.result;
        }
        // Same as sendRequestOnce with the flag false, so onTaskReady shows no loading dialog for
        // these requests.
        return sendRequestOnce(jsonLoad, httpSender, tClass, false);
    }

    /**
     * 对外发送单次单个请求的方法，附带搜索ID、入口ID和活动ID
     *
     * @param requestOption       - json数据
     * @param httpSender          - 发送者
     * @param tClass              - 响应实例类型
     * @param cacheEnabled        - 请求标志
     * @param searchTraceID       - 搜索ID
     * @param searchEntranceIdKey - 入口ID
     * @param searchActivityIdKey - 活动ID
     * @param classifyName        - 调用类
     * @return
     */
    public ElongRequest sendRequestWithTrace(RequestOption requestOption, IHusky httpSender, Class<? extends IResponse<?>> tClass, boolean cacheEnabled, String searchTraceID, String searchEntranceIdKey, String searchActivityIdKey, String classifyName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestOption, httpSender, tClass, new Byte(cacheEnabled?(byte)1:(byte)0), searchTraceID, searchEntranceIdKey, searchActivityIdKey, classifyName}, this, changeQuickRedirect, false, 21386,
                new Class[]{RequestOption.class, IHusky.class, Class.class, boolean.class, String.class, String.class, String.class, String.class}, ElongRequest.class);
        if (proxyResult.isSupported) {
            return (ElongRequest) proxyResult.result;
        }

        // A missing JSON parameter is replaced by a new object, which is written back on the
        // option before sending, so the option always carries the trace fields afterwards.
        JSONObject jsonObject = requestOption.getJsonParam();
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Read before any change, so a trace id the caller already put in the JSON takes priority
        // over the searchTraceID argument.
        String searchUUID = jsonObject.getString(AppConstants.searchTraceIdKey);

        //调试模式下提示并记录搜索相关ID
        if (IConfig.isEnabled() && HotelConstants.isRedPacketEnabled) {
            if (StringUtils.isEmpty(searchEntranceIdKey)) {
                DialogUtils.showSimpleDialog(this, "提示：有ID为空的了", "调用类" + classifyName + "\n接口" + httpSender.getName() + "\n" + (StringUtils.isEmpty(searchEntranceIdKey) ? "入口Id 有空，直接生成" + HotelSearchTraceIDConnected.getIdWithOtherLianJie.getStrEntraceId() : ""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                // With the storage write permission, one line with the caller, API name and the
                // three ids is appended to a text file at the external storage root; without the
                // permission only the dialog appears.
                if (ElongPermissions.hasPermissions((Context) this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                    String sdStatus = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
                    FileIOUtils.writeFile(sdStatus + "app_chuan_id.txt", "哪个类调用" + classifyName + ";接口==" + httpSender.getName() + ";traceId==" + searchUUID + ";fromId==" + searchEntranceIdKey + ";huoDongId==" + searchActivityIdKey + "|||||||", true);
                }
            } else {
                DialogUtils.showToast(getBaseContext(), "入口id==" + searchEntranceIdKey, true);
            }
        }

        //若没传搜索ID或者本次搜索ID为‘’，默认生成
        if (StringUtils.isEmpty(searchUUID)) {
            String uuidInfo = StringUtils.isEmpty(searchTraceID) ? UUID.randomUUID().toString() : searchTraceID;
            jsonObject.put(AppConstants.searchTraceIdKey, uuidInfo);
        }

        // Unlike the trace id, the entrance and activity ids are always overwritten, with the
        // argument when it is non-empty and otherwise with the global default from
        // HotelSearchTraceIDConnected.
        if (!StringUtils.isEmpty(searchEntranceIdKey)) {
            jsonObject.put(AppConstants.searchEntranceIdKey, searchEntranceIdKey);
        } else {
            jsonObject.put(AppConstants.searchEntranceIdKey, HotelSearchTraceIDConnected.getIdWithOtherLianJie.getStrEntraceId());
        }

        if (!StringUtils.isEmpty(searchActivityIdKey)) {
            jsonObject.put(AppConstants.searchActivityIdKey, searchActivityIdKey);
        } else {
            jsonObject.put(AppConstants.searchActivityIdKey, HotelSearchTraceIDConnected.getIdWithOtherLianJie.getStrActivityId());
        }

        //添加进入json
        requestOption.setJsonParam(jsonObject);
        return sendRequestOnce(requestOption, httpSender, tClass, cacheEnabled);
    }

    /**
     * 对外发送单次单个请求的方法
     *
     * @param requestOption - json数据
     * @param httpSender    - 发送者
     * @param tClass        - 响应实例类型
     * @param cacheEnabled  - 请求标志
     * @return
     */
    public ElongRequest sendRequestOnce(RequestOption requestOption, IHusky httpSender, Class<? extends IResponse<?>> tClass, boolean cacheEnabled) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestOption, httpSender, tClass, new Byte(cacheEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 21387, new Class[]{RequestOption.class, IHusky.class, Class.class, boolean.class}, ElongRequest.class);
        if (proxyResult.isSupported) {
            return (ElongRequest) proxyResult.result;
        }
        // A null response type falls back to BaseResponse, so the executor always has a bean class
        // to parse into.
        if (tClass != null) {
            requestOption.setBeanClass(tClass);
        } else {
            requestOption.setBeanClass(BaseResponse.class);
        }
        requestOption.setHusky(httpSender);
        ElongRequest request = null;
        try {
            // The activity is passed as the callback, so onTaskReady, onTaskPost, onTaskError and
            // the rest of the callbacks below are called for this request.
            request = RequestExecutor.execute(requestOption, this);
            // This flag is the one that onTaskReady, onTaskPost, onTaskTimeoutMessage and
            // onTaskError check to decide whether to show dialogs.
            request.setCacheEnabled(cacheEnabled);
            // Only requests that executed without an exception are tracked; on failure this method
            // returns null, so callers must handle a null request.
            pendingRequests.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    @Override
    public void onTaskReady(ElongRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 21388, new Class[]{ElongRequest.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // The dialogs are bound to the request just before they are shown, so the timeout and
        // verify-code dialogs act on the request that is starting.
        if (request.isCacheEnabled()) {
            bindRequestToDialogs(request);
            showLoading(request);
        }
        // A new request always hides the error view left over from an earlier failure.
        hideNetError();
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        if (PatchProxy.proxy(new Object[]{request, response}, this, changeQuickRedirect, false, 21389, new Class[]{ElongRequest.class, IResponse.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (request.isCacheEnabled()) {
            dismissDialogs();
        }
        // Debug logging of the API, the built request and the whole response as JSON happens only
        // when the config switch is on.
        if (IConfig.isEnabled()) {
            Log.e("elong network", request.getRequestOption().getHusky().toString());
            Log.e("elong network", request.getRequestOption().build());
            Log.e("elong network", JSON.toJSONString(response));
        }
        // Runs for every response whatever its flag, after the loading dialog has been closed.
        recordResponseEvent(request, response);
    }

    /**
     * 记录每一个网络请求事件
     *
     * @param request
     * @param response
     */
    public void recordResponseEvent(ElongRequest request, IResponse<?> response) {
        if (PatchProxy.proxy(new Object[]{request, response}, this, changeQuickRedirect, false, 21390,
                new Class[]{ElongRequest.class, IResponse.class},
                Void.TYPE).isSupported) {
            return;
        }

        if (response == null) {
            return;
        }
        JSONObject item;
        try {
            // The response is read as a StringResponse and its content parsed as JSON; a parse
            // error is logged and no event is recorded.
            item = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
        } catch (JSONException e) {
            LogWriter.logException("PluginBaseActivity", "", e);
            return;
        }
        if (item == null) {
            return;
        }
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etjsonObject = new JSONObject();
        // getBooleanValue gives false for a missing "IsError", so a body without the field is
        // recorded as code 0.
        boolean IsError = item.getBooleanValue("IsError");
        if (!IsError) {
            etjsonObject.put("code", 0);
        } else {
            String ErrorCode = item.getString("ErrorCode");
            String ErrorMessage = item.getString("ErrorMessage");
            // The "turtle_1000" error code opens the verify-code dialog at the returned
            // "checkUrl". The event is still recorded with that code and message.
            if ("turtle_1000".equals(ErrorCode)) {
                String path = item.getString("checkUrl");
                showVerifyCode(path);
            }
            etjsonObject.put("code", ErrorCode);
            etjsonObject.put("msg", ErrorMessage);
        }
        // apptype is 2 in the global hotel environment and 1 otherwise. The timeout field is
        // always the constant 60000, not a measured value.
        etjsonObject.put("apptype", HotelUtils.isGlobalHotelEnv(this) ? 2 : 1);
        etjsonObject.put("method", getHttpMethod(request));
        etjsonObject.put("timeout", 60000);
        infoEvent.put("etinf", etjsonObject);
        String id = request.getRequestOption().getHusky().getName();
        // The event id is the API name from the request's husky, so events can be grouped per
        // endpoint.
        HotelAnalyticsEventTools.recordEvent("hotel_event_network", id, infoEvent);

    }


    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 21391, new Class[]{ElongRequest.class},
                Void.TYPE).isSupported) {
            return;
        }
        // With the flag set, a timeout always shows the error view; without it, the view appears
        // only for pages that shouldShowNetError accepts.
        if (request.isCacheEnabled()) {
            showNetError();
        } else {
            if (shouldShowNetError(request)) {
                showNetError();
            }
        }
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etjsonObject = new JSONObject();
        etjsonObject.put("apptype", HotelUtils.isGlobalHotelEnv(this) ? 2 : 1);
        etjsonObject.put("method", getHttpMethod(request));
        // Timeouts and errors are both recorded with code -1 and an empty message, so the two
        // cannot be told apart from the event.
        etjsonObject.put("code", -1);
        etjsonObject.put("msg", "");
        etjsonObject.put("timeout", 60000);
        infoEvent.put("etinf", etjsonObject);
        String id = request.getRequestOption().getHusky().getName();
        HotelAnalyticsEventTools.recordEvent("hotel_event_network", id, infoEvent);

    }

    private boolean shouldShowNetError(ElongRequest request) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 21392, new Class[]{ElongRequest.class},
                Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        if (NetErrorEnum.values().length > 0) {
            for (NetErrorEnum netEnum : NetErrorEnum.values()) {
                // The match uses the simple name of this activity's direct superclass, not of its
                // own class. For example, if a subclass's parent has the same simple name as an
                // entry's clz, the result is true.
                if (netEnum.clz.getSimpleName().equals(getClass().getSuperclass().getSimpleName())) {
                    result = true;
                }
            }
        }
        // A subclass that returns true from isNetErrorRequest forces the error view for that
        // request whatever the enum match found.
        return isNetErrorRequest(request) ? true : result;
    }

    public void hideNetError() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21393, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Pages whose layout lacks hotel_neterror_view are skipped without error.
        View root = findViewById(R.id.hotel_neterror_view);
        if (root != null) {
            root.setVisibility(View.GONE);
        }
    }

    /**
     * 显示异常
     */
    public void showNetError() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21394, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        dismissDialogs();
        NetErrorEnum enume = null;
        // With no break, the last matching entry wins. With no match, the config keeps its default
        // values.
        for (NetErrorEnum netEnum : NetErrorEnum.values()) {
            if (netEnum.clz.getSimpleName().equals(getClass().getSuperclass().getSimpleName())) {
                enume = netEnum;
            }
        }
        NetErrorHandler.NetErrorConfig config = new NetErrorHandler.NetErrorConfig();
        View root = findViewById(R.id.hotel_neterror_view);
        // The error view is built only when the layout contains it, but dialogs are closed in
        // every case.
        if (root != null) {
            if (enume != null) {
                config.actionText = enume.actionS;
                config.msgText = enume.msgS;
                config.imageShow = enume.imageShow;
                config.msgShow = enume.msgShow;
                config.actionShow = enume.actionShow;
            }
            NetErrorHandler nError = new NetErrorHandler(this, root);
            nError.setNetErrorListener(this);
            nError.setConfig(config);
            // The handler reports back to this activity through the OnNetErrorListener methods
            // below, whose defaults show the message, image and action.
            nError.build();
        }
    }

    /**
     * 请求出错时显示网络异常并记录事件
     */
    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error) {
        if (PatchProxy.proxy(new Object[]{request, error}, this, changeQuickRedirect, false, 21395, new Class[]{ElongRequest.class, NetFrameworkError.class}, Void.TYPE).isSupported) {
            return;
        }
        if (request.isCacheEnabled()) {
            // On a destroyed or finishing activity the method returns before recording the
            // analytics event, so those errors are not counted.
            if (destroyed || isFinishing()) {
                return;
            }
            // With the flag set, the loading dialog is always closed, either by showNetError or
            // directly; without it, the dialog state is left as it is.
            if (shouldShowNetError(request)) {
                showNetError();
            } else {
                dismissDialogs();
            }
        } else {
            if (destroyed || isFinishing()) {
                return;
            }
            if (shouldShowNetError(request)) {
                showNetError();
            }
        }
        InfoEvent infoEvent = new InfoEvent();
        JSONObject etjsonObject = new JSONObject();
        etjsonObject.put("apptype", HotelUtils.isGlobalHotelEnv(this) ? 2 : 1);
        etjsonObject.put("method", getHttpMethod(request));
        etjsonObject.put("code", -1);
        etjsonObject.put("msg", "");
        etjsonObject.put("timeout", 60000);
        infoEvent.put("etinf", etjsonObject);
        String id = request.getRequestOption().getHusky().getName();
        HotelAnalyticsEventTools.recordEvent("hotel_event_network", id, infoEvent);
    }

    /**
     * Default false: only the superclass match in shouldShowNetError decides whether the error
     * view appears for a request without the flag.
     */
    public boolean isNetErrorRequest(ElongRequest request) {
        return false;//extend by subclass;
    }

    @Override
    public boolean isMsgShow() {
        return true;//extend by subclass;
    }

    @Override
    public String getMsgText() {
        return null;//extend by subclass;
    }

    @Override
    public String getActionText() {
        return null;//extend by subclass;
    }

    @Override
    public boolean isImageShow() {
        return true;//extend by subclass;
    }

    @Override
    public boolean isActionShow() {
        return true;//extend by subclass;
    }

    @Override
    public void onActionClick() {
        //extend by subclass;
    }

    @Override
    public void onConfirm(ElongRequest elongRequest) {
    //exnend by subclass

    }

    @Override
    public void initViews() {
        // Layout setup goes through initContentView, which subclasses override to set their own
        // content.
        initContentView();
    }

    /** 子页面在此设置布局 */
    public void initContentView() {
    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21396, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Deferred requests are resumed and moved back into pendingRequests, then the list is
        // cleared so each is restarted only once.
        resumed = true;
        for (ElongRequest request : deferredRequests) {
            if (request != null) {
                request.resume();
                pendingRequests.add(request);
            }
        }
        deferredRequests.clear();

        if (isScreenshotEnabled()) {
            // The observer is made here when onCreate did not make one, for example if
            // isScreenshotEnabled was false at creation. It is registered on every resume and
            // unregistered in onPause.
            if (screenshotObserver == null) {
                screenshotObserver = new ScreenshotObserver(uiHandler, this, this, this);
            }
            screenshotObserver.register();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21397, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        resumed = false;

        // The explicit iterator allows removing entries during the loop without a
        // ConcurrentModificationException.
        Iterator<ElongRequest> iterator = pendingRequests.iterator();
        while (iterator.hasNext()) {
            ElongRequest request = iterator.next();
            // Requests whose option has queue level 0 are never paused; a request with no option
            // is treated as pausable.
            if (request != null && (request.getRequestOption() == null || request.getRequestOption().getQueneLev() != 0)) {
                // Only requests reporting isDone and not isFinished are cancelled and moved to
                // deferredRequests for onResume; all others stay in pendingRequests.
                if (request.isDone() && !request.isFinished()) {
                    request.cancel();
                    iterator.remove();
                    deferredRequests.add(request);
                }
            }
        }

        if (isScreenshotEnabled() && screenshotObserver != null) {
            screenshotObserver.unregister();
        }

        super.onPause();
    }

    @Override
    public void onApiCleared(HotelAPI husky) {
        if (PatchProxy.proxy(new Object[]{husky}, this, changeQuickRedirect, false, 21398, new Class[]{HotelAPI.class},
                Void.TYPE).isSupported) {
            return;
        }
        // A null API means clear everything: both lists are cancelled except queue-level-0
        // requests. Neither list is emptied here.
        if (husky == null) {
            for (ElongRequest request : pendingRequests) {
                if (request == null || (request.getRequestOption() != null && request.getRequestOption().getQueneLev() == 0)) {
                    continue;
                }
                // Pending requests are cancelled whether queued or in flight. Deferred ones were
                // already cancelled in onPause and are cancelled again.
                request.cancel();
            }

            for (ElongRequest request : deferredRequests) {
                if (request == null || (request.getRequestOption() != null && request.getRequestOption().getQueneLev() == 0)) {
                    continue;
                }
                request.cancel();
            }

        } else {
            // For a given API, pending requests are cancelled only if isDone is true and their
            // husky is the same object; deferred ones need only the husky match.
            for (ElongRequest request : pendingRequests) {
                if (request == null || (request.getRequestOption() != null && request.getRequestOption().getQueneLev() == 0)) {
                    continue;
                }
                if (request.isDone() && request.getRequestOption().getHusky() == husky) {
                    request.cancel();
                }
            }

            for (ElongRequest request : deferredRequests) {
                if (request == null || (request.getRequestOption() != null && request.getRequestOption().getQueneLev() == 0)) {
                    continue;
                }
                if (request.getRequestOption().getHusky() == husky) {
                    request.cancel();
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21399, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Requests are cancelled first, then dialogs closed and the loading animation stopped, so
        // no callback reopens a dialog on a dying activity.
        onApiCleared(null); // 取消全部请求
        dismissDialogs(); // 隐藏Dialog
        if (loadingDialog != null) {
            loadingDialog.stopAnimation(); // 停止启动Dialog动画
        }

        if (isScreenshotEnabled()) {
            if (screenshotObserver != null) {
                screenshotObserver.unregister();
                screenshotObserver.dismissPopup();
            }
            // The share handler is closed if showing and both references are dropped, so a later
            // onFeedback does nothing.
            if (screenshotActionHandler != null && screenshotActionHandler.isShowing()) {
                screenshotActionHandler.dismiss();
            }
            screenshotActionHandler = null;
            screenshotObserver = null;
        }

        super.onDestroy();
    }

    @Override
    public void onScreenshotFinished() {
    //extend by subclass
    }

    /**
     * 是否启用截屏功能
     *
     * @return
     */
    public boolean isScreenshotEnabled() {
        // Default false. Subclasses return true to get the observer in onCreate/onResume and its
        // cleanup in onPause/onDestroy.
        return false;
    }

    @Override
    public void onScreenshotTaken(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 21400, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        Log.e("ScreenShotPopupWindow", "onScreenShot      " + path);
    }

    /**
     * 在分享界面消失前不弹窗
     *
     * @return
     */
    @Override
    public boolean isBlocked() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21401, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // While the share handler is showing, the observer is told to hold back its popup.
        if (screenshotActionHandler != null && screenshotActionHandler.isShowing()) {
            return true;
        }
        return false;
    }

    @Override
    public void onShareLink(String link) {
        if (PatchProxy.proxy(new Object[]{link}, this, changeQuickRedirect, false, 21402, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // getHotelDetails returns null unless a subclass overrides it, so sharing does nothing on
        // pages without details.
        HotelDetailsResponse detail = getHotelDetails();
        if (detail != null) {

            // The handler is created on demand, so sharing works even when onCreate did not create
            // it.
            if (screenshotActionHandler == null) {
                screenshotActionHandler = new HotelBookPopActivity.ScreenshotActionHandler(this);
            }
            screenshotActionHandler.setHotelDetails(detail);

            HotelResponseShareInfo responseShareInfo = getShareInfo();
            if (responseShareInfo != null) {
                screenshotActionHandler.setShareInfo(responseShareInfo);
            }

            screenshotActionHandler.shareLink(link);
        }
    }

    @Override
    public void onFeedback(String money) {
        if (PatchProxy.proxy(new Object[]{money}, this, changeQuickRedirect, false, 21403, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Feedback needs an existing handler, made either in onCreate or by an earlier share;
        // otherwise the call is dropped.
        if (screenshotActionHandler != null) {
            screenshotActionHandler.feedback(money);
        }
    }

    @Override
    public void onShareScreen(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 21404, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        HotelDetailsResponse detail = getHotelDetails();
        if (detail != null) {

            if (screenshotActionHandler == null) {
                screenshotActionHandler = new HotelBookPopActivity.ScreenshotActionHandler(this);
            }

            HotelResponseShareInfo responseShareInfo = getShareInfo();
            if (responseShareInfo != null) {
                screenshotActionHandler.setShareInfo(responseShareInfo);
            }

            screenshotActionHandler.setHotelDetails(detail);

            screenshotActionHandler.shareScreen(path);//代码逻辑上，保证该方法必须后被调用，依赖于上面几个方法为被调用。
        }
    }

    public HotelDetailsResponse getHotelDetails() {
        return null;//extend by subclass;
    }

    public HotelResponseShareInfo getShareInfo() {
        return null;//extend by subclass;
    }

    @Override
    public void onTaskCancel(ElongRequest request) {
    //extend by subclass
    }

    @Override
    public void onTaskDoing(ElongRequest request) {
    //extend by subclass
    }

    /**
     * Maps the request's ReqType to a lower-case verb: both POST kinds give "post", and any other
     * type or a failure getting the type leaves the default "get".
     */
    private String getHttpMethod(ElongRequest elongRequest) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{elongRequest}, this, changeQuickRedirect, false, 21405, new Class[]{ElongRequest.class},
                String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String reqType = "get";
        try {
            ReqType type = elongRequest.getRequestOption().getHusky().getType();
            // A null type makes the switch throw; the catch below then keeps "get".
            switch (type) {
                case JAVA_GET:
                    reqType = "get";
                    break;
                case JAVA_POST_URL:
                    reqType = "post";
                    break;
                case JAVA_POST_BODY:
                    reqType = "post";
                    break;
                case JAVA_DELETE:
                    reqType = "delete";
                    break;
                case JAVA_PUT:
                    reqType = "put";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reqType;
    }

}
