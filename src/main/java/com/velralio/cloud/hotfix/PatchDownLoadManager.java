/*
 * Lazily creates one process-wide instance with double-checked locking and hands download tasks to
 * a shared DownloadQueue. The queue is created during construction and checked again before each
 * submit, and enqueue returns whatever DownloadQueue.enqueue reports.
 */
package com.velralio.cloud.hotfix;

import com.velralio.cloud.download.work.DownloadQueue;
import com.velralio.cloud.download.work.DownloadTask;

/**
 * Patch downLoad queue manager
 */
public class PatchDownLoadManager {

    /**
     * volatile lets the unsynchronized first check see a fully built instance.
     */
    private static volatile PatchDownLoadManager instance;
    private static DownloadQueue downloadQueue;

    private PatchDownLoadManager() {
        initQueue();
    }

    private void initQueue() {
        if (downloadQueue == null) {
            downloadQueue = new DownloadQueue();
        }
    }

    public static PatchDownLoadManager getInstance() {
        if (instance == null) {
            synchronized (PatchDownLoadManager.class) {
                if (instance == null) {
                    instance = new PatchDownLoadManager();
                }
            }
        }
        return instance;
    }

    public boolean enqueue(DownloadTask task) {
        return submitTask(task);
    }

    private boolean submitTask(DownloadTask task) {
        initQueue();
        return downloadQueue.enqueue(task);
    }

}
