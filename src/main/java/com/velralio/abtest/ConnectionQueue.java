/*
 * Sends one request for the full ABT configuration, tagged "begin", to the getABTConfig endpoint
 * through UpLoaderService. Any exception, including the IllegalStateException thrown by getConfig
 * when no config is set, is reported under "connectionqueue" and not rethrown.
 */
package com.velralio.abtest;

import com.velralio.abtest.net.ABTConfigReq;
import com.velralio.abtest.net.IABTHusky;
import com.velralio.abtest.utils.UpLoaderService;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.lib.abt.RemoteService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ConnectionQueue {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void requestConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2303, new Class[0], Void.TYPE).isSupported)
            return;

        try {
            // The request reads device and config data when it is constructed, so it reflects the
            // state at send time.
            ABTConfigReq req = new ABTConfigReq();
            req.setTag("begin");
            UpLoaderService.sendRequest(req, IABTHusky.getABTConfig, StringResponse.class);
        } catch (Exception e) {
            RemoteService.reportException("connectionqueue", e);
        }
    }
}
