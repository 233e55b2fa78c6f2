/*
 * Exposes two page-callable methods, user_login and get_device_info, each of which passes its raw
 * parameter string unchanged to the activity callback of the owning web app. Both methods return
 * void, so any answer for the page has to come from that callback.
 */
package com.dp.android.webapp.jsinterface;

import android.webkit.JavascriptInterface;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.base.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebappUser {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IWebapp iWebapp = null;
    private WebappCallHandler.EJsInterfaceApi jsInterfaceApi = null;

    public WebappUser(IWebapp iWebapp, WebappCallHandler.EJsInterfaceApi jsInterfaceApi) {
        this.iWebapp = iWebapp;
        this.jsInterfaceApi = jsInterfaceApi;
    }

    @JavascriptInterface
    public void user_login(String param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 1882, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.logDebugWithPrefix("jsbridget", "user_login:" + param);
        H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "user_login", param);
        iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, h5CallContent);
    }

    @JavascriptInterface
    public void get_device_info(String param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 1883, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.logDebugWithPrefix("jsbridget", "get_device_info:" + param);
        // Both methods build a fresh H5CallContent per call, and nothing is kept on this object
        // between calls.
        H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "get_device_info", param);
        iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, h5CallContent);
    }

}
