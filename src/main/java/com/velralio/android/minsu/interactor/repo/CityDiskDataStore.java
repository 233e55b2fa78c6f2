/*
 * Answers city list and full city list lookups from the cache alone, turning the cached JSON back
 * into response objects. Each read goes through ICache.getCache, and the listener maps the
 * result's code onto the caller's callback. Code 0 or a null result means the read failed. Code 1
 * means an expired entry, whose parsed data rides inside a CacheExpiredException. Code 2 means a
 * valid entry, delivered through onSuccess. Any other code ends the call without notifying the
 * caller.
 */
package com.velralio.android.minsu.interactor.repo;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.minsu.cache.CacheResponse;
import com.velralio.android.minsu.cache.GetCacheListener;
import com.velralio.android.minsu.cache.interfaces.ICache;
import com.velralio.android.minsu.config.MinSuApi;
import com.velralio.android.minsu.exception.CacheException;
import com.velralio.android.minsu.exception.CacheExpiredException;
import com.velralio.android.minsu.request.GetAllCityListReq;
import com.velralio.android.minsu.request.NewGetCityListReq;
import com.velralio.android.minsu.response.GetAllCityListResp;
import com.velralio.android.minsu.response.GetCityListResp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CityDiskDataStore implements ICityDataStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ICache cache;

    public CityDiskDataStore(ICache iCache) {
        this.cache = iCache;
    }

    @Override
    public void getCityList(NewGetCityListReq req, final OnGetCityListCallback callback) {
        if (PatchProxy.proxy(new Object[]{req, callback}, this, changeQuickRedirect, false, 6677, new Class[]{NewGetCityListReq.class, OnGetCityListCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Mirrors the value CityCloudDataStore sets before caching, so the request carries the
        // same value it had when the cloud store wrote the entry.
        req.setHusky(MinSuApi.getCityList);
        this.cache.getCache(req, new GetCacheListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(CacheResponse cacheResponse) {
                if (PatchProxy.proxy(new Object[]{cacheResponse}, this, changeQuickRedirect, false, 6679, new Class[]{CacheResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A missing result is handled like code 0, so the caller still hears of the failed
                // read.
                if (cacheResponse == null) {
                    callback.onError(new CacheException("read cache failed！"));
                    return;
                }
                switch (cacheResponse.responseCode) {
                    case 0:
                        callback.onError(new CacheException("read cache failed！"));
                        return;
                    case 1:
                        // The stale text is parsed before reporting, so the caller can still use
                        // the expired data through getExpiredData.
                        callback.onError(new CacheExpiredException(JSONObject.parseObject(cacheResponse.response, GetCityListResp.class)));
                        return;
                    case 2:
                        // Parsed into the same fastjson type the cloud store serialized, so a
                        // valid entry comes back as a full GetCityListResp.
                        callback.onSuccess(JSONObject.parseObject(cacheResponse.response, GetCityListResp.class));
                        return;
                    // Unknown codes return silently, and a caller waiting on this callback gets
                    // neither onError nor onSuccess.
                    default:
                        return;
                }
            }
        });
    }

    @Override
    public void getAllCityList(GetAllCityListReq req, final OnGetAllCityListCallback callback) {
        if (PatchProxy.proxy(new Object[]{req, callback}, this, changeQuickRedirect, false, 6678, new Class[]{GetAllCityListReq.class, OnGetAllCityListCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // No setHusky here, matching the cloud store, which also sends the full list request as
        // given.
        this.cache.getCache(req, new GetCacheListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(CacheResponse cacheResponse) {
                if (PatchProxy.proxy(new Object[]{cacheResponse}, this, changeQuickRedirect, false, 6680, new Class[]{CacheResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (cacheResponse == null) {
                    callback.onError(new CacheException("read cache failed！"));
                    return;
                }
                switch (cacheResponse.responseCode) {
                    case 0:
                        callback.onError(new CacheException("read cache failed！"));
                        return;
                    case 1:
                        // Same three-way mapping as getCityList, typed to GetAllCityListResp.
                        callback.onError(new CacheExpiredException(JSONObject.parseObject(cacheResponse.response, GetAllCityListResp.class)));
                        return;
                    case 2:
                        callback.onSuccess(JSONObject.parseObject(cacheResponse.response, GetAllCityListResp.class));
                        return;
                    default:
                        return;
                }
            }
        });
    }
}
