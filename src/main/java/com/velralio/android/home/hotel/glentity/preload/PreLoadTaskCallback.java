/*
 * Connects a network request's callbacks to PreLoadListDataManager for one PreLoadTask. Success
 * saves and broadcasts the response, while cancel, timeout and error all report a status change
 * through notifyLoadStatus. Ready and doing events are ignored. The task field, including its
 * manager, must be set before any callback fires.
 */
package com.velralio.android.home.hotel.glentity.preload;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

public class PreLoadTaskCallback implements IResponseCallback {

    PreLoadListDataManager.PreLoadTask task;

    @Override
    public void onTaskPost(ElongRequest task, IResponse<?> ires) {
        // Uses the response's toString() as the stored and broadcast result text, and passes the
        // task's own type and request rather than the ElongRequest argument.
        this.task.manager.saveAndBroadcastResult(this.task.type,this.task.request, ires.toString());
    }

    @Override
    public void onTaskReady(ElongRequest task) {

    }

    @Override
    public void onTaskDoing(ElongRequest task) {

    }

    @Override
    public void onTaskCancel(ElongRequest task) {
        this.task.manager.notifyLoadStatus(this.task.type,this.task.request);
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest task) {
        this.task.manager.notifyLoadStatus(this.task.type,this.task.request);
    }

    @Override
    public void onTaskError(ElongRequest task, NetFrameworkError error) {
        this.task.manager.notifyLoadStatus(this.task.type,this.task.request);
    }
}
