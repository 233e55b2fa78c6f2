/*
 * Carries one H5-to-native interface call: the API enum and name, plus JSON parameters that are
 * either inline in h5CallJsonString or parked in WebappCache under cacheKey. stringFormat resolves
 * the parameters, consumes any cache entry and stores the URL-decoded text in formatString.
 * getH5CallContentObject then parses formatString through H5CallContentHelper into an
 * H5CallTObject of the requested type and keeps the result. When the parameters are inline,
 * stringFormat has to run before getH5CallContentObject, because only stringFormat copies inline
 * text into formatString.
 */
package com.dp.android.webapp.entity.base;

import android.text.TextUtils;
import android.util.Log;

import com.dp.android.webapp.WebappCache;
import com.dp.android.webapp.jsinterface.WebappCallHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.net.URLDecoder;

/**
 * H5调用客户端接口方法时传递参数信息实体类
 */

public class H5CallContent implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean cacheAble = false;
    // 接口名称
    public WebappCallHandler.EJsInterfaceApi jsInterfaceApi;
    // 接口名称字符串
    public String jsApiName;
    // 缓存key
    public String cacheKey;
    // 接口传参json字符串
    public String h5CallJsonString;
    /**
     * Holds the decoded parameter text, which stringFormat or the cache fallback in
     * getH5CallContentObject fills in. This is the text that gets parsed.
     */
    public String formatString;
    // json解析对象
    private Object h5CallObj;

    public H5CallContent() {
    }


    public H5CallContent(WebappCallHandler.EJsInterfaceApi jsInterfaceApi, String jsApiName, String h5CallJsonString) {
        this.jsInterfaceApi = jsInterfaceApi;
        this.jsApiName = jsApiName;
        this.h5CallJsonString = h5CallJsonString;
    }

    public static H5CallContent createH5CallContent(WebappCallHandler.EJsInterfaceApi jsInterfaceApi, String jsApiName, String h5CallJsonString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsInterfaceApi, jsApiName, h5CallJsonString}, null,
                changeQuickRedirect, true, 1848,
                new Class[]{WebappCallHandler.EJsInterfaceApi.class, String.class, String.class}, H5CallContent.class);
        if (result.isSupported) {
            return (H5CallContent) result.result;
        }
        return new H5CallContent(jsInterfaceApi, jsApiName, h5CallJsonString);
    }

    public H5CallContent stringFormat() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1849, new Class[0],
                H5CallContent.class);
        if (result.isSupported) {
            return (H5CallContent) result.result;
        }
        // Inline JSON is the default source; a non-empty cacheKey replaces it with the cached
        // string.
        String tmpStr = h5CallJsonString;
        if (!TextUtils.isEmpty(cacheKey)) {
            tmpStr = (String) WebappCache.getH5CallCacheObject(cacheKey);
            // The entry is removed right after it is read, so a cached payload is consumed once; a
            // second stringFormat call finds nothing, logs an error and keeps the earlier
            // formatString.
            WebappCache.removeH5CallCacheObjectByKey(cacheKey);
            if (TextUtils.isEmpty(tmpStr)) {
                Log.e("wrn cache", "content err, cacheKey=" + cacheKey);
            }
        }
        if (!TextUtils.isEmpty(tmpStr)) {
            try {
                formatString = decodeDataFromH5(tmpStr);
                // After a successful decode the raw text is cleared, so only the copy in
                // formatString remains.
                h5CallJsonString = null;
            } catch (Exception e) {
                // If decoding fails, the raw text stays in h5CallJsonString and formatString is
                // left unchanged.
                h5CallJsonString = tmpStr;
                Log.e("wrn decode", "content decode err, cacheKey=" + cacheKey, e);
            }
        }
        return this;
    }

    public static String decodeDataFromH5(String value) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 1850,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Text starting with '{' counts as raw JSON and is returned unchanged. Anything else is
        // URL-decoded as UTF-8, for example %7B%22a%22%3A1%7D becomes {"a":1}, and '+' becomes a
        // space. Null or empty input is returned as it is.
        if (!TextUtils.isEmpty(value) && !value.startsWith("{")) {
            return URLDecoder.decode(value, "UTF-8");
        }
        return value;
    }

    public <T> H5CallTObject<T> getH5CallContentObject(Class<T> classOfT) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{classOfT}, this, changeQuickRedirect, false, 1851,
                new Class[]{Class.class}, H5CallTObject.class);
        if (result.isSupported) {
            return (H5CallTObject<T>) result.result;
        }
        try {
            // The parsed object is kept after the first call, so later calls return it even when
            // they pass a different classOfT.
            if (h5CallObj == null) {
                // This fallback covers the case where stringFormat has not filled formatString. It
                // reads the cached string but, unlike stringFormat, leaves it in the cache.
                if (!TextUtils.isEmpty(cacheKey) && TextUtils.isEmpty(formatString)) {
                    String tmpStr = (String) WebappCache.getH5CallCacheObject(cacheKey);
                    if (!TextUtils.isEmpty(tmpStr)) {
                        formatString = decodeDataFromH5(tmpStr);
                    }
                }
                h5CallObj = H5CallContentHelper.fromJson(formatString, classOfT);
            }
            return (H5CallTObject<T>) h5CallObj;
        } catch (Exception e) {
            // Any failure here, including a bad URL escape or a failed cast, is rethrown as the
            // unchecked H5CallObjectJsonParseException, which carries a message and a hint for the
            // H5 side.
            throw new H5CallObjectJsonParseException(e.getCause(), "params 数据Json转换异常.", "请仔细参照文档检查您 params 中的字段类型.");
        }
    }

}
