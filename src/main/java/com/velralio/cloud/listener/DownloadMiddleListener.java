package com.velralio.cloud.listener;

/**
 * 下载中转监听
 */
public interface DownloadMiddleListener {

    /**
     * 下载百分比
     * 
     * @param progress
     */
    void onDownloadProgress(int progress);

    /**
     * 下载完成通知
     * 
     * @param ourFilePath
     * @param resource
     * @param success
     */
    void onDownloadFinished(String ourFilePath, String resource, boolean success);
}
