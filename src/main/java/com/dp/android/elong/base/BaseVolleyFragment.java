/*
 * Base fragment that sends network requests through RequestExecutor and receives their lifecycle
 * callbacks itself. It drives one shared loading dialog and one timeout dialog for requests sent
 * with loading set. sendRequest records each request in requests and stores the loading flag in
 * the request's cache-enabled flag. The task callbacks read that flag back to decide whether to
 * show or dismiss the dialogs. onPause cancels done-but-unfinished requests whose queue level is
 * non-zero and parks them in pendingRequests, onResume resumes and re-tracks them, and onDestroy
 * cancels every tracked request with a non-zero queue level and dismisses the dialogs.
 */
package com.dp.android.elong.base;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.R;
import com.dp.android.elong.Utils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.lib.ui.view.dialog.HttpLoadingDialog;
import com.velralio.lib.ui.view.dialog.HttpTimeoutDialog;
import com.velralio.lib.ui.view.dialog.IHttpErrorConfirmListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseVolleyFragment<T extends IResponse<?>> extends PluginBaseFragment
        implements IResponseCallback, IHttpErrorConfirmListener {

    private HttpLoadingDialog loadingDialog;

    private HttpTimeoutDialog timeoutDialog;

    /**
     * Every request returned by sendRequest; entries leave this list only in onPause, so it grows
     * over the fragment's life.
     */
    private List<ElongRequest> requests = new ArrayList<>();

    // Requests suspended in onPause, re-issued in onResume
    private List<ElongRequest> pendingRequests = new ArrayList<>();

    /**
     * Builds both dialogs against the current activity on first use; if either is null both are
     * rebuilt, which is why every public dialog method calls this first.
     */
    private void initDialogs() {
        if (loadingDialog == null || timeoutDialog == null) {
            loadingDialog = new HttpLoadingDialog(getActivity(), R.style.MyLoadingDialogStyle);
            timeoutDialog = new HttpTimeoutDialog(getActivity());
        }
    }

    /**
     * Binds both dialogs to the given request and routes the timeout dialog's confirm and continue
     * choices back to this fragment.
     */
    public void attachRequest(ElongRequest request) {
        initDialogs();
        loadingDialog.setRequest(request);
        timeoutDialog.setRequest(request);
        timeoutDialog.setConfirmListener(this);
    }

    /**
     * Returns early if already showing; otherwise dismissDialogs hides the timeout dialog first,
     * so at most one of the two is visible, and show is skipped when the activity is gone or
     * finishing.
     */
    public void showLoadingDialog() {
        initDialogs();
        if (loadingDialog.isShowing()) {
            return;
        }
        dismissDialogs();
        if (getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.show();
        }
    }

    public void showTimeoutDialog() {
        initDialogs();
        if (timeoutDialog.isShowing()) {
            return;
        }
        dismissDialogs();
        if (getActivity() != null && !getActivity().isFinishing()) {
            timeoutDialog.show();
        }
    }

    public void dismissDialogs() {
        initDialogs();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (timeoutDialog.isShowing()) {
            timeoutDialog.dismiss();
        }
    }

    @Override
    public void onHttpErrorConfirm(ElongRequest task) {
    }

    /**
     * Choosing to keep waiting on the timeout dialog swaps it back for the loading dialog.
     */
    @Override
    public void onHttpContinue(ElongRequest task) {
        showLoadingDialog();
    }

    /**
     * A null bean falls back to BaseResponse as the parse class. An exception from execute is
     * printed and leaves request null, so the caller gets null and nothing is tracked. The loading
     * flag is kept on the request through setCacheEnabled, which the task callbacks read back.
     */
    public ElongRequest sendRequest(RequestOption option, IHusky api, Class<? extends IResponse<?>> bean, boolean loading) {
        ElongRequest request = null;
        if (bean != null) {
            option.setBeanClass(bean);
        } else {
            option.setBeanClass(BaseResponse.class);
        }
        option.setHusky(api);
        try {
            request = RequestExecutor.execute(option, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Header, api and the serialized option are logged only when IConfig.isEnabled() is true.
        if (IConfig.isEnabled()) {
            Log.e("elong request:head", option.getHttpHeader().toString());
            Log.e("elong request:api", api.toString());
            Log.e("elong request:data", JSON.toJSONString(option));
        }
        if (request != null) {
            request.setCacheEnabled(loading);
            requests.add(request);
        }
        return request;
    }

    @Override
    public void onTaskReady(ElongRequest task) {
        // Only requests sent with loading true attach to and show the loading dialog; the other
        // callbacks likewise ignore requests without that flag.
        if (task.isCacheEnabled()) {
            attachRequest(task);
            showLoadingDialog();
        }
    }

    @Override
    public void onTaskDoing(ElongRequest task) {
    }

    @Override
    public void onTaskPost(ElongRequest task, IResponse<?> result) {
        if (task.isCacheEnabled()) {
            dismissDialogs();
        }
    }

    @Override
    public void onTaskCancel(ElongRequest task) {
        if (task.isCacheEnabled()) {
            dismissDialogs();
        }
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest task) {
        if (task.isCacheEnabled()) {
            showTimeoutDialog();
        }
    }

    @Override
    public void onTaskError(ElongRequest task, NetFrameworkError error) {
        if (task.isCacheEnabled()) {
            dismissDialogs();
            Utils.showToast(getActivity(), R.string.network_error, true);
        }
    }

    @Override
    public void onResume() {
        // Re-issues each request suspended in onPause and moves it back into requests before the
        // pending list is cleared.
        for (ElongRequest request : pendingRequests) {
            request.resume();
            requests.add(request);
        }
        pendingRequests.clear();
        super.onResume();
    }

    @Override
    public void onPause() {
        // An explicit iterator lets entries be removed during the walk. Requests with queue level
        // 0 are never suspended; others that report done but not finished are cancelled and moved
        // to pendingRequests for onResume.
        Iterator<ElongRequest> iterator = requests.iterator();
        while (iterator.hasNext()) {
            ElongRequest request = iterator.next();
            if (request.getRequestOption().getQueneLev() == 0) {
                continue;
            }
            if (request.isDone()) {
                if (!request.isFinished()) {
                    request.cancel();
                    iterator.remove();
                    pendingRequests.add(request);
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Both lists are walked because a request suspended in onPause sits only in
        // pendingRequests; requests with queue level 0 are left running.
        for (ElongRequest request : requests) {
            if (request.getRequestOption().getQueneLev() == 0) {
                continue;
            }
            request.cancel();
        }
        for (ElongRequest request : pendingRequests) {
            if (request.getRequestOption().getQueneLev() == 0) {
                continue;
            }
            request.cancel();
        }
        dismissDialogs();
        super.onDestroy();
    }

}
