package com.velralio.infrastructure.concurrent;

/**
 * BaseAsyncTask 的监听者：任务各阶段回调，以及任务显示的加载框、超时框
 */
public interface BaseAsyncTaskListener {

    void onTaskPreExecute(BaseAsyncTask task);

    void onTaskPostExecute(BaseAsyncTask task, Object response);

    void onTaskCancelled(BaseAsyncTask task);

    /** True when the listener is gone (finished screen), so a result that arrives late is dropped. */
    boolean ignoreTaskResult(Object... params);

    ICustomDialog getLoadingDialog();

    ICustomDialog getTimeoutDialog();
}
