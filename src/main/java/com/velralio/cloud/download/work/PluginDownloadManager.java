/*
 * Queues plugin file downloads through one process-wide manager. getInstance lazily builds the
 * single instance with double-checked locking, and its constructor creates the shared static
 * DownloadQueue. startDownload wraps its arguments in a DownloadTask and hands it to that queue,
 * and cancelDownload forwards a task key to the same queue. Each method first asks PatchProxy
 * whether an installed patch handles the call, and if so returns the patch's result instead of
 * running its own body.
 */
package com.velralio.cloud.download.work;

import android.content.Context;

import com.velralio.cloud.listener.CancelDownloadListener;
import com.velralio.cloud.listener.DownloadMiddleListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 插件的下载管理类
 */
public class PluginDownloadManager {

    /**
     * Passed to each PatchProxy.proxy call below so that a patch can take over the matching
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so one queue is shared by all callers; initQueue creates it lazily.
     */
    private static DownloadQueue downloadQueue;

    /**
     * Volatile so that the unsynchronized first null check in getInstance never sees a partly
     * built instance.
     */
    private static volatile PluginDownloadManager instance;

    //初始化下载队列
    private PluginDownloadManager() {
        initQueue();
    }

    private void initQueue() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (downloadQueue == null) {
            downloadQueue = new DownloadQueue();
        }
    }

    public static PluginDownloadManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7859, new Class[0], PluginDownloadManager.class);
        if (proxy.isSupported) {
            return (PluginDownloadManager) proxy.result;
        }
        if (instance == null) {
            synchronized (PluginDownloadManager.class) {
                if (instance == null) {
                    instance = new PluginDownloadManager();
                }
            }
        }
        return instance;
    }

    public boolean startDownload(Context context, String url, String md5, String fileName, boolean taskFlag, DownloadMiddleListener downloadMiddleListener) {
        // The boolean is boxed as a Byte, 1 or 0, so that it can travel in the Object[] argument
        // array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url, md5, fileName, new Byte(taskFlag ? (byte) 1 : (byte) 0), downloadMiddleListener}, this, changeQuickRedirect, false, 7860, new Class[]{Context.class, String.class, String.class, String.class, Boolean.TYPE, DownloadMiddleListener.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return enqueue(new DownloadTask(context, url, md5, fileName, taskFlag, downloadMiddleListener));
    }

    private boolean enqueue(DownloadTask downloadTask) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadTask}, this, changeQuickRedirect, false, 7861, new Class[]{DownloadTask.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Makes sure a queue exists before enqueueing; when one already exists this does nothing.
        initQueue();
        return downloadQueue.enqueue(downloadTask);
    }

    public void cancelDownload(String taskKey, CancelDownloadListener cancelDownloadListener) {
        if (PatchProxy.proxy(new Object[]{taskKey, cancelDownloadListener}, this, changeQuickRedirect, false, 7862, new Class[]{String.class, CancelDownloadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Read once into a local. With no queue yet nothing can have been queued, so the cancel is
        // dropped and the listener is not called.
        DownloadQueue queue = downloadQueue;
        if (queue != null) {
            queue.cancelTask(taskKey, cancelDownloadListener);
        }
    }

}
