/*
 * Undoes an installed Robust patch rather than applying one. It copies the patch file through
 * PatchManipulateImp.verifyPatch and loads the patch dex to read its PatchesInfoImpl. For each
 * listed class it clears that class's static ChangeQuickRedirect field, so the class's
 * instrumented code no longer has a patch object to call into. A failure on one class is reported
 * and skipped, and the method still returns true once the class list has been read.
 */
package com.velralio.cloud.hotfix.robust;

import android.content.Context;
import android.text.TextUtils;

import com.velralio.base.utils.LogUtil;
import com.velralio.lib.cloud.RemoteService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.PatchedClassInfo;
import com.meituan.robust.PatchesInfo;
import com.meituan.robust.RobustCallBack;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 关闭补丁：移除被修复类中的ChangeQuickRedirect引用
 */
public class PatchExecutorClose extends PatchExecutor {

    private static final String TAG = "PatchExecutorClose";

    /**
     * Kept as the concrete type because patch() calls its verifyPatch, which sets the temp path
     * that the class loader below reads.
     */
    private PatchManipulateImp patchManipulate = null;

    public PatchExecutorClose(Context context, PatchManipulateImp patchManipulate, RobustCallBack callBack) {
        super(context, patchManipulate, callBack);
        this.patchManipulate = patchManipulate;
    }

    /**
     * 重写PatchExecutor.patch()方法
     */
    @Override
    public boolean patch(final Context context, final Patch patch) {
        // verifyPatch copies the file to the temp path and throws rather than returning false when
        // the copy fails.
        if (!patchManipulate.verifyPatch(context, patch)) {
            LogUtil.logDebugWithTag(TAG, "no patch");
            return false;
        }
        // The parent is PatchExecutor's own loader, so the patched class names loaded below
        // resolve through the parent first, reaching the app's classes. The cache directory
        // receives the optimized dex.
        ClassLoader classLoader = new DexClassLoader(patch.getTempPath(), context.getCacheDir().getAbsolutePath(), null, PatchExecutor.class.getClassLoader());
        patch.delete(patch.getTempPath());//loaded to memory,then delete it.
        PatchesInfo patchesInfo = null;
        try {
            LogUtil.logDebugWithTag(TAG, "PatchsInfoImpl name:" + patch.getPatchesInfoImplClassFullName());
            Class patchsInfoClass = classLoader.loadClass(patch.getPatchesInfoImplClassFullName());
            patchesInfo = (PatchesInfo) patchsInfoClass.newInstance();
            LogUtil.logDebugWithTag(TAG, "PatchsInfoImpl ok");
        } catch (Throwable t) {
            // A load or instantiation error is only logged, and the null check below then returns
            // false.
            LogUtil.logErrorWithTag(TAG, "PatchsInfoImpl failed,cause of" + t.toString());
        }
        if (null == patchesInfo) {
            return false;
        }
        List<PatchedClassInfo> patchedClasses = patchesInfo.getPatchedClassesInfo();
        if (null == patchedClasses || patchedClasses.isEmpty()) {
            LogUtil.logDebugWithTag(TAG, "patchedClasses null");
            return false;
        }
        for (PatchedClassInfo patchedClassInfo : patchedClasses) {
            String patchedClassName = patchedClassInfo.patchedClassName;
            String patchClassName = patchedClassInfo.patchClassName;
            // Entries with an empty target name are skipped; patchClassName appears only in log
            // lines.
            if (TextUtils.isEmpty(patchedClassName)) {
                continue;
            }
            // Patch，删除插桩代码（ChangeQuickRedirect）
            LogUtil.logDebugWithTag(TAG, "current path:" + patchedClassName);
            Field changeQuickRedirectField = null;
            Class oldClass = null;
            try {
                oldClass = classLoader.loadClass(patchedClassName.trim());
                Field[] fields = oldClass.getDeclaredFields();
                LogUtil.logDebugWithTag(TAG, "oldClass :" + oldClass + "     fields " + fields.length);
                for (Field tempField : fields) {
                    // Picks the first field declared in the class whose type matches
                    // ChangeQuickRedirect by canonical name.
                    if (TextUtils.equals(tempField.getType().getCanonicalName(), ChangeQuickRedirect.class.getCanonicalName())
                            && TextUtils.equals(tempField.getDeclaringClass().getCanonicalName(), oldClass.getCanonicalName())) {
                        changeQuickRedirectField = tempField;
                        break;
                    }
                }
                if (changeQuickRedirectField != null) {
                    // 找到 目标变量
                    LogUtil.logDebugWithTag(TAG, "current path:" + patchedClassName + " find:" + ChangeQuickRedirect.class.getSimpleName() + " " + patchClassName);
                    try {
                        // 删除 对ChangeQuickRedirect变量 的引用
                        changeQuickRedirectField.setAccessible(true);
                        // The null receiver works only for a static field; for an instance field
                        // set would throw, and the catch below reports it.
                        changeQuickRedirectField.set(null, null);
                        LogUtil.logDebugWithTag(TAG, "changeQuickRedirectField remove sucess " + patchClassName);
                    } catch (Throwable t) {
                        LogUtil.logErrorWithTag(TAG, "remove failed! ");
                        RemoteService.reportCrash(TAG, new Exception(t));
                    }
                }
            } catch (Throwable t) {
                // A missing class or a reflection error affects only this entry; it is reported
                // and the loop moves to the next class.
                RemoteService.reportCrash(TAG, new Exception(t));
            }
        }
        // true means the patch info was read, not that every field was cleared.
        return true;
    }

}
