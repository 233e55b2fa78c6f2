/*
 * Turns Robust install callbacks for one PatchInfo into monitoring reports. logNotify and
 * exceptionNotify mark the install as failed and report monitor error "103". onPatchApplied then
 * sends the timed report bundle and code 301 for a failure or 300 for a success. While the patch
 * is marked closed, every callback returns before reporting anything.
 */
package com.velralio.cloud.hotfix.robust;

import android.content.Context;
import android.os.Bundle;

import com.velralio.base.utils.LogUtil;
import com.velralio.cloud.hotfix.entity.PatchInfo;
import com.velralio.lib.cloud.RemoteService;
import com.meituan.robust.Patch;
import com.meituan.robust.RobustCallBack;

import java.util.List;

/**
 * Robust补丁安装回调，上报安装结果
 */
public class PatchCallBack implements RobustCallBack {
    private Context context;
    private PatchInfo patchInfo;
    private Bundle reportBundle;
    /**
     * It is never reset, so a log or exception notice that arrives before onPatchApplied turns
     * even a successful apply into a 301 failure.
     */
    private boolean hasFailed = false;

    public PatchCallBack(Context context, PatchInfo patchInfo, Bundle reportBundle) {
        this.context = context;
        this.patchInfo = patchInfo;
        this.reportBundle = reportBundle;
    }

    @Override
    public void onPatchFetched(boolean isSuc, boolean isNewVersion, Patch patch) {
    }

    @Override
    public void onPatchListFetched(boolean result, boolean isNetFetched, List<Patch> patches) {
    }

    @Override
    public void onPatchApplied(boolean result, Patch patch) {
        if (patchInfo != null && patchInfo.isClosed()) {
            return;
        }
        LogUtil.logDebugWithPrefix("PatchCallBack", "onPatchApplied result : " + result);
        if (reportBundle != null) {
            // Stamps the end time in milliseconds into the caller's bundle before it is sent.
            reportBundle.putString("endtime", "" + System.currentTimeMillis());
            RemoteService.reportMonitor(reportBundle);
        }
        // 安装失败
        if (!result || hasFailed || patchInfo == null) {
            // 上报安装失败
            if (reportBundle != null) {
                // Code 301 goes out only when a report bundle was given, mirroring the success
                // path.
                RemoteService.reportMonitorCode(301);
            }
            return;
        }
        // 安装成功
        RemoteService.reportCrashMessage(patchInfo.getAppVersion() + "_" + patchInfo.getVersion());
        // 上报安装成功
        if (reportBundle != null) {
            // The crash message just sent joins the app and patch versions, so "5.1" and "2" give
            // "5.1_2"; code 300 follows only when a bundle was given.
            RemoteService.reportMonitorCode(300);
        }
    }

    @Override
    public void logNotify(String log, String where) {
        // For a closed patch, this also skips setting hasFailed.
        if (patchInfo != null && patchInfo.isClosed()) {
            return;
        }
        LogUtil.logDebugWithPrefix("PatchCallBack", "logNotify : " + log + where);
        hasFailed = true;
        if (patchInfo != null) {
            RemoteService.reportMonitorError("103", "" + patchInfo.getId(),
                    new Exception(log + where));
        }
    }

    @Override
    public void exceptionNotify(Throwable throwable, String where) {
        if (patchInfo != null && patchInfo.isClosed()) {
            return;
        }
        hasFailed = true;
        if (patchInfo != null) {
            // 上报安装异常
            RemoteService.reportMonitorError("103", "" + patchInfo.getId(),
                    new Exception(patchInfo.toString(), throwable));
        }
    }
}
