/*
 * Supplies the application Context by returning BaseApplication.getApplication(), unless a Robust
 * patch takes over the call.
 */
package com.dp.android.webapp;

import android.content.Context;

import com.velralio.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WebAppApplication {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Context getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1838, new Class[0],
                Context.class);
        // A loaded patch sets isSupported, and its result then replaces the body below; the same
        // guard opens each patched method in these files.
        if (result.isSupported) {
            return (Context) result.result;
        }
        return BaseApplication.getApplication();
    }
}
