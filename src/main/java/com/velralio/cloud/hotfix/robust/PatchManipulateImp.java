/*
 * Supplies Robust with the single patch described by a PatchInfo and prepares it for loading.
 * fetchPatchList builds the Patch, ensurePatchExist checks its name and MD5 against the file on
 * disk, and verifyPatch copies that file into the cache for the executor to load. Copy and check
 * exceptions are reported under monitor code "103", and a failed check is also sent to
 * HotFixManager with a result code.
 */
package com.velralio.cloud.hotfix.robust;

import android.content.Context;

import com.velralio.cloud.download.utils.DownloadUtils;
import com.velralio.cloud.hotfix.HotFixManager;
import com.velralio.cloud.hotfix.entity.PatchInfo;
import com.velralio.lib.cloud.RemoteService;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 自定义 补丁获取与校验
 *
 */
public class PatchManipulateImp extends PatchManipulate {

    private final PatchInfo patchInfo;
    /**
     * Used by ensurePatchExist, whose Robust signature has no context, when it reports through
     * HotFixManager.
     */
    private final Context context;

    public PatchManipulateImp(Context context, PatchInfo patchInfo) {
        this.patchInfo = patchInfo;
        this.context = context;
    }

    // 反馈 要加载的补丁包列表
    @Override
    public List<Patch> fetchPatchList(Context context) {
        Patch patch = new Patch();
        patch.setName(patchInfo.getName());
        // For example, path "/data/p" and name "a.jar" give "/data/p/a.jar"; the ".jar" is
        // stripped again whenever the file is read.
        patch.setLocalPath(patchInfo.getPath() + File.separator + patchInfo.getName());
        patch.setMd5(patchInfo.getMd5());
        patch.setUrl(patchInfo.getUrl());
        // A fixed class name that the executor loads from the patch dex to list the patched
        // classes.
        patch.setPatchesInfoImplClassFullName("com.velralio.robust.patch.PatchesInfoImpl");
        List<Patch> list = new ArrayList<>();
        list.add(patch);
        return list;
    }

    // 将补丁文件拷贝到临时路径以供加载
    @Override
    public boolean verifyPatch(Context context, Patch patch) {
        // 加密标记目前不做处理
        patchInfo.isEncrypted();
        // 补丁的临时拷贝路径
        patch.setTempPath(context.getCacheDir() + File.separator + "robust" + File.separator + patch.getName());
        // copy file
        try {
            copyFile(patch.getLocalPath(), patch.getTempPath());
        } catch (Exception e) {
            e.printStackTrace();
            // A copy failure becomes an unchecked exception, so callers see a throw instead of a
            // false result.
            throw new RuntimeException("copy source patch to local patch error, no patch execute in path " + patch.getTempPath());
        }
        return true;
    }

    public void copyFile(String srcPath, String destPath) throws IOException {
        // 去掉路径中的 .jar 后缀
        int index = srcPath.lastIndexOf(".jar");
        String realPath = srcPath;
        // "/data/p/a.jar" becomes "/data/p/a", and anything after the last ".jar" is cut too;
        // index > 0 leaves alone a path that starts with ".jar".
        if (index > 0) {
            realPath = srcPath.substring(0, index);
        }
        File srcFile = new File(realPath);
        if (!srcFile.exists()) {
            throw new RuntimeException("source patch does not exist ");
        }
        File destFile = new File(destPath);
        if (!destFile.getParentFile().exists()) {
            //create parent path
            destFile.getParentFile().mkdirs();
        }

        // The source is opened outside the try, so a failure to open it is thrown without the
        // "103" report.
        FileInputStream fis = new FileInputStream(srcFile);
        try {
            FileOutputStream fos = new FileOutputStream(destFile);
            try {
                byte[] buf = new byte[1024];
                int len = -1;
                // read returns -1 at the end of the stream, which ends the loop; each chunk is at
                // most 1024 bytes.
                while ((len = fis.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
            } finally {
                fos.close();
            }
        } catch (Exception e) {// 上报拷贝异常
            if (patchInfo != null) {
                RemoteService.reportMonitorError("103", "" + patchInfo.getId(),
                        new Exception(patchInfo.toString(), e));
            }
            throw e;
        } finally {
            fis.close();
        }
    }

    @Override
    public boolean ensurePatchExist(Patch patch) {
        boolean isExist = false;
        // 101: 校验失败, 102: 名称不一致, 0: 成功
        int code = 101;
        try {
            if (!patch.getName().equals(patchInfo.getName())) {
                code = 102;
            } else {
                String path = patch.getLocalPath();
                int index = path.lastIndexOf(".jar");
                String realPath = path;
                if (index > 0) {
                    realPath = path.substring(0, index);
                }
                // Hashes the same ".jar"-stripped path that copyFile reads, and compares the hex
                // text without regard to case.
                isExist = DownloadUtils.getFileMd5(new File(realPath)).equalsIgnoreCase(patch.getMd5());
                if (isExist) {
                    code = 0;
                }
            }
        } catch (Exception e) {
            if (patchInfo != null) {
                RemoteService.reportMonitorError("103", "" + patchInfo.getId(),
                        new Exception(patchInfo.toString(), e));
            }
        }
        if (!isExist) {
            // Only failures are reported here, with code 101 or 102 and an empty reason.
            HotFixManager.getInstance().reportPatchResult(context, patchInfo, code, "");
        }
        return isExist;
    }

}
