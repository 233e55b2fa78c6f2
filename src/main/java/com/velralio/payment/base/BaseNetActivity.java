/*
 * Base activity for payment screens that sends requests through RequestExecutor with itself as the
 * callback. Each started request stays in runningRequests until a post, error or cancel callback
 * removes it. A loading dialog and a timeout dialog are built in onCreate. The showDialog choice
 * made per request decides whether the loading dialog appears, and the timeout dialog's continue
 * action brings it back. Subclasses that override onTaskPost call super so the request leaves the
 * list and the dialogs close, and they use checkResponseIsError or showIsError to report business
 * errors carried in the JSON body.
 */
package com.velralio.payment.base;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.payment.dialogutil.CancelLoadingListener;
import com.velralio.payment.dialogutil.HttpLoadingDialog;
import com.velralio.payment.dialogutil.HttpTimeoutDialog;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付页面的联网基类：发请求、显示加载框和超时框，结果回到 onTaskPost / onTaskError。
 */
public abstract class BaseNetActivity<T extends IResponse<?>> extends BaseActivity implements IResponseCallback,
        IHttpErrorConfirmListener {

    /**
     * Holds requests started by requestHttp that have not yet posted, failed or been cancelled;
     * cancelRunningRequests cancels all of them at once.
     */
    protected List<ElongRequest> runningRequests = new ArrayList<ElongRequest>();
    private HttpLoadingDialog loadingDialog;
    private HttpTimeoutDialog timeoutDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cancelling the loading dialog cancels every tracked request, not only the one it was
        // shown for.
        loadingDialog = new HttpLoadingDialog(this, new CancelLoadingListener() {
            @Override
            public void onCancelLoading() {
                cancelRunningRequests();
            }
        });
        timeoutDialog = new HttpTimeoutDialog(this);
        timeoutDialog.setConfirmListener(this);
        super.onCreate(savedInstanceState);
    }

    public ElongRequest requestHttp(RequestOption option, IHusky api, Class<? extends IResponse<?>> beanClass) {
        return requestHttp(option, api, beanClass, false);
    }

    /**
     * @param showDialog true：请求期间显示加载框
     */
    public ElongRequest requestHttp(RequestOption option, IHusky api, Class<? extends IResponse<?>> beanClass,
                                    boolean showDialog) {
        // A null beanClass falls back to BaseResponse, so the framework always has a type to parse
        // into.
        option.setBeanClass(beanClass != null ? beanClass : BaseResponse.class);
        option.setHusky(api);
        ElongRequest request = null;
        try {
            request = RequestExecutor.execute(option, this);
            // The showDialog choice is kept in the request's cache-enabled flag. onTaskReady,
            // onTaskError and onHttpContinue read it back to decide on the loading dialog and the
            // network-error toast.
            request.setCacheEnabled(showDialog);
            // If execute throws, the exception is only logged, nothing is tracked and null is
            // returned, so callers must allow a null request.
            runningRequests.add(request);
        } catch (Exception e) {
            PaymentLogWriter.logException(TAG, "requestHttp", e);
        }
        return request;
    }

    /**
     * 响应是否为业务错误（IsError 为 true）：是则提示 ErrorMessage。
     */
    public boolean checkResponseIsError(String json) {
        // Empty input, a null parse result and any exception below all return true, so anything
        // not clearly a success counts as an error.
        if (PaymentUtil.isEmpty(json)) {
            return true;
        }
        try {
            JSONObject obj = JSON.parseObject(json);
            if (obj == null) {
                return true;
            }
            // getBooleanValue yields false when IsError is missing. So
            // {"IsError":true,"ErrorMessage":"x"} shows x and returns true, while
            // {"ErrorMessage":"x"} returns false and shows nothing.
            if (obj.getBooleanValue("IsError")) {
                String message = obj.getString("ErrorMessage");
                // The message is skipped when it is empty or the activity is finishing, but the
                // result is still true.
                if (!PaymentUtil.isEmpty(message) && !isFinishing()) {
                    PaymentUtil.showInfo(this, message);
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            PaymentLogWriter.logException(TAG, "checkResponseIsError", e);
            return true;
        }
    }

    /** 提示接口返回的错误信息（非 JSON 时提示通用错误） */
    public void showIsError(String response) {
        String message = null;
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            // A body that parses to null or has no ErrorMessage leaves message null, which falls
            // through to the generic unknown-error text, the same as a parse failure.
            message = jsonObject == null ? null : jsonObject.getString("ErrorMessage");
        } catch (Exception e) {
            // 不是 JSON 时直接提示通用错误
        }
        PaymentUtil.showToast(this, PaymentUtil.isEmpty(message) ? getString(R.string.payment_unknown_error) : message, true);
    }

    protected void cancelRunningRequests() {
        for (ElongRequest request : runningRequests) {
            request.cancel();
        }
        // The list is emptied after the loop so no cancelled request stays tracked.
        runningRequests.clear();
    }

    /** 关闭加载框和超时框 */
    public void dismissAllDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (timeoutDialog != null && timeoutDialog.isShowing()) {
            timeoutDialog.dismiss();
        }
    }

    @Override
    public void onTaskReady(ElongRequest request) {
        // The loading dialog appears only for requests started with showDialog true, and it is
        // given the request it covers.
        if (request.isCacheEnabled() && !isFinishing() && loadingDialog != null) {
            loadingDialog.setRequest(request);
            loadingDialog.show();
        }
    }

    @Override
    public void onTaskDoing(ElongRequest request) {
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        // Removing the request and then closing both dialogs is the cleanup that subclasses
        // inherit by calling super.onTaskPost.
        runningRequests.remove(request);
        dismissAllDialog();
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error) {
        runningRequests.remove(request);
        dismissAllDialog();
        // The network-error toast is limited to requests that showed the loading dialog; other
        // failing requests only get dialog cleanup.
        if (!isFinishing() && request.isCacheEnabled()) {
            PaymentUtil.showToast(this, getString(R.string.payment_network_error));
        }
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {
        // The request stays in runningRequests here because the timeout dialog offers to keep
        // waiting for it. The loading dialog closes while the timeout dialog is shown.
        dismissAllDialog();
        if (!isFinishing() && timeoutDialog != null) {
            timeoutDialog.setRequest(request);
            timeoutDialog.show();
        }
    }

    @Override
    public void onTaskCancel(ElongRequest request) {
        runningRequests.remove(request);
        dismissAllDialog();
    }

    /** 超时框：继续等待 */
    @Override
    public void onHttpContinue(ElongRequest request) {
        // Continuing shows the loading dialog again only for a request that had it in the first
        // place.
        if (request != null && request.isCacheEnabled() && loadingDialog != null && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onHttpErrorConfirm(ElongRequest request) {
    }

    @Override
    public void onDestroy() {
        // Cancels outstanding requests and closes both dialogs before the base class tears the
        // activity down.
        cancelRunningRequests();
        dismissAllDialog();
        super.onDestroy();
    }
}
