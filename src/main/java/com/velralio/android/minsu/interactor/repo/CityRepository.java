/*
 * Declares the asynchronous contract that CityInteractor calls. Each lookup takes a request plus a
 * callback, and outcomes arrive later through onSuccess or through onError with an ErrorBundle
 * rather than as return values.
 */
package com.velralio.android.minsu.interactor.repo;

import com.velralio.android.minsu.exception.ErrorBundle;
import com.velralio.android.minsu.request.CitySearchReq;
import com.velralio.android.minsu.request.GetCityInfoReq;
import com.velralio.android.minsu.request.NewGetCityListReq;
import com.velralio.android.minsu.response.GetAllCityListResp;
import com.velralio.android.minsu.response.GetCityInfoResp;
import com.velralio.android.minsu.response.GetCityListResp;
import com.velralio.android.minsu.response.SearchCityResp;

public interface CityRepository {

    /**
     * These callbacks match CityInteractor's nested ones in shape but are separate types, which is
     * why the interactor wraps each call in an adapter.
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

    void getCityInfo(GetCityInfoReq getCityInfoReq, OnGetCityInfoCallback onGetCityInfoCallback);

    /**
     * Implementations receive the request object itself, so any value they set on it stays visible
     * to the caller afterwards.
     */
    void getCityList(NewGetCityListReq newGetCityListReq, OnGetCityListCallback onGetCityListCallback);

    void searchCity(CitySearchReq citySearchReq, OnSearchCityCallback onSearchCityCallback);
}
