package com.velralio.cloud.hotfix;

import android.content.Context;

import com.velralio.cloud.entity.CloudInfo;
import com.velralio.cloud.hotfix.entity.PatchInfo;

/**
 * hotfix补丁操作描述
 */

public interface HotfixInterface {
    // 安装hotfix补丁
    void applyPatch(Context context, PatchInfo patchInfo);

    // 安装最新的补丁
    void applyCloudPatch(Context context, CloudInfo cloudInfo);

    // 上报Path结果
    void reportPatchResult(Context context, PatchInfo patchInfo, int code, String reason);
}
