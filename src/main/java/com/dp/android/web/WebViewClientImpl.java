/*
 * Intercepts navigation in a WebView and routes each URL to a native screen, an external app, a
 * confirmation dialog or a page script, or lets the WebView load it. The routing lives in urlJump,
 * which shouldOverrideUrlLoading and onReceivedError both call; the first rule that matches wins.
 * Page start, finish and error events go to the observer, which some branches cast to
 * BaseActivity, so those URLs need an activity observer. A share URL stores its payload in
 * shareContent and passes this client on, and setOpenidAndSeesonTokenToJsa later answers the page
 * through the script function named by callback.
 */
package com.dp.android.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.QrCodeJump;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.wxapi.WXUtil;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.android.tracelessdot.Savior;
import com.velralio.entity.ApptojsShareResult;
import com.velralio.entity.ShareData;
import com.velralio.utils.MVTTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

public class WebViewClientImpl extends WebViewClient {

    /**
     * Hot-patch hook: while it is non-null, each method first asks PatchProxy, and when the proxy
     * reports isSupported its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives page start, finish and error events; the "alipay:back" and pop-view branches cast
     * it to BaseActivity to set a result and go back.
     */
    private WebViewObserver m_observer;
    private Context m_context;
    // 程序内部跳转
    private WebViewJumpNative m_jumpNative;
    /**
     * Text from the first '{' of the most recent share URL; a later share URL with no '{' leaves
     * the old value in place.
     */
    private String shareContent;
    /**
     * The WebView used to run page scripts and step back in history; it is separate from the view
     * argument of each callback.
     */
    private WebView webview;
    /**
     * Name of the page script function that setOpenidAndSeesonTokenToJsa calls; it must be set
     * before that call.
     */
    private String callback;
    /**
     * Only stored and returned by its accessors here.
     */
    private String jsbridgeParam;

    public WebViewClientImpl(Context context, WebViewObserver observer, WebView webview) {

        m_observer = observer;
        m_context = context;
        this.webview = webview;
    }

    public void setJumpNative(WebViewJumpNative jump) {

        m_jumpNative = jump;
    }

    /**
     * Returning true stops the WebView from loading the URL itself; all the routing is done in
     * urlJump.
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 1633, new Class[]{WebView.class, String.class}, Boolean.TYPE);

            if (result.isSupported) {

                return (Boolean) result.result;
            }
        }

        return urlJump(url);
    }

    /**
     * Checks the URL against an ordered list of rules and returns true when it has been handled
     * natively. An earlier rule shadows a later one: a hotel-list URL that also holds "?app=" is
     * handled by the hotel-list branch and never reaches the generic "app=" branch.
     */
    public boolean urlJump(String url) {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1634, new Class[]{String.class}, Boolean.TYPE);

            if (result.isSupported) {

                return (Boolean) result.result;
            }
        }

        if (null == url) {
            return false;
        }

        // In test mode nothing is dialled, but true is still returned so the WebView never tries
        // to load the "tel:" URL. With a null context this rule is skipped and later rules see the
        // URL.
        if (url.startsWith("tel:") && null != m_context) {

            if (!IConfig.isTestMode()) {
                url = url.replace("tel:", "");
                Utils.callServerPhone(m_context, url);
            }
            return true;
        }

        // Finishes the screen with RESULT_OK; onPageStarted catches the same prefix.
        if (!TextUtils.isEmpty(url) && url.startsWith("alipay:back")) {
            ((BaseActivity) m_observer).setResult(Activity.RESULT_OK);
            ((BaseActivity) m_observer).goBack();
            return true;
        }

        // Reads the query after the first '?'. With no '?', indexOf gives -1 and the whole URL is
        // scanned. Keys are matched with contains, and the value is the text after the first '='.
        // For "...?hotelid=90&checkindate=a&checkoutdate=b", hotelid is "90" and both dates are
        // set, so the detail screen opens with dates. Without both dates it opens with entrance
        // and activity ids, which are empty when absent.
        if (!TextUtils.isEmpty(url) && url.startsWith("http://m.velralio.com/hotel/detail/")) {
            String temp = url.substring(url.indexOf("?") + 1);
            String entranceId = "";
            String activityId = "";
            String[] arry = temp.split("&");
            String hotelid = "";
            String checkindate = "";
            String checkoutdate = "";
            for (int i = 0; i < arry.length; i++) {
                String str = arry[i];
                if (str.contains(AppConstants.searchEntranceIdKey)) {
                    entranceId = str.substring(str.indexOf("=") + 1);
                }
                if (str.contains(AppConstants.searchActivityIdKey)) {
                    activityId = str.substring(str.indexOf("=") + 1);
                }
                if (str.contains("hotelid")) {
                    hotelid = str.substring(str.indexOf("=") + 1);
                }
                else if (str.contains("checkindate")) {
                    checkindate = str.substring(str.indexOf("=") + 1);
                }
                else if (str.contains("checkoutdate")) {
                    checkoutdate = str.substring(str.indexOf("=") + 1);
                }
            }
            // Stays false without a hotel id or an Activity context, so the WebView then loads the
            // page normally.
            boolean isSuccess = false;
            if (!Utils.isEmptyString(hotelid)) {
                if (!Utils.isEmptyString(checkindate) && !Utils.isEmptyString(checkoutdate)) {
                    if (m_context instanceof Activity) {
                        isSuccess = true;
                        TabHomeActivity.openHotelDetailsWithDates((Activity) m_context, hotelid, checkindate, checkoutdate, 0x000003EE, "", "", "", "", "");
                    }
                }
                else {
                    if (m_context instanceof Activity) {
                        isSuccess = true;
                        TabHomeActivity.openHotelDetailsWithEntrance((Activity) m_context, hotelid, entranceId, activityId);
                    }
                }
            }
            return isSuccess;
        }

        // When decoding fails the raw URL is passed on. Returns true only for an Activity context,
        // whether or not a jump handler is set.
        if (!TextUtils.isEmpty(url) && url.startsWith("app=hotellist")) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            if (m_context instanceof Activity) {
                if (null != m_jumpNative) {

                    m_jumpNative.onJump(url);
                }
                return true;
            }
            else {
                return false;
            }

        }

        // Returns false when no activity can view the link, so the WebView loads it. Otherwise it
        // returns true at once; the download intent starts only if the user presses the positive
        // button in the dialog.
        if (isApkDUrl(url)) {
            final Uri uri = Uri.parse(url);
            final Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);

            List<ResolveInfo> list = m_context.getPackageManager().queryIntentActivities(viewIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list != null && list.size() > 0) {
                Utils.showConfirmDialog(m_context, null, "确定要下载此安装包吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (changeQuickRedirect != null) {

                            PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 1649, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);

                            if (result.isSupported) {

                                return;
                            }
                        }

                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            m_context.startActivity(viewIntent);
                        }
                    }
                }, 1);

                return true;
            }
            else {

                return false;
            }

        }

        // Matches any query parameter named app. An "if" value is stored for tracking before the
        // URL goes to the jump handler.
        if (url.contains("?app=") || url.contains("&app=")) {
            HashMap<String, String> map = parseUrl(url);
            if (!TextUtils.isEmpty(map.get("if"))) {
                MVTTools.setIF(map.get("if"));
                Savior.getInstance().setInnerfrom(map.get("if"));
            }
            if (null != m_jumpNative) {

                m_jumpNative.onJump(url);
            }
            return true;
        }

        if (url.startsWith("gotoflight")) {

            if (m_context instanceof Activity) {
                Utils.handleAdvClick((Activity) m_context, null, "gotoflight");
                return true;
            }

            return false;
        }

        // Matches "testapp" anywhere in the URL and calls the page's WxCall function instead of
        // navigating.
        if (url.contains("testapp")) {
            webview.loadUrl("javascript:WxCall()");
            return true;
        }

        // All four markers must appear. The decoded URL's tail from its first '{' becomes
        // shareContent. This client is passed to the share flow so it can reply to the page later.
        if (url.contains("imgUrl") && url.contains("imgWidth") && url.contains("imgHeight") && url.contains("callback")) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(url) && url.contains("{")) {
                setShareContent(url.substring(url.indexOf("{")));
            }

            if (m_context instanceof Activity) {
                // Only sets the global flag to true; nothing here resets it.
                if (((Activity) m_context).getIntent().getBooleanExtra("isFromSendBounds", false)) {
                    WXUtil.isFromSendBounds = true;
                }
            }

            WXUtil.shareWebContent(m_context, shareContent, this);
            return true;
        }

        if (url.contains("elong://h5.app/openwith?")) {
            if (m_context instanceof Activity) {
                QrCodeJump.handleQrCode((Activity) m_context, url, true);
                return true;
            }
            else {
                return false;
            }
        }

        // This and the next payment and shopping branches open the app only if its package is
        // installed, yet always return true so the WebView never loads these schemes.
        if (url.startsWith("weixin://wap/pay")) {
            if (isWeixinAvailable()) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                m_context.startActivity(i);
            }
            return true;
        }

        if (url.startsWith("alipays://")) {
            if (isAlipayAvailable()) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                m_context.startActivity(i);
            }
            return true;
        }

        if (url.startsWith("mqqapi://")) {
            if (isQQAvailable()) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                m_context.startActivity(i);
            }
            return true;
        }

        // Steps the WebView back once if it has history, then also asks the activity to go back.
        if ((!Utils.isEmptyString(url)) && url.contains("{\"type\":\"PopOrDismssViewController\"}")) {
            if (webview.canGoBack())
                webview.goBack();
            ((BaseActivity) m_observer).goBack();
            return true;
        }

        if (url.startsWith("yhd://")) {
            if (is1haodianAvailable()) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                m_context.startActivity(i);
            }
            return true;
        }

        if (url.startsWith("openapp.jdmobile://")) {
            if (isJinDongAvailable()) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                m_context.startActivity(i);
            }
            return true;
        }

        if (url.startsWith("taobao://") || url.startsWith("tbopen://")) {
            if (isAppAvailable("com.taobao.taobao")) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    m_context.startActivity(i);
                }
                catch (SecurityException e) {
                    LogWriter.logException("WebViewClientImplUrlJump", 0, e);
                }
            }
            return true;
        }

        // Hands the PDF to an external viewer; with no viewer the exception is logged and the page
        // still does not navigate.
        if (url.endsWith(".pdf")) {
            final Uri uri = Uri.parse(url);
            final Intent i = new Intent(Intent.ACTION_VIEW, uri);
            try {
                m_context.startActivity(i);
            }
            catch (ActivityNotFoundException e) {
                LogWriter.logException("WebViewClientImplUrlJump", 0, e);
            }
            return true;
        }

        // Any other custom scheme is parsed as an intent URI. Adding CATEGORY_BROWSABLE and
        // clearing the component and selector means the intent resolves only to activities that
        // accept browsable links, not to a component named in the URL. Parse or launch failures
        // are logged and true is still returned.
        if (url.contains("://") && !url.contains("http://") && !url.contains("https://")
                && !url.contains("file://") && !url.contains("elong://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                m_context.startActivity(intent);
            }
            catch (Exception e) {
                LogWriter.logError("WebViewClientImpl", "", e);
            }
            return true;
        }

        return false;
    }

    /**
     * True when the part before the first '?' ends in ".apk". For "d/x.apk?v=2" the split gives
     * "d/x.apk", so it is true. urlJump has already returned on null before calling this.
     */
    private boolean isApkDUrl(String urlAfterRedirect) {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{urlAfterRedirect}, this, changeQuickRedirect, false, 1635, new Class[]{String.class}, Boolean.TYPE);

            if (result.isSupported) {

                return (Boolean) result.result;
            }
        }

        if (urlAfterRedirect.endsWith(".apk")) {
            return true;

        }

        String[] temp;

        try {
            temp = urlAfterRedirect.split("\\?");

            if (temp.length > 0 && temp[0].endsWith(".apk")) {

                return true;
            }

        }
        catch (Exception e) {
            return false;
        }

        return false;
    }

    public boolean isWeixinAvailable() {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1636, new Class[0], Boolean.TYPE);

            if (result.isSupported) {

                return (Boolean) result.result;
            }
        }

        return isAppAvailable("com.tencent.mm");
    }

    public boolean isAlipayAvailable() {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1637, new Class[0], Boolean.TYPE);

            if (result.isSupported) {

                return (Boolean) result.result;
            }
        }

        return isAppAvailable("com.eg.android.AlipayGphone");
    }

    public boolean isQQAvailable() {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1638, new Class[0], Boolean.TYPE);

            if (result.isSupported) {

                return (Boolean) result.result;
            }
        }

        return isAppAvailable("com.tencent.mqq");
    }

    public boolean is1haodianAvailable() {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1639, new Class[0], Boolean.TYPE);

            if (result.isSupported) {

                return (Boolean) result.result;
            }
        }

        return isAppAvailable("com.thestore.main");
    }

    public boolean isJinDongAvailable() {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1640, new Class[0], Boolean.TYPE);

            if (result.isSupported) {

                return (Boolean) result.result;
            }
        }

        return isAppAvailable("com.jingdong.app.mall");
    }

    /**
     * Scans the installed package list for an exact name match; a null context or null list gives
     * false.
     */
    public boolean isAppAvailable(String packageName) {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 1641, new Class[]{String.class}, Boolean.TYPE);

            if (result.isSupported) {

                return (Boolean) result.result;
            }
        }

        if (m_context == null) {
            return false;
        }
        final PackageManager packageManager = m_context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Parses only when the URL has exactly one '?'; otherwise the map is empty. For "a?x=1&y=%20"
     * the result is {x="1", y=" "}. A pair with no value is skipped. A value is cut at its next
     * '=', so "k=a=b" stores "a". A value that fails to decode drops the pair, and a repeated key
     * keeps its last value.
     */
    public static HashMap<String, String> parseUrl(String url) {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 1642, new Class[]{String.class}, HashMap.class);

            if (result.isSupported) {

                return (HashMap<String, String>) result.result;
            }
        }

        HashMap<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(url)) {
            String[] array = url.split("[?]");
            if (array != null && array.length == 2) {
                String str = array[1];
                array = str.split("&");
                if (array != null && array.length > 0) {
                    for (int i = 0; i < array.length; i++) {
                        str = array[i];
                        if (!TextUtils.isEmpty(str)) {
                            String[] KV = str.split("=");
                            if (KV != null && KV.length > 1) {
                                try {
                                    map.put(KV[0], URLDecoder.decode(KV[1], "utf-8"));
                                }
                                catch (UnsupportedEncodingException e) {

                                }
                                catch (IllegalArgumentException e) {

                                }
                            }
                        }
                    }
                }
            }
        }
        return map;
    }

    public String getShareContent() {

        return shareContent;
    }

    public void setShareContent(String shareContent) {

        this.shareContent = shareContent;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 1643, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE);

            if (result.isSupported) {

                return;
            }
        }

        // With no observer, nothing here runs, including the "alipay:back" check.
        if (null != m_observer) {

            // The back action replaces the observer callback; the observer does not see this page
            // start.
            if (!TextUtils.isEmpty(url) && url.startsWith("alipay:back")) {
                ((BaseActivity) m_observer).setResult(Activity.RESULT_OK);
                ((BaseActivity) m_observer).goBack();
                return;
            }

            m_observer.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 1644, new Class[]{WebView.class, String.class}, Void.TYPE);

            if (result.isSupported) {

                return;
            }
        }

        if (null != m_observer) {

            m_observer.onPageFinished(view, url);
        }
    }

    /**
     * 设置OPENID和sessionToken给JS触发分享事件使用
     *
     * @param openid
     * @param sessionToken
     */
    public void setOpenidAndSeesonTokenToJsa(String openid, String sessionToken) {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{openid, sessionToken}, this, changeQuickRedirect, false, 1645, new Class[]{String.class, String.class}, Void.TYPE);

            if (result.isSupported) {

                return;
            }
        }

        // Builds a result with error 0 and the openid, adding the token only when it is non-null.
        // It serialises this with fastjson and passes the JSON to the page function named by
        // callback as one single-quoted string argument.
        ApptojsShareResult msgResult = new ApptojsShareResult();
        msgResult.setError(0);
        ShareData msgData = new ShareData();
        msgData.setOpenid(openid);
        if (sessionToken != null) {

            msgData.setSessionToken(sessionToken);
        }
        msgResult.setData(msgData);
        String json = JSON.toJSONString(msgResult);
        this.webview.loadUrl("javascript:" + getCallback() + "('" + json + "')");
    }

    public void setParamsToJs(String sessionToken, String openId, String loginName) {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionToken, openId, loginName}, this, changeQuickRedirect, false, 1646, new Class[]{String.class, String.class, String.class}, Void.TYPE);

            if (result.isSupported) {

                return;
            }
        }

        // Passes the three values to the page's WxCallBack function as single-quoted string
        // arguments, inserted as given.
        this.webview.loadUrl("javascript:WxCallBack('" + sessionToken + "','" + openId + "','" + loginName + "')");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, errorCode, description, failingUrl}, this, changeQuickRedirect, false, 1647, new Class[]{WebView.class, int.class, String.class, String.class}, Void.TYPE);

            if (result.isSupported) {

                return;
            }
        }

        if (m_observer != null) {
            if (errorCode == -10) {
                if (failingUrl.startsWith("sticketH5://") || failingUrl.startsWith("sticketh5://")) {
                    urlJump(failingUrl);
                    return;
                }
            }
        }
        if (null != m_observer) {

            m_observer.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    public String getCallback() {

        return callback;
    }

    public void setCallback(String callback) {

        this.callback = callback;
    }

    public String getJsbridgeParam() {

        return jsbridgeParam;
    }

    public void setJsbridgeParam(String jsbridgeParam) {

        this.jsbridgeParam = jsbridgeParam;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        if (changeQuickRedirect != null) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 1648, new Class[]{WebView.class, SslErrorHandler.class, SslError.class}, Void.TYPE);

            if (result.isSupported) {

                return;
            }
        }

        // Every certificate error stops the load, and the observer is not notified.
        handler.cancel();// 证书错误时取消加载
    }
}
