/*
 * Holds the process-wide ABTConfig. setConfig stores it and then creates the UserActionManager
 * singleton, which starts fetching the configuration. getConfig serves it to the lookup, request
 * and endpoint code, and throws IllegalStateException if it is read before setConfig.
 */
package com.velralio.abtest;

import com.velralio.abtest.utils.ABTConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ABTUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setConfig assigns it.
     */
    private static ABTConfig config;

    public static ABTConfig getConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2301,
                new Class[0], ABTConfig.class);
        if (proxyResult.isSupported) {
            return (ABTConfig) proxyResult.result;
        }
        if (config == null) {
            throw new IllegalStateException("ABT has not init.");
        }
        return config;
    }

    public static void setConfig(ABTConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true,
                2302, new Class[]{ABTConfig.class}, Void.TYPE).isSupported)
            return;
        ABTUtils.config = config;
        // Runs after the assignment because creating the manager builds requests whose
        // constructors read this config through getConfig.
        UserActionManager.getInstance();
    }
}
