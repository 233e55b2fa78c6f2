/*
 * Gives a web page four callable methods: one for the navigation bar, one for hiding it, one for
 * sharing data and one for back behaviour. Each runs the same steps in order: a patch check, a
 * debug log, wrapping the raw parameter with the group constant and the method's own name, then
 * forwarding to the activity callback taken from iWebapp. Nothing is parsed or validated here.
 */
package com.dp.android.webapp.jsinterface;

import android.webkit.JavascriptInterface;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.base.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebappNavBar {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dereferenced on every call with no null check, so it must be set, and must return a
     * callback, before the page calls in.
     */
    private IWebapp iWebapp = null;
    private WebappCallHandler.EJsInterfaceApi jsInterfaceApi = null;

    public WebappNavBar(IWebapp iWebapp, WebappCallHandler.EJsInterfaceApi jsInterfaceApi) {
        this.iWebapp = iWebapp;
        this.jsInterfaceApi = jsInterfaceApi;
    }

    @JavascriptInterface
    public void set_navbar(String param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 1876, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.logDebugWithPrefix("jsbridget", "set_navbar:" + param);
        H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "set_navbar", param);
        iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, h5CallContent);
    }

    @JavascriptInterface
    public void set_navbar_hidden(String param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 1877, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.logDebugWithPrefix("jsbridget", "set_navbar_hidden:" + param);
        // The string passed here matches this method's own name, as in the other methods, so the
        // receiver sees the name the page used.
        H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "set_navbar_hidden", param);
        iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, h5CallContent);
    }

    @JavascriptInterface
    public void shareInfoFromH5(String param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 1878, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.logDebugWithPrefix("jsbridget", "shareInfoFromH5:" + param);
        H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "shareInfoFromH5", param);
        iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, h5CallContent);
    }

    @JavascriptInterface
    public void set_webview_back(String param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 1879, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.logDebugWithPrefix("jsbridget", "set_webview_back:" + param);
        H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "set_webview_back", param);
        iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, h5CallContent);
    }
}
