/*
 * Exposes update_trainorder_status to the web page and forwards its raw parameter to the activity
 * callback of the owning web app, tagged with the group constant and that name.
 */
package com.dp.android.webapp.jsinterface;

import android.webkit.JavascriptInterface;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebappProject {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IWebapp iWebapp = null;
    private WebappCallHandler.EJsInterfaceApi jsInterfaceApi = null;

    public WebappProject(IWebapp iWebapp, WebappCallHandler.EJsInterfaceApi jsInterfaceApi) {
        this.iWebapp = iWebapp;
        this.jsInterfaceApi = jsInterfaceApi;
    }

    @JavascriptInterface
    public void update_trainorder_status(String param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 1881, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the other bridge methods, this one writes no debug log before forwarding.
        H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "update_trainorder_status", param);
        iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, h5CallContent);
    }
}
