package com.velralio.globalhotel.base;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 发网络请求的国际酒店 fragment：请求结果回到 onTaskPost / onTaskError / onTaskCancel，销毁时取消未完成的请求。
 */
public abstract class BaseGHotelNetFragment<T extends IResponse<?>> extends BaseGHotelFragment implements IResponseCallback {

    private final List<ElongRequest> requests = new ArrayList<>();

    public ElongRequest requestHttp(RequestOption option, IHusky api, Class<? extends IResponse<?>> bean, boolean showLoading) {
        option.setBeanClass(bean != null ? bean : BaseResponse.class);
        option.setHusky(api);
        ElongRequest request = null;
        try {
            request = RequestExecutor.execute(option, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (request != null) {
            request.setCacheEnabled(showLoading);
            requests.add(request);
        }
        return request;
    }

    /**
     * 响应为空、解析不了或 IsError 为 true 时返回 true。showToast 时提示服务端的 ErrorMessage；
     * finishOnError 时关闭本页。
     */
    public boolean checkResponseIsError(JSONObject obj, boolean finishOnError, boolean showToast) {
        boolean isError = obj == null || obj.getBooleanValue("IsError");
        if (isError) {
            String message = obj == null ? null : obj.getString("ErrorMessage");
            if (showToast && !TextUtils.isEmpty(message) && getActivity() != null) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
            if (finishOnError) {
                back();
            }
        }
        return isError;
    }

    public boolean isResponseError(String json, boolean finishOnError, boolean showToast) {
        JSONObject obj = null;
        try {
            obj = JSON.parseObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkResponseIsError(obj, finishOnError, showToast);
    }

    @Override
    public void onTaskReady(ElongRequest request) {
    }

    @Override
    public void onTaskDoing(ElongRequest request) {
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        requests.remove(request);
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error) {
        requests.remove(request);
    }

    @Override
    public void onTaskCancel(ElongRequest request) {
        requests.remove(request);
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {
    }

    @Override
    public void onDestroy() {
        for (ElongRequest request : new ArrayList<>(requests)) {
            if (!request.isFinished()) {
                request.cancel();
            }
        }
        requests.clear();
        super.onDestroy();
    }
}
