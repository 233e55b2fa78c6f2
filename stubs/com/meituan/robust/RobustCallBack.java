/*
 * Stand-in for the hot-patch tool's runtime (com.meituan.robust): what the loader reports.
 */
package com.meituan.robust;

import java.util.List;

public interface RobustCallBack {
    void onPatchListFetched(boolean result, boolean isNetFetched, List<Patch> patches);

    void onPatchFetched(boolean result, boolean isNetFetched, Patch patch);

    void onPatchApplied(boolean result, Patch patch);

    void logNotify(String log, String where);

    void exceptionNotify(Throwable throwable, String where);
}
