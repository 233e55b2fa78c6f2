/*
 * Fetches city data over the network through ElongHttpClient and writes each successful response
 * into the cache as a JSON string before handing it to the caller. Every lookup builds an
 * anonymous response callback: onSuccess casts the response to the requested class and passes it
 * to cacheAndNotify. cacheAndNotify serializes it, stores it under the request with the current
 * time and a lifetime, then notifies the caller. Both error paths end in the string overload,
 * which logs the message and reports it as a plain Exception. City list, city info and search
 * entries live six hours, while the full city list lives one day.
 */
package com.velralio.android.minsu.interactor.repo;

import com.alibaba.fastjson.JSON;
import com.velralio.android.minsu.cache.CacheDispatcher;
import com.velralio.android.minsu.cache.interfaces.ICache;
import com.velralio.android.minsu.config.MinSuApi;
import com.velralio.android.minsu.request.CitySearchReq;
import com.velralio.android.minsu.request.GetAllCityListReq;
import com.velralio.android.minsu.request.GetCityInfoReq;
import com.velralio.android.minsu.request.NewGetCityListReq;
import com.velralio.android.minsu.response.GetAllCityListResp;
import com.velralio.android.minsu.response.GetCityInfoResp;
import com.velralio.android.minsu.response.GetCityListResp;
import com.velralio.android.minsu.response.SearchCityResp;
import com.velralio.base.utils.LogUtil;
import com.velralio.common.http.ElongHttpClient;
import com.velralio.common.http.ElongReponseCallBack;
import com.velralio.framework.netmid.response.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class CityCloudDataStore implements ICityDataStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives a CacheDispatcher but is used only through ICache.put, the same interface
     * CityDiskDataStore reads through.
     */
    private ICache cache;

    public CityCloudDataStore(CacheDispatcher cache) {
        this.cache = cache;
    }

    @Override
    public void getCityList(final NewGetCityListReq req, final OnGetCityListCallback callback) {
        // A patch that handles the call replaces the whole lookup, including the network request
        // and the cache write.
        if (PatchProxy.proxy(new Object[]{req, callback}, this, changeQuickRedirect, false, 6665, new Class[]{NewGetCityListReq.class, OnGetCityListCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Set before the request is sent and before the same object is handed to cache.put,
        // matching the value CityDiskDataStore sets before its read.
        req.setHusky(MinSuApi.getCityList);
        // The class argument names the expected response type, and onSuccess casts to that same
        // class, so the two must change together.
        ElongHttpClient.request(req, GetCityListResp.class, new ElongReponseCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // onSuccess has no patch guard of its own; the guarded step is cacheAndNotify.
                cacheAndNotify((GetCityListResp) baseResponse);
            }

            public void cacheAndNotify(GetCityListResp resp) {
                if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 6669, new Class[]{GetCityListResp.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Serialized with fastjson so the disk store can parse the text back into
                // GetCityListResp.
                String response = JSON.toJSONString(resp);
                long nowTime = System.currentTimeMillis();
                // TimeUnit.HOURS.toMillis(6) gives 6 × 3,600,000 = 21,600,000 ms as the entry's
                // lifetime, stored alongside the write time taken just before.
                CityCloudDataStore.this.cache.put(req, nowTime, TimeUnit.HOURS.toMillis(6), response);
                // The callback runs only after put returns, so an exception while serializing or
                // storing means the caller is never told of the result.
                callback.onSuccess(resp);
            }

            @Override
            public void onError(String errorStr) {
                if (PatchProxy.proxy(new Object[]{errorStr}, this, changeQuickRedirect, false, 6670, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Logged before wrapping, since the caller only receives this text inside a new
                // Exception, with no status or response object.
                LogUtil.logLong(errorStr);
                callback.onError(new Exception(errorStr));
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                // A server answer with IsError set fails the same way.
                onError(baseResponse.getErrorMessage());
            }
        });
    }

    /**
     * Unlike getCityList, the request is sent as given, with no value set on it first.
     */
    public void getCityInfo(final GetCityInfoReq req, final OnGetCityInfoCallback callback) {
        if (PatchProxy.proxy(new Object[]{req, callback}, this, changeQuickRedirect, false, 6666, new Class[]{GetCityInfoReq.class, OnGetCityInfoCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same pairing of response class and cast as getCityList, here for GetCityInfoResp.
        ElongHttpClient.request(req, GetCityInfoResp.class, new ElongReponseCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                cacheAndNotify((GetCityInfoResp) baseResponse);
            }

            public void cacheAndNotify(GetCityInfoResp resp) {
                if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 6671, new Class[]{GetCityInfoResp.class}, Void.TYPE).isSupported) {
                    return;
                }
                String response = JSON.toJSONString(resp);
                long nowTime = System.currentTimeMillis();
                // Same six-hour lifetime as the city list.
                CityCloudDataStore.this.cache.put(req, nowTime, TimeUnit.HOURS.toMillis(6), response);
                callback.onSuccess(resp);
            }

            @Override
            public void onError(String errorStr) {
                if (PatchProxy.proxy(new Object[]{errorStr}, this, changeQuickRedirect, false, 6672, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.logLong(errorStr);
                callback.onError(new Exception(errorStr));
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                onError(baseResponse.getErrorMessage());
            }
        });
    }

    /**
     * Search results are cached too, stored under the search request object, so each query request
     * gets its own put.
     */
    public void searchCity(final CitySearchReq req, final OnSearchCityCallback callback) {
        if (PatchProxy.proxy(new Object[]{req, callback}, this, changeQuickRedirect, false, 6667, new Class[]{CitySearchReq.class, OnSearchCityCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        ElongHttpClient.request(req, SearchCityResp.class, new ElongReponseCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                cacheAndNotify((SearchCityResp) baseResponse);
            }

            public void cacheAndNotify(SearchCityResp resp) {
                if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 6673, new Class[]{SearchCityResp.class}, Void.TYPE).isSupported) {
                    return;
                }
                String response = JSON.toJSONString(resp);
                long nowTime = System.currentTimeMillis();
                CityCloudDataStore.this.cache.put(req, nowTime, TimeUnit.HOURS.toMillis(6), response);
                callback.onSuccess(resp);
            }

            @Override
            public void onError(String errorStr) {
                if (PatchProxy.proxy(new Object[]{errorStr}, this, changeQuickRedirect, false, 6674, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.logLong(errorStr);
                callback.onError(new Exception(errorStr));
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                onError(baseResponse.getErrorMessage());
            }
        });
    }

    @Override
    public void getAllCityList(final GetAllCityListReq req, final OnGetAllCityListCallback callback) {
        if (PatchProxy.proxy(new Object[]{req, callback}, this, changeQuickRedirect, false, 6668, new Class[]{GetAllCityListReq.class, OnGetAllCityListCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // No setHusky call here either; among these lookups only getCityList sets one before
        // sending.
        ElongHttpClient.request(req, GetAllCityListResp.class, new ElongReponseCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                cacheAndNotify((GetAllCityListResp) baseResponse);
            }

            public void cacheAndNotify(GetAllCityListResp resp) {
                if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 6675, new Class[]{GetAllCityListResp.class}, Void.TYPE).isSupported) {
                    return;
                }
                String response = JSON.toJSONString(resp);
                long nowTime = System.currentTimeMillis();
                // TimeUnit.DAYS.toMillis(1) is 86,400,000 ms, four times the six-hour lifetime
                // used by the other lookups.
                CityCloudDataStore.this.cache.put(req, nowTime, TimeUnit.DAYS.toMillis(1), response);
                callback.onSuccess(resp);
            }

            @Override
            public void onError(String errorStr) {
                if (PatchProxy.proxy(new Object[]{errorStr}, this, changeQuickRedirect, false, 6676, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.logLong(errorStr);
                callback.onError(new Exception(errorStr));
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                onError(baseResponse.getErrorMessage());
            }
        });
    }
}
