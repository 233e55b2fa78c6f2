/*
 * Exposes three page-callable methods, for web view settings, page settings and an online dialog.
 * Each forwards its raw parameter string and its own method name to the activity callback of the
 * owning web app, tagged with the group constant. The class holds no state beyond the two
 * references given at construction, so one instance can serve many calls.
 */
package com.dp.android.webapp.jsinterface;

import android.webkit.JavascriptInterface;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.base.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebappUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IWebapp iWebapp = null;
    private WebappCallHandler.EJsInterfaceApi jsInterfaceApi = null;

    public WebappUtils(IWebapp iWebapp, WebappCallHandler.EJsInterfaceApi jsInterfaceApi) {
        this.iWebapp = iWebapp;
        this.jsInterfaceApi = jsInterfaceApi;
    }

    /**
     * JavaScript on the page can reach this method only because of the annotation. On targets that
     * require the annotation, removing it hides the method from the page.
     */
    @JavascriptInterface
    public void set_webview_info(String param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 1884, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.logDebugWithPrefix("jsbridget", "set_webview_info:" + param);
        H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "set_webview_info", param);
        iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, h5CallContent);
    }

    @JavascriptInterface
    public void set_page(String param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 1885, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.logDebugWithPrefix("jsbridget", "set_page:" + param);
        H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "set_page", param);
        iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, h5CallContent);
    }

    @JavascriptInterface
    public void show_online_dialog(String param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 1886, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The debug tag is shared by all the bridge classes, so filtering on it shows every call
        // from the page.
        LogUtil.logDebugWithPrefix("jsbridget", "show_online_dialog:" + param);
        H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "show_online_dialog", param);
        iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, h5CallContent);
    }

}
