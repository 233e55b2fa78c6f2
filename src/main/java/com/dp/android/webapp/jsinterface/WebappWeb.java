/*
 * Exposes open_newurl and data_callback to the web page. Each logs and then forwards its raw
 * parameter to the activity callback of the owning web app, tagged with the group constant and its
 * own name. Neither method opens a URL or returns data itself.
 */
package com.dp.android.webapp.jsinterface;

import android.webkit.JavascriptInterface;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.base.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebappWeb {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IWebapp iWebapp = null;
    private WebappCallHandler.EJsInterfaceApi jsInterfaceApi = null;

    public WebappWeb(IWebapp iWebapp, WebappCallHandler.EJsInterfaceApi jsInterfaceApi) {
        this.iWebapp = iWebapp;
        this.jsInterfaceApi = jsInterfaceApi;
    }

    @JavascriptInterface
    public void open_newurl(String param) {
        // When the patch hook handles the call, the method returns before logging, so the request
        // is not forwarded.
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 1887, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.logDebugWithPrefix("jsbridget", "open_newurl:" + param);
        H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "open_newurl", param);
        iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, h5CallContent);
    }

    @JavascriptInterface
    public void data_callback(String param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 1888, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.logDebugWithPrefix("jsbridget", "data_callback:" + param);
        // A null param is passed on as is; only the log line turns it into the text null.
        H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "data_callback", param);
        iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, h5CallContent);
    }
}
