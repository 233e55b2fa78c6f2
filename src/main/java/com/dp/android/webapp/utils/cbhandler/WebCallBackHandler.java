/*
 * Serves the open_newurl and data_callback bridge calls and passes other names to the superclass.
 * open_newurl loads the URL supplied by the page in the hosting WebViewActivity. Requests without
 * a URL, or made from another host activity, are dropped without any reply to the page.
 */
package com.dp.android.webapp.utils.cbhandler;

import android.text.TextUtils;

import com.dp.android.webapp.bundledata.WebViewBundle;
import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.entity.base.H5CallTObject;
import com.dp.android.webapp.entity.web.params.OpenNewurlParamsObject;
import com.dp.android.webapp.plugin.ServiceWebappPlugin;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.activity.others.WebViewActivity;

public class WebCallBackHandler extends ServiceWebappPlugin {


    public WebCallBackHandler(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        if ("open_newurl".equals(h5CallContent.jsApiName)) {
            open_newurl(h5CallContent);
        }else if ("data_callback".equals(h5CallContent.jsApiName)) {
            data_callback(h5CallContent);
        }else {
            super.subHandler(h5CallContent);
        }
    }

    /**
     * 用于打开其他的链接
     */
    public void open_newurl(H5CallContent h5CallContent){
        if(null == h5CallContent) return;
        H5CallTObject<OpenNewurlParamsObject> h5CallTObject = h5CallContent.getH5CallContentObject(OpenNewurlParamsObject.class);
        // Returns quietly on a null parse, null params or an empty jumpUrl.
        if(null == h5CallTObject || null == h5CallTObject.param || TextUtils.isEmpty(h5CallTObject.param.jumpUrl))
            return;
        WebViewBundle webViewBundle = new WebViewBundle();
        webViewBundle.url = h5CallTObject.param.jumpUrl;
        webViewBundle.title = "";
        webViewBundle.modelName = null;
        webViewBundle.openPath = null;
        webViewBundle.openParams = h5CallTObject.param.openParams;
        webViewBundle.reqTagname = h5CallTObject.param.tagname;
        // Only the jump URL reaches the activity, passed to loadShareUrl with the flag set to
        // true.
        if (iWebapp.getWebappActivity() instanceof WebViewActivity) {
            ((WebViewActivity) iWebapp.getWebappActivity()).loadShareUrl(h5CallTObject.param.jumpUrl, true);
        }

    }

    private void data_callback(H5CallContent h5CallContent) {
    }

}
