/*
 * Passes city list, city info and city search requests straight to a CityRepository and relays
 * each outcome to the caller. Every public method first gives the hot-patch hook a chance to
 * handle the call. It then hands the request to the repository with an anonymous adapter that
 * forwards onSuccess and onError unchanged. The adapters exist because the repository declares its
 * own callback interfaces, which have the same shape but are distinct types from the ones nested
 * here. Nothing is cached, filtered or retried at this layer.
 */
package com.velralio.android.minsu.interactor;

import com.velralio.android.minsu.exception.ErrorBundle;
import com.velralio.android.minsu.interactor.repo.CityRepository;
import com.velralio.android.minsu.request.CitySearchReq;
import com.velralio.android.minsu.request.GetCityInfoReq;
import com.velralio.android.minsu.request.NewGetCityListReq;
import com.velralio.android.minsu.response.GetAllCityListResp;
import com.velralio.android.minsu.response.GetCityInfoResp;
import com.velralio.android.minsu.response.GetCityListResp;
import com.velralio.android.minsu.response.SearchCityResp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CityInteractor {
    /**
     * Hot-patch hook consulted by the PatchProxy guard at the top of each public method in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and used by every request, so a null repository fails on the
     * first call that a patch does not handle.
     */
    private CityRepository repository;

    public CityInteractor(CityRepository repository) {
        this.repository = repository;
    }

    public void getCityList(NewGetCityListReq req, final OnGetCityListCallback callback) {
        // When a patch reports that it handled this call, the original body is skipped and the
        // repository is never contacted.
        if (PatchProxy.proxy(new Object[]{req, callback}, this, changeQuickRedirect, false, 6650, new Class[]{NewGetCityListReq.class, OnGetCityListCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The callback is captured rather than invoked here, so a null callback only fails once
        // the repository reports a result.
        this.repository.getCityList(req, new CityRepository.OnGetCityListCallback() {
            // Each anonymous adapter has its own patch hook, so its forwarding methods can be
            // patched apart from the enclosing method.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(ErrorBundle bundle) {
                if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 6656, new Class[]{ErrorBundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onError(bundle);
            }

            @Override
            public void onSuccess(GetCityListResp resp) {
                if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 6655, new Class[]{GetCityListResp.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onSuccess(resp);
            }
        });
    }

    /**
     * The lookup returns nothing; the city info reaches the caller later through the given
     * callback.
     */
    public void getCityInfo(GetCityInfoReq req, final OnGetCityInfoCallback callback) {
        if (PatchProxy.proxy(new Object[]{req, callback}, this, changeQuickRedirect, false, 6651, new Class[]{GetCityInfoReq.class, OnGetCityInfoCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same adaptation as getCityList, typed to the city info response.
        this.repository.getCityInfo(req, new CityRepository.OnGetCityInfoCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(ErrorBundle bundle) {
                if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 6658, new Class[]{ErrorBundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onError(bundle);
            }

            @Override
            public void onSuccess(GetCityInfoResp resp) {
                if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 6657, new Class[]{GetCityInfoResp.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onSuccess(resp);
            }
        });
    }

    /**
     * Search follows the same forward-only path, and the request object is passed on untouched.
     */
    public void searchCity(CitySearchReq req, final OnSearchCityCallback callback) {
        if (PatchProxy.proxy(new Object[]{req, callback}, this, changeQuickRedirect, false, 6653, new Class[]{CitySearchReq.class, OnSearchCityCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.repository.searchCity(req, new CityRepository.OnSearchCityCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(ErrorBundle bundle) {
                if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 6662, new Class[]{ErrorBundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onError(bundle);
            }

            @Override
            public void onSuccess(SearchCityResp resp) {
                if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 6661, new Class[]{SearchCityResp.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onSuccess(resp);
            }
        });
    }

    /**
     * Same error and success pair as the other callbacks, typed to the full city list response.
     */
    public interface OnGetAllCityListCallback {
        void onError(ErrorBundle errorBundle);

        void onSuccess(GetAllCityListResp getAllCityListResp);
    }

    public interface OnGetCityInfoCallback {
        void onError(ErrorBundle errorBundle);

        void onSuccess(GetCityInfoResp getCityInfoResp);
    }

    public interface OnGetCityListCallback {
        void onError(ErrorBundle errorBundle);

        void onSuccess(GetCityListResp getCityListResp);
    }

    public interface OnSearchCityCallback {
        void onError(ErrorBundle errorBundle);

        void onSuccess(SearchCityResp searchCityResp);
    }
}
