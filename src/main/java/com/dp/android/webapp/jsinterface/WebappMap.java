/*
 * Gives a web page one callable method, app_locate, which hands its raw parameter string to the
 * activity callback of the owning web app. The parameter is not parsed here; it is wrapped
 * together with the group constant and the method name.
 */
package com.dp.android.webapp.jsinterface;

import android.webkit.JavascriptInterface;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.base.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebappMap {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IWebapp iWebapp = null;
    private WebappCallHandler.EJsInterfaceApi jsInterfaceApi = null;

    public WebappMap(IWebapp iWebapp, WebappCallHandler.EJsInterfaceApi jsInterfaceApi) {
        this.iWebapp = iWebapp;
        this.jsInterfaceApi = jsInterfaceApi;
    }

    @JavascriptInterface
    public void app_locate(String param) {
        // A supported patch replaces the whole call, so nothing is logged or forwarded.
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 1875, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.logDebugWithPrefix("jsbridget", "app_locate" + param);
        H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "app_locate", param);
        iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, h5CallContent);
    }

}
