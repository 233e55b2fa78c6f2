/*
 * Exposes flight_pay_platform to the web page and forwards the page's raw parameter string to the
 * activity callback of the owning web app, tagged with the group constant and that name. No
 * payment logic runs in this class.
 */
package com.dp.android.webapp.jsinterface;

import android.webkit.JavascriptInterface;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.base.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebappPay {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IWebapp iWebapp = null;
    private WebappCallHandler.EJsInterfaceApi jsInterfaceApi = null;

    public WebappPay(IWebapp iWebapp, WebappCallHandler.EJsInterfaceApi jsInterfaceApi) {
        this.iWebapp = iWebapp;
        this.jsInterfaceApi = jsInterfaceApi;
    }

    @JavascriptInterface
    public void flight_pay_platform(String param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 1880, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs the full parameter before forwarding. The log comes after the patch check, so
        // patched calls leave no entry.
        LogUtil.logDebugWithPrefix("jsbridget", "flight_pay_platform:" + param);
        H5CallContent h5CallContent = H5CallContent.createH5CallContent(jsInterfaceApi, "flight_pay_platform", param);
        iWebapp.getIActivityCallBack().sendH5CallToHandler(iWebapp, h5CallContent);
    }
}
