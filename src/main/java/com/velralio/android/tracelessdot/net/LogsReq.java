/*
 * Request object that wraps a batch of UploadData records with a numeric id, extending
 * BaseRequest.
 */
package com.velralio.android.tracelessdot.net;

import com.velralio.android.tracelessdot.entity.data.UploadData;
import com.velralio.base.http.BaseRequest;

import java.util.List;

/**
 * Description: 上传接口请求对象
 */


public class LogsReq extends BaseRequest {

    private static final long serialVersionUID = 1L;
    private long id;

    /**
     * The list is stored by reference and stays null until setLogs is called.
     */
    private List<UploadData> logs;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<UploadData> getLogs() {
        return logs;
    }

    public void setLogs(List<UploadData> logs) {
        this.logs = logs;
    }
}
