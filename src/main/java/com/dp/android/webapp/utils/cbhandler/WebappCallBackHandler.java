/*
 * Carries native results back into the page and tracks pending activity results for the webapp.
 * Other handlers call cbToH5, which wraps plugin name, tag name, tagname, data and stop flag in a
 * CBObject. It converts that to JSON, URL-encodes it, and runs it on the main thread through the
 * page's bridge function. addResultCallBack hands out rotating request codes, and webappCallback
 * later routes the matching activity result to the registered callback, once. Two lists hold view
 * and destroy handlers, each registered at most once.
 */
package com.dp.android.webapp.utils.cbhandler;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;

import com.dp.android.webapp.WebappCache;
import com.dp.android.webapp.entity.base.BaseParamsObject;
import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.entity.base.H5CallTObject;
import com.dp.android.webapp.entity.base.cbdata.CBObject;
import com.dp.android.webapp.entity.base.cbdata.CBParamsObject;
import com.dp.android.webapp.entity.base.cbdata.JsonHelper;
import com.dp.android.webapp.plugin.ServiceWebappPlugin;
import com.dp.android.webapp.utils.handler.IDestroyHandler;
import com.dp.android.webapp.utils.handler.IH5ViewHandler;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.base.utils.LogUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Webapp callback h5
 */
public class WebappCallBackHandler extends ServiceWebappPlugin {


    /**
     * Pending activity-result callbacks keyed by request code. An entry is removed when its result
     * is delivered.
     */
    private HashMap<Integer, IWebappResultCallBack> mapResultCallBack = new HashMap<Integer, IWebappResultCallBack>();

    /**
     * Rolling counter behind request codes, always within 0..199.
     */
    private int baseReqCode = 0;

    private ArrayList<IH5ViewHandler> listH5ViewHandler = new ArrayList<IH5ViewHandler>();

    private ArrayList<IDestroyHandler> listDestroyHandler = new ArrayList<IDestroyHandler>();

    /**
     * Bound to the main looper because WebView script calls must run on the UI thread; callers may
     * be on any thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    public WebappCallBackHandler(IWebapp iWebapp) {
        super(iWebapp);
    }

    /**
     * Convenience overloads that pass null for isStop and bridge info.
     */
    public void cbToH5(String cbPluginName, String cbTagName, String tagname, String jsonCBdata) {
        cbToH5(cbPluginName, cbTagName, tagname, jsonCBdata, null);
    }

    public void cbToH5(String cbPluginName, String cbTagName, String tagname, String jsonCBdata, String isStop) {
        cbToH5(cbPluginName, cbTagName, tagname, jsonCBdata, isStop, null);
    }

    public void cbToH5(String cbPluginName, String cbTagName, String tagname, final String cbData, String isStop,
            Object bridgegetInfo) {

        CBObject cbObject = new CBObject();
        cbObject.pluginname = cbPluginName;
        cbObject.tagname = cbTagName;
        // param is created only when there is data, a tagname or an isStop value. With all three
        // empty, the JSON carries just pluginname and tagname.
        if (!TextUtils.isEmpty(cbData) || !TextUtils.isEmpty(tagname)) {
            if (cbObject.param == null) {
                cbObject.param = new CBParamsObject();
            }
            cbObject.param.CBData = cbData;
            cbObject.param.tagname = tagname;
        }

        if (!TextUtils.isEmpty(isStop)) {
            if (cbObject.param == null) {
                cbObject.param = new CBParamsObject();
            }

            cbObject.param.isStop = isStop;
        }
        final String params = JsonHelper.getInstance().toJson(cbObject);

        // The JSON is already built on the caller's thread, but nothing is posted once the
        // activity is finishing.
        if (iWebapp.getWebappActivity().isFinishing()) {
            return;
        }
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.logDebugWithPrefix("jsbridget", "==params===" + cbData);
                        // Below KitKat no script is run, so the reply is dropped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // The script checks that the bridge object and its ntvCB function
                            // exist before calling, so a page without the bridge ignores it.
                            // URLEncoder already turns literal plus signs into %2B, so replacing
                            // '+' only changes spaces to %20, which decodeURIComponent on the page
                            // turns back into spaces.
                            iWebapp.getWebView().evaluateJavascript(
                                    "javascript:window._tc_bridge_public"
                                            + " && window._tc_bridge_public.ntvCB"
                                            + " && window._tc_bridge_public.ntvCB"
                                            + " (\"" + URLEncoder.encode(params, "UTF-8")
                                            .replaceAll("\\+", "%20") + "\")",
                                    new ValueCallback<String>() {

                                        @Override
                                        public void onReceiveValue(String value) {
                                            LogUtil.logDebugWithPrefix("jsbridget", "=evaluateJavascript="+value);
                                        }
                                    });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过includehandler调用的activityforresult，回调自己实现
     *
     * @return TRUE 回调对方直接会return true
     */
    public boolean webappCallback(int requestCode, int resultCode, Intent data) {
        // The entry is removed before the callback runs, so each registration fires at most once.
        // Unknown codes return false, leaving the result for other handlers.
        IWebappResultCallBack iWebappResultCallBack = mapResultCallBack.get(requestCode);
        if (iWebappResultCallBack != null) {
            mapResultCallBack.remove(requestCode);
            iWebappResultCallBack.onWebappResult(requestCode, resultCode, data);
            return true;
        }
        return false;
    }

    public int addResultCallBack(IWebappResultCallBack cb) {
        // Codes cycle 1301 to 1499 and then 1300: from 0 the first call gives 1301, and from 199
        // the counter wraps to 0, giving 1300. Only 200 codes rotate; a code still pending is
        // logged and its callback is then replaced.
        baseReqCode = (baseReqCode + 1) % 200;
        int reqCode = baseReqCode + 1300;
        if (mapResultCallBack.containsKey(reqCode)) {
            Log.i("wrn webapp", "err reqcode" + reqCode);
        }
        // A null cb still consumes and returns a code but registers nothing. A non-empty host mark
        // is recorded against the code in the shared WebappCache map.
        if (cb != null) {
            if (!TextUtils.isEmpty(iWebapp.getIHandlerProxy().getMark())) {
                WebappCache.mapWebappReqCode.put(reqCode, (iWebapp.getIHandlerProxy().getMark()));
            }
            mapResultCallBack.put(reqCode, cb);
        }
        return reqCode;
    }

    public void addIH5ViewHandler(IH5ViewHandler iH5ViewHandler) {
        // Null and already-present handlers are ignored, so each is held once; the destroy list
        // below follows the same rule.
        if (iH5ViewHandler != null && !listH5ViewHandler.contains(iH5ViewHandler)) {
            listH5ViewHandler.add(iH5ViewHandler);
        }
    }

    public void removeIH5ViewHandler(IH5ViewHandler iH5ViewHandler) {
        if (iH5ViewHandler != null) {
            listH5ViewHandler.remove(iH5ViewHandler);
        }
    }

    public void addIDestroyHandler(IDestroyHandler destroyHandler) {
        if (destroyHandler != null && !listDestroyHandler.contains(destroyHandler)) {
            listDestroyHandler.add(destroyHandler);
        }
    }

    public void removeIDestroyHandler(IDestroyHandler destroyHandler) {
        if (destroyHandler != null) {
            listDestroyHandler.remove(destroyHandler);
        }
    }


    /**
     * Implemented by callers of addResultCallBack to receive the result for the code they were
     * given.
     */
    public interface IWebappResultCallBack {
        public void onWebappResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * 用于对接方案
     */
    public void cbObj(H5CallContent h5CallContent, Object cbData) {

        // Replies to the call that h5CallContent came from, reusing its callback names, tagname
        // and bridge info. A null cbData sends no data field, and a null parse sends nothing.
        if (h5CallContent == null) {
            return;
        }
        H5CallTObject<BaseParamsObject> h5CallTObject = h5CallContent.getH5CallContentObject(BaseParamsObject.class);
        if (h5CallTObject != null) {
            String tagname = null;
            if (h5CallTObject.param != null) {
                tagname = h5CallTObject.param.tagname;
            }

            String jsonCBdata = null;
            if (cbData != null) {
                jsonCBdata = JsonHelper.getInstance().toJson(cbData);
            }
            cbToH5(h5CallTObject.CBPluginName, h5CallTObject.CBTagName, tagname, jsonCBdata, null, h5CallTObject.bridgeInfo);
        }
    }
}
