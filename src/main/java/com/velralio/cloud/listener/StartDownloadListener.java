package com.velralio.cloud.listener;

/**
 * 下载服务监听
 */
public interface StartDownloadListener {

    /**
     * 下载进度
     *
     * @param progress
     */
    void onDownloadProgress(int progress);

    /**
     * 下载结果
     *
     * @param path     下载完成路径
     * @param msg      附加消息
     * @param success  是否成功
     */
    void onDownloadFinished(String path, String msg, boolean success);

}
