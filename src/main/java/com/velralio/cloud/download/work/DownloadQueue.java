/*
 * Runs download tasks on a fixed pool of three threads and keeps each task's Future under its md5.
 * enqueue uses that map to refuse a second task for an md5 whose earlier run is still pending or
 * running, and cancelTask uses it to find that run again. cancelTask reports true to the listener
 * when it cancelled an unfinished run and false when the run was already done; an md5 that was
 * never enqueued gets no callback at all.
 */
package com.velralio.cloud.download.work;

import com.velralio.cloud.download.utils.DownloadLog;
import com.velralio.cloud.listener.CancelDownloadListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadQueue {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String fileSeparator = File.separator;
    private AtomicInteger taskCount = new AtomicInteger();
    private Map<String, Future> futures = new HashMap<String, Future>();
    /**
     * Further tasks wait in the pool's queue, and a waiting task is not done, so it still blocks
     * duplicates.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * 
     * 任务入队
     * 
     * @return boolean
     */
    public boolean enqueue(DownloadTask task) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { task }, this, changeQuickRedirect, false,
                7848, new Class[] { DownloadTask.class }, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // 重复下载
        Future oldFuture = futures.get(task.getMd5());
        // A finished, failed or cancelled earlier run counts as done, so the md5 may be submitted
        // again and its map entry is replaced.
        if (null != oldFuture && !oldFuture.isDone()) {
            DownloadLog.info("Duplicate Task");
            return false;
        }

        Future future = executor.submit(task);
        futures.put(task.getMd5(), future);
        return true;
    }

    /**
     * 
     * 取消任务
     * 
     * @return void
     */
    public void cancelTask(String md5, CancelDownloadListener listener) {
        if (PatchProxy.proxy(new Object[] { md5, listener }, this, changeQuickRedirect, false,
                7849, new Class[] { String.class, CancelDownloadListener.class }, Void.TYPE).isSupported) {
            return;
        }
        DownloadLog.info("CancelTask");
        Future future = futures.get(md5);
        if (future == null)
            return;
        if (!future.isDone()) {
            // Interrupts the worker if the task is running; DownloadTask's read loop checks that
            // flag, stops writing and keeps its .tmp file for a later resume.
            future.cancel(true);
            DownloadLog.info(future.isCancelled() + "");
            listener.onDownloadCancelled(md5, true);
        }
        // 已下载完毕
        else {
            listener.onDownloadCancelled(md5, false);
        }
    }
}
