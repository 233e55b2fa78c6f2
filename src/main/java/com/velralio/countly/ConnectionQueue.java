/*
 * Stores batched event JSON as connection records through the shared GreenDaoHelper and uploads
 * the stored records one at a time. saveEvent stores a record and then calls uploadLogs.
 * uploadLogs sends the first stored record, and its upload callback deletes the acknowledged
 * record and calls uploadLogs again, so records drain in a chain until a callback brings an empty
 * id. The uploading flag is shared by these calls and stops a second chain from starting while an
 * upload is pending. sendBeginSession requests the remote config at startup and then starts the
 * same drain; failures are reported through RemoteService.
 */
package com.velralio.countly;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.velralio.countly.bean.Event;
import com.velralio.countly.net.IMvtHusky;
import com.velralio.countly.net.LogsReq;
import com.velralio.countly.net.MvtConfigReq;
import com.velralio.countly.util.GreenDaoHelper;
import com.velralio.countly.util.UpLoaderService;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.lib.mvt.RemoteService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 连接队列对象
 */
public class ConnectionQueue {
    /**
     * Robust patch hook: when a patch is installed for a method, PatchProxy reports isSupported
     * and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private GreenDaoHelper dbHelper;
    /**
     * True from the moment uploadLogs claims a record until the upload callback runs or the record
     * is discarded; while it is true, further uploadLogs calls return at once.
     */
    public boolean uploading;

    public ConnectionQueue(GreenDaoHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public void sendBeginSession() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8396, new Class[0], Void.TYPE).isSupported) {
        } else {
            try {
                // No listener is passed for this "begin" request, so nothing here waits on or
                // reads its response.
                MvtConfigReq config = new MvtConfigReq();
                config.setTag("begin");
                if (MVTUtils.getConfig().isEnabled()) {
                    Log.d("BEGINSESSION", "SEND: "+config.build());
                }
                UpLoaderService.upload(config, IMvtHusky.getMvtConfig, StringResponse.class, null);
                // Starting the drain here sends records left from earlier runs without waiting for
                // a new saveEvent.
                uploadLogs();
            } catch (Exception e) {
                // 上报异常
                RemoteService.reportError("connectionqueue", e);
            }

        }
    }

    public void saveEvent(String eventJson) {
        if(PatchProxy.proxy(new Object[]{eventJson}, this, changeQuickRedirect, false, 8399, new Class[]{String.class}, Void.TYPE).isSupported) {
        } else {
            // The record is written before uploadLogs runs, so it stays stored even if the upload
            // fails or another upload is already pending.
            dbHelper.addConnection(eventJson);
            uploadLogs();
        }
    }

    public ArrayList<Event> loadEvents() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8400, new Class[0], ArrayList.class);
        if(result.isSupported) {
            return (ArrayList)result.result;
        } else {
            ArrayList<Event> eventList = new ArrayList<>();
            try {
                // A database failure is reported and the empty list is returned instead; a null
                // from getEventBatch is passed through, and UserActionManager.loadPendingEvents
                // replaces it with an empty list.
                eventList = dbHelper.getEventBatch();
            } catch (Exception e) {
                // 上报异常
                RemoteService.reportError("connectionqueue", e);
            }
            return eventList;
        }

    }

    /**
     * 上传缓存的日志
     */
    public void uploadLogs() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8401, new Class[0], Void.TYPE).isSupported) {
        } else {
            try {
                if (uploading) {
                    return;
                }
                uploading = true;
                // 拿出一条log
                String[] eventArr = dbHelper.getFirstConnection();
                // Element 0 is the record id, used for deletion and as logId; element 1 is the
                // stored LogsReq JSON.
                LogsReq logsReq = JSON.parseObject(eventArr[1], LogsReq.class);
                // A record that parses to null ends the chain with the flag cleared, so a later
                // call can try again.
                if (logsReq == null) {
                    uploading = false;
                    return;
                }
                // 删除垃圾数据
                if (logsReq.logs != null && logsReq.logs.size() == 0 && eventArr[0] != null) {
                    // A record whose logs list is empty is deleted without being sent; the chain
                    // then stops until the next trigger rather than moving to the following
                    // record.
                    dbHelper.deleteConnection(eventArr[0]);
                    uploading = false;
                    return;
                }

                // The callback deletes the record named by the qid it receives, so a record is
                // removed only when a non-empty qid for it arrives.
                logsReq.logId = eventArr[0];
                UpLoaderService.upload(logsReq, IMvtHusky.uploadMvtLog, StringResponse.class, new UpLoaderService.onTaskPostListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(String qid) {
                        if(PatchProxy.proxy(new Object[]{qid}, this, changeQuickRedirect, false, 8403, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // finally clears the flag even if deletion throws. A non-empty qid
                        // continues with the next stored record, while an empty qid leaves the
                        // record in place and stops the chain until the next saveEvent or
                        // sendBeginSession.
                        try {
                            if (!TextUtils.isEmpty(qid)) {
                                dbHelper.deleteConnection(qid);
                            }
                        } finally {
                            uploading = false;
                            if (!TextUtils.isEmpty(qid)){
                                uploadLogs();
                            }
                        }
                    }
                });
                // With the config enabled, a copy of each sent batch is also appended to a local
                // text file.
                if (MVTUtils.getConfig().isEnabled()) {
                    writeLogToFile(logsReq.logs.toString());
                }
            } catch (Exception e) {
                // 上报异常
                RemoteService.reportError("connectionqueue", e);
            }
        }
    }

    private void writeLogToFile(String logs) {
        if(PatchProxy.proxy(new Object[]{logs}, this, changeQuickRedirect, false, 8402, new Class[]{String.class}, Void.TYPE).isSupported) {
        } else {
            FileWriter fw = null;
            try {
                // Append mode keeps earlier lines; I/O failures only print a stack trace and do
                // not affect the upload.
                fw = new FileWriter("/sdcard/elong_mvt_log.txt", true);
                fw.write(logs + "\n");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
}
