/*
 * Serves the set_page and set_webview_info bridge calls and passes other names to the superclass.
 * set_webview_info applies one setting from the page: it resizes the WebView, or forwards a scroll
 * or immersion flag, reporting to the host's H5 callback when one is set.
 */
package com.dp.android.webapp.utils.cbhandler;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.entity.base.H5CallTObject;
import com.dp.android.webapp.entity.base.SetWebviewInfoParamsObject;
import com.dp.android.webapp.plugin.ServiceWebappPlugin;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.activity.others.WebViewActivity;

public class UtilsCallBackHandler extends ServiceWebappPlugin {



    public UtilsCallBackHandler(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        // set_page is matched here, so it stops in this class and never reaches super.subHandler.
        if ("set_page".equals(h5CallContent.jsApiName)) {
        } else if ("set_webview_info".equals(h5CallContent.jsApiName)) {
            set_webview_info(h5CallContent);
        } else {
            super.subHandler(h5CallContent);
        }
    }

    private void set_webview_info(H5CallContent h5CallContent) {
        H5CallTObject<SetWebviewInfoParamsObject> h5CallTObject = h5CallContent.getH5CallContentObject(SetWebviewInfoParamsObject.class);
        // Only one setting is applied per call. height takes priority over scrollAble, which takes
        // priority over immersionSwitch. A null request, param or webview ends the call silently.
        if (h5CallTObject != null && h5CallTObject.param != null && h5CallTObject.param.webview != null) {
            if (!TextUtils.isEmpty(h5CallTObject.param.webview.height)) {//resetHeight
                // Height arrives in dp and is scaled by screen density, then truncated to pixels:
                // "100" at density 2.75 gives 275, and "50.5" at 3.0 gives 151. A non-numeric
                // value makes parseFloat throw out of this method.
                int height = (int) (Float.parseFloat(h5CallTObject.param.webview.height) * iWebapp.getWebappActivity().getResources().getDisplayMetrics().density);
                // The layout is changed directly only when the host is not a WebViewActivity. In
                // both cases the H5 callback, if set, receives the pixel height.
                if (!(iWebapp.getWebappActivity() instanceof WebViewActivity)) {
                    RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                    iWebapp.getWebView().setLayoutParams(rp);
                }
                if (iWebapp.getIHandlerProxy().getIH5CallBack() != null) {
                    iWebapp.getIHandlerProxy().getIH5CallBack().h5ResetHeightFinish(height);
                }
            } else if (!TextUtils.isEmpty(h5CallTObject.param.webview.scrollAble)) {//scrollAble
                // The raw string is forwarded unparsed; nothing happens without an H5 callback.
                if (iWebapp.getIHandlerProxy().getIH5CallBack() != null) {
                    iWebapp.getIHandlerProxy().getIH5CallBack().setScrollAble(h5CallTObject.param.webview.scrollAble);
                }
            } else if (!TextUtils.isEmpty(h5CallTObject.param.webview.immersionSwitch)) {
                if (iWebapp.getWebappActivity() instanceof WebViewActivity) {
                }
            }
        }
    }


}
