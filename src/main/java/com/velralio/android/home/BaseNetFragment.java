/*
 * Base fragment that sends HTTP requests through RequestExecutor and reacts to their callbacks
 * with three lazily built dialogs: loading, timeout and verify-code. requestHttp completes the
 * RequestOption, executes it with this fragment as callback and tracks the request in runningList.
 * onTaskReady, onTaskPost and onTaskError show or dismiss the loading dialog only for requests
 * whose cache flag is on. Replies are parsed as JSON; an IsError reply with ErrorCode turtle_1000
 * opens the verify-code dialog. handleIsError and handleServerIsError send other server errors to
 * a session-timeout login or a message dialog, and onDestroy cancels tracked requests with a
 * nonzero queue level.
 */
package com.velralio.android.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.home.dialogutils.DialogUtils;
import com.velralio.android.home.dialogutils.HttpVerifyCodeDialog;
import com.velralio.android.tracelessdot.newagent.FragmentAgent;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.lib.ui.view.dialog.HttpLoadingDialog;
import com.velralio.lib.ui.view.dialog.HttpTimeoutDialog;
import com.velralio.lib.ui.view.dialog.IHttpErrorConfirmListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNetFragment<T extends IResponse<?>> extends
        BaseTransferFragment implements IResponseCallback,
        IHttpErrorConfirmListener {
    /**
     * Hot-patch hook read by every PatchProxy.proxy call in this class; a supported result means
     * the patched code ran and the method returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The three dialogs are built together by checkDialog, and all three are rebuilt whenever any
     * one of them is null.
     */
    private HttpLoadingDialog loadingDialog;
    private HttpTimeoutDialog timeoutDialog;
    private HttpVerifyCodeDialog verifyCodeDialog;

    /**
     * Each request that requestHttp starts without an exception is appended here; onDestroy walks
     * the list to cancel queued requests, and this class never removes entries.
     */
    private List<ElongRequest> runningList = new ArrayList<>();

    /**
     * Walked by onDestroy with the same queue-level rule as runningList; nothing in this class
     * adds to it.
     */
    private List<ElongRequest> waitingList = new ArrayList<>();

    /**
     * Subclasses return the layout id that onCreateView inflates the first time it runs for an
     * instance.
     */
    @LayoutRes
    /**
     *  解析LayoutRes
     */
    public abstract int attachLayoutRes();

    /**
     * 初始化
     */
    @Override
    public void initContentView() {
    }

    /**
     * 初始化View
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // If a patch handles this call, its View is returned and the inflate-and-bind steps are
        // skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 4430, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }

        // parentView survives across onCreateView calls, so the layout is inflated and bound with
        // ButterKnife only once per fragment instance; inflating with a null root leaves layout
        // params to the container.
        if (parentView == null) {
            parentView = inflater.inflate(attachLayoutRes(), null);
            ButterKnife.bind(this, parentView);
        }

        // A reused view may still sit in its previous container; Android throws
        // IllegalStateException when a view that already has a parent is added again, so it is
        // detached first.
        ViewGroup p = (ViewGroup) parentView.getParent();
        if (p != null) {
            p.removeView(parentView);
        }

        View parentView1 = this.parentView;
        FragmentAgent agent;
        agent = new FragmentAgent();
        // getClass() gives the runtime class, so each subclass is tagged with its own name rather
        // than BaseNetFragment.
        String name = BaseNetFragment.this.getClass().getName();
        System.out.println(name);
        agent.setFragmentName(parentView1, name);
        return parentView1;
    }

    /**
     * --------------------------
     * Http Loading
     */

    public void checkDialog(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 4431, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Because of the ORs, losing any single dialog rebuilds all three. The loading and timeout
        // dialogs use the given context, while the verify-code dialog uses the current activity.
        if (loadingDialog == null || timeoutDialog == null
                || verifyCodeDialog == null) {
            loadingDialog = new HttpLoadingDialog(context);
            timeoutDialog = new HttpTimeoutDialog(context);
            verifyCodeDialog = new HttpVerifyCodeDialog(getActivity(), this);
        }
    }

    public void bindDialogRequest(ElongRequest request) {

        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 4432, new Class[]{ElongRequest.class}, Void.TYPE).isSupported) {
            return;
        }


        // checkDialog runs first so none of the three setRequest calls meets a null dialog.
        checkDialog(getActivity());
        this.loadingDialog.setRequest(request);
        this.timeoutDialog.setRequest(request);
        this.verifyCodeDialog.setRequest(request);
        // Of the three dialogs, only the timeout dialog is given a confirm listener.
        this.timeoutDialog.setConfirmListener(this);
    }

    /**
     * 显示加载狂
     */
    public void showLoading() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4433, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        checkDialog(getActivity());

        // An already visible loading dialog is left alone; otherwise every dialog is dismissed
        // first, so at most one of the three is on screen.
        if (loadingDialog.isShowing()) {
            return;
        }

        dismissAllDialog();

        this.loadingDialog.show();
    }

    /**
     * 显示超时
     */
    public void showTimeout() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4434, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        checkDialog(getActivity());

        // Same pattern as showLoading: a visible timeout dialog is kept, and the others are closed
        // before it shows.
        if (timeoutDialog.isShowing()) {
            return;
        }
        dismissAllDialog();

        this.timeoutDialog.show();
    }

    /**
     * 显示验证码dialog
     *
     */
    public void showVerifyCodeInputDialog(String checkUrl) {

        if (PatchProxy.proxy(new Object[]{checkUrl}, this, changeQuickRedirect, false, 4435, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }


        checkDialog(getActivity());

        if (this.verifyCodeDialog.isShowing()) {
            return;
        }
        dismissAllDialog();

        // The dialog is shown only while the fragment reports itself alive; any exception from
        // setting the image URL or showing is swallowed, leaving all dialogs dismissed.
        if (this.isAlive()) {
            try {
                this.verifyCodeDialog.setImageUrl(checkUrl);
                this.verifyCodeDialog.show();
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * 隐藏所有Dialog
     */
    public void dismissAllDialog() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4436, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Calling this before any dialog exists builds all three through checkDialog, so every
        // isShowing check below has a dialog to test.
        checkDialog(getActivity());

        if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        if (this.timeoutDialog.isShowing()) {
            this.timeoutDialog.dismiss();
        }
        if (this.verifyCodeDialog.isShowing()) {
            this.verifyCodeDialog.dismiss();
        }
    }

    /**
     * dialog的监听---------------------------------
     */

    /**
     * HttpErrorConfirmListener接口
     */
    @Override
    public void onHttpContinue(ElongRequest request) {

        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 4437, new Class[]{ElongRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        // Continuing reopens the loading dialog; showLoading also dismisses the timeout dialog on
        // the way.
        showLoading();
    }

    /**
     * HttpErrorConfirmListener接口
     */
    @Override
    public void onHttpErrorConfirm(ElongRequest request) {
    }

    /**
     * ----------------------------
     * 统一处理接口错误消息
     */
    public void showTaskError(IResponse response) {

        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 4438, new Class[]{IResponse.class}, Void.TYPE).isSupported) {
            return;
        }

        // A response that is not a StringResponse, or content that does not parse as a JSON
        // object, ends the method silently with no dialog.
        if (response == null) {
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = (JSONObject) JSONObject
                    .parse(((StringResponse) response).getContent());
        } catch (Exception e) {
            return;
        }
        if (jsonObject == null) {
            return;
        }
        // getBooleanValue gives false when IsError is absent, so only a true IsError shows a
        // message; for example {"IsError":true,"ErrorMessage":""} shows the built-in retry text
        // instead.
        if (jsonObject.getBooleanValue("IsError")) {
            String msg = jsonObject.getString("ErrorMessage");
            if (TextUtils.isEmpty(msg)) {
                msg = "网络错误，请稍后重试！";
            }
            DialogUtils.showMessageDialog(getContextPlugin(), null, msg);
        }
    }

    /**
     * --------------------------
     * Http Execute
     */

    public ElongRequest requestHttp(RequestOption option, IHusky api,
                                    Class<? extends IResponse<?>> beanClass) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{option, api, beanClass}, this,
                changeQuickRedirect, false, 4439, new Class[]{RequestOption.class, IHusky.class, Class.class}, ElongRequest.class);
        if (patchProxyResult.isSupported) {
            return (ElongRequest) patchProxyResult.result;
        }


        // Shortcut for the four-argument form with caching turned off.
        return requestHttp(option, api, beanClass, false);
    }

    /**
     * 执行Http请求
     */
    public ElongRequest requestHttp(RequestOption option, IHusky api,
                                    Class<? extends IResponse<?>> beanClass, boolean cache) {
        // The boolean goes to the patch proxy boxed as a Byte of 1 or 0, while the type list still
        // declares boolean.class.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{option, api, beanClass, new Byte(cache ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 4440, new Class[]{RequestOption.class, IHusky.class, Class.class, boolean.class}, ElongRequest.class);
        if (patchProxyResult.isSupported) {
            return (ElongRequest) patchProxyResult.result;
        }

        // A null beanClass falls back to BaseResponse. The caller's RequestOption is changed in
        // place, so reusing it carries this bean class and husky into later requests.
        if (beanClass != null) {
            option.setBeanClass(beanClass);
        } else {
            option.setBeanClass(BaseResponse.class);
        }

        option.setHusky(api);

        ElongRequest request = null;
        try {
            // The cache flag is set on the returned request; the task callbacks read it to decide
            // whether to show and dismiss the loading dialog.
            request = RequestExecutor.execute(option, this);
            // 设置请求是否启用缓存,默认false
            request.setCacheEnabled(cache);
            runningList.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public void showError(boolean refresh) {
    }

    /**
     * ------------------------
     * Response Callback
     */
    /**
     * 取消Http请求
     */
    @Override
    public void onTaskCancel(ElongRequest request) {

    }

    /**
     * 请求超时
     */
    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {

    }

    /**
     * 正在请求网络
     */
    @Override
    public void onTaskDoing(ElongRequest request) {

    }

    /**
     * 即将请求网络
     */
    @Override
    public void onTaskReady(ElongRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 4441, new Class[]{ElongRequest.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only cache-enabled requests bind and show the loading dialog here; the matching
        // dismissal happens in onTaskPost or onTaskError.
        if (request.isCacheEnabled()) {
            bindDialogRequest(request);
            showLoading();
        }
        // Once built, the verify-code dialog always points at the most recent request that became
        // ready, so a retry from it targets that request.
        if (verifyCodeDialog != null) {
            verifyCodeDialog.setRequest(request);
        }
    }

    /**
     * 请求网络完成
     */
    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        if (PatchProxy.proxy(new Object[]{request, response}, this, changeQuickRedirect, false, 4442, new Class[]{ElongRequest.class, IResponse.class}, Void.TYPE).isSupported) {
            return;
        }

        if (request.isCacheEnabled()) {
            dismissAllDialog();
        }

        // Every completed response is checked for a verify-code demand, whether or not a loading
        // dialog was shown for it.
        checkVerifyCodeNeeded(response);
    }

    /**
     * 验证码处理
     */
    private void checkVerifyCodeNeeded(IResponse<?> response) {


        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 4443, new Class[]{IResponse.class}, Void.TYPE).isSupported) {
            return;
        }

        if (response == null) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = (JSONObject) JSONObject.parse(((StringResponse) response)
                    .getContent());
        } catch (Exception e) {
            // Unlike showTaskError, a parse failure is logged at debug level under the tag
            // BaseFragment before returning.
            Log.d("BaseFragment", e.getMessage());
            return;
        }
        if (jsonObject == null) {
            return;
        }
        if (!jsonObject.getBooleanValue("IsError")) {
            return;
        }

        // Only an error reply with ErrorCode turtle_1000 opens the dialog; for
        // {"IsError":true,"ErrorCode":"turtle_1000","checkUrl":u}, u becomes the dialog's image
        // URL.
        if ("turtle_1000".equals(jsonObject.getString("ErrorCode"))) {
            // 显示验证码dialog
            String checkUrl = jsonObject.getString("checkUrl");
            showVerifyCodeInputDialog(checkUrl);
        }
    }

    /**
     * 请求网络错误
     */
    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error) {

        if (PatchProxy.proxy(new Object[]{request, error}, this, changeQuickRedirect, false, 4444, new Class[]{ElongRequest.class, NetFrameworkError.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike onTaskReady and onTaskPost, a null request is tolerated here, since handleIsError
        // may pass one.
        if (request != null && request.isCacheEnabled()) {
            dismissAllDialog();
        }
    }

    @Override
    public void onDestroy() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4445, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Requests at queue level 0 keep running after the fragment is destroyed; all others are
        // cancelled before super.onDestroy, and neither list is cleared.
        for (ElongRequest trip : runningList) {
            if (trip.getRequestOption().getQueneLev() != 0) {
                trip.cancel();
            }
        }

        for (ElongRequest trip : waitingList) {
            if (trip.getRequestOption().getQueneLev() != 0) {
                trip.cancel();
            }
        }

        super.onDestroy();
    }

    public boolean handleIsError(ElongRequest mRequest, JSONObject json) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{mRequest, json}, this,
                changeQuickRedirect, false, 4446, new Class[]{ElongRequest.class, JSONObject.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // A missing request or JSON counts as an error: it is reported through onTaskError with
        // code -1, and true tells the caller to stop.
        if (mRequest == null || json == null) {
            onTaskError(mRequest, new NetFrameworkError("返回数据为空", -1));
            return true;
        }

        // Returns true for any reply whose IsError is true, after dispatching it, and false only
        // when IsError is absent or false, meaning the caller may use the data.
        if (json.getBooleanValue("IsError")) {
            // On this path handleServerIsError repeats the session-timeout check, finds it false
            // and takes its non-timeout branch.
            if (isLoginForSessionTimeout(json)) {
                loginForSessionTimeout();
            } else {
                handleServerIsError(json);
            }

            return true;
        } else {
            return false;
        }

    }

    /**
     * 处理服务器错误码
     */
    public void handleServerIsError(JSONObject json) {


        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 4447, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }

        if (json == null) {
            return;
        }
        if (!json.getBooleanValue("IsError")) {
            return;
        }
        // 登陆超时
        if (isLoginForSessionTimeout(json)) {
            // After either branch the message dialog is still shown, so a session timeout both
            // starts the login and displays ErrorMessage.
            loginForSessionTimeout();
        } else {
            isNoLoginForSessionTimeout(json);
        }

        String errorMsg = json.getString("ErrorMessage");
        if (TextUtils.isEmpty(errorMsg)) {
            // An empty or missing ErrorMessage falls back to the unknown_error string resource.
            errorMsg = getString(R.string.unknown_error);
        }
        DialogUtils.showMessageDialog(getContextPlugin(), null, errorMsg);
    }

}
