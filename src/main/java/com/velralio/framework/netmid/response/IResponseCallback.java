/*
 * Receives the stages of one ElongRequest: ready, running, result, error, cancel or timeout. Each
 * method gets the request, so one listener can serve several requests.
 */
package com.velralio.framework.netmid.response;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;

/**
 * ElongRequest 的结果回调
 */
public interface IResponseCallback {

    void onTaskReady(ElongRequest request);

    void onTaskDoing(ElongRequest request);

    void onTaskPost(ElongRequest request, IResponse<?> response);

    void onTaskError(ElongRequest request, NetFrameworkError error);

    void onTaskCancel(ElongRequest request);

    void onTaskTimeoutMessage(ElongRequest request);
}
