/*
 * Finds the current process's name by matching its pid against the running app processes list.
 */
package com.dp.android.elong.blockmonitor.mainthread.internal;

import android.app.ActivityManager;
import android.content.Context;

import com.velralio.base.BaseApplication;

/**
 * 当前进程名；查不到时为空串。
 */
public class ProcessUtils {

    public static String myProcessName() {
        Context context = BaseApplication.getApplication();
        if (context == null) {
            return "";
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The empty string comes back when there is no application context, no process list, or no
        // entry with this pid.
        if (am.getRunningAppProcesses() != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return "";
    }
}
