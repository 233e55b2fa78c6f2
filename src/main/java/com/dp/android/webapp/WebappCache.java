/*
 * Keeps two process-wide stores of payloads passed between H5 pages and native code, keyed by
 * string: one for data the H5 side hands in and one for callback data. Each save first runs the
 * matching is...CacheKey test, which treats a null or empty key as taken, so a save succeeds only
 * for a new non-empty key and never overwrites an entry. Readers fetch by key and remove the entry
 * afterwards; H5CallContent.stringFormat does this for the H5 store. Both maps are static HashMaps
 * shared by all callers.
 */
package com.dp.android.webapp;

import android.text.TextUtils;

import com.dp.android.webapp.utils.handler.IH5CallNative;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class WebappCache {
    /**
     * Holds the Robust patch redirect; while no patch is installed, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // h5传递js大数据缓存Map
    private static HashMap<String, Object> mapH5CallCache = new HashMap<>();
    // jsCallH5大数据缓存Map
    private static HashMap<String, Object> mapCallBackCache = new HashMap<>();

    // 设置IH5CallNative
    public static IH5CallNative ih5CallNative = null;

    public static HashMap<Integer, String> mapWebappReqCode = new HashMap<>();

    /**
     * 是否为H5传递数据缓存key（空key也视为已占用）
     *
     * @param cacheKey
     */
    public static boolean isH5CallCacheKey(String cacheKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheKey}, null, changeQuickRedirect, true, 1839,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Example: null, "" and a key already stored all return true, so they count as occupied;
        // only a new non-empty key returns false.
        return TextUtils.isEmpty(cacheKey) || mapH5CallCache.containsKey(cacheKey);
    }

    /**
     * 获取H5传递数据缓存对象
     *
     * @param cacheKey
     */
    public static Object getH5CallCacheObject(String cacheKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheKey}, null, changeQuickRedirect, true, 1840,
                new Class[]{String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // An empty key returns null without touching the map, and a missing key also gives null,
        // so null cannot tell a missing entry from a stored null value.
        return !TextUtils.isEmpty(cacheKey) ? mapH5CallCache.get(cacheKey) : null;
    }

    /**
     * 保存H5交互数据缓存
     *
     * @param cacheKey
     * @param cacheObject
     */
    public static boolean saveH5CallCacheObject(String cacheKey, Object cacheObject) {
        boolean flag = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheKey, cacheObject}, null, changeQuickRedirect,
                true, 1841, new Class[]{String.class, Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A refused save gives no error: saving ("k1", a) returns true, then saving ("k1", b)
        // returns false and a stays stored; any empty key also returns false. Remove the key first
        // to replace its value.
        if (!isH5CallCacheKey(cacheKey)) {
            mapH5CallCache.put(cacheKey, cacheObject);
            flag = true;
        }
        return flag;
    }

    /**
     * 清除H5传递数据指定缓存
     *
     * @param cacheKey
     */
    public static void removeH5CallCacheObjectByKey(String cacheKey) {
        if (PatchProxy.proxy(new Object[]{cacheKey}, null, changeQuickRedirect, true, 1842, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Empty keys are ignored, in line with the rule that they are never stored.
        if (!TextUtils.isEmpty(cacheKey)) {
            mapH5CallCache.remove(cacheKey);
        }
    }

    /**
     * 是否为jsCallH5数据缓存key（空key也视为已占用）
     *
     * @param cacheKey
     */
    public static boolean isCallBackCacheKey(String cacheKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheKey}, null, changeQuickRedirect, true, 1843,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Applies the same occupancy rule as the H5 store, but to the callback map.
        return TextUtils.isEmpty(cacheKey) || mapCallBackCache.containsKey(cacheKey);
    }

    /**
     * 获取jsCallH5交互数据缓存对象
     *
     * @param cacheKey
     */
    public static Object getCallBackCacheObject(String cacheKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheKey}, null, changeQuickRedirect, true, 1844,
                new Class[]{String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return !TextUtils.isEmpty(cacheKey) ? mapCallBackCache.get(cacheKey) : null;
    }

    /**
     * 保存jsCallH5交互数据缓存
     *
     * @param cacheKey
     * @param cacheObject
     */
    public static boolean saveCallBackCacheObject(String cacheKey, Object cacheObject) {
        boolean flag = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheKey, cacheObject}, null, changeQuickRedirect,
                true, 1845, new Class[]{String.class, Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The first save for a key wins; duplicate and empty keys return false and leave the map
        // unchanged.
        if (!isCallBackCacheKey(cacheKey)) {
            mapCallBackCache.put(cacheKey, cacheObject);
            flag = true;
        }
        return flag;
    }

    /**
     * 清除jsCallH5数据指定缓存
     *
     * @param cacheKey
     */
    public static void removeCallBackCacheObjectByKey(String cacheKey) {
        if (PatchProxy.proxy(new Object[]{cacheKey}, null, changeQuickRedirect, true, 1846, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(cacheKey)) {
            mapCallBackCache.remove(cacheKey);
        }
    }

    /**
     * 清除{@link WebappCache#mapCallBackCache}数据
     */
    public static void clearCallBackCache() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1847, new Class[0], void.class).isSupported) {
            return;
        }
        // Drops every callback entry at once; the H5 store has no bulk clear here and is emptied
        // only key by key.
        mapCallBackCache.clear();
    }
}
