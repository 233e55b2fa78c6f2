package com.velralio.cloud.hotfix;

import com.velralio.cloud.hotfix.entity.PatchInfo;

/**
 * hotfix补丁信息存取描述
 */
public interface PatchInfoInterface {

    // 获取Patch信息
    PatchInfo getPatchInfo(int type);

    // 保存Patch信息
    boolean savePatchInfo(PatchInfo patchInfo);

    // 清空所有Patch信息
    void clear2();
}
