/*
 * Gives the app one entry point for hotfix work, forwarding installs, cloud-driven installs and
 * result reports to a single HotfixInterface implementation, here RobustManager. The holder class
 * builds the instance lazily on the first getInstance call, so one RobustManager is created per
 * process.
 */
package com.velralio.cloud.hotfix;

import android.content.Context;

import com.velralio.cloud.entity.CloudInfo;
import com.velralio.cloud.hotfix.entity.PatchInfo;
import com.velralio.cloud.hotfix.robust.RobustManager;

/**
 * Hotfix操作管理器
 */
public class HotFixManager {
    private HotfixInterface hotfixImpl;

    private HotFixManager() {
        hotfixImpl = new RobustManager();
    }

    public static HotFixManager getInstance() {
        return HotfixManagerHolder.INSTANCE;
    }

    /**
     * 安装Patch
     * @param context
     */
    public void initHotfix(Context context) {
        // Passes null as the PatchInfo, leaving the choice of what to install to RobustManager.
        hotfixImpl.applyPatch(context, null);
    }

    /**
     * 根据云端信息安装Patch
     * @param context
     * @param cloudInfo
     */
    public void applyCloudPatch(Context context, CloudInfo cloudInfo) {
        hotfixImpl.applyCloudPatch(context, cloudInfo);
    }

    /**
     * 上报Patch安装结果
     */
    public void reportPatchResult(Context context, PatchInfo patchInfo, int code, String reason) {
        hotfixImpl.reportPatchResult(context, patchInfo, code, reason);
    }

    public static class HotfixManagerHolder {
        private static final HotFixManager INSTANCE = new HotFixManager();

        private HotfixManagerHolder() {}
    }

}
