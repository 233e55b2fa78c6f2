/*
 * Declares the display callbacks that the city-switch presenter drives: messages, search history
 * and results, the current city, hot and full city lists, the page, and the index bar.
 */
package com.velralio.android.minsu.city;

import com.velralio.android.minsu.base.BaseView;
import com.velralio.android.minsu.entity.CachedCity;
import com.velralio.android.minsu.entity.CityItem;
import com.velralio.android.minsu.response.SearchCityResp;

import java.util.List;

public abstract interface ICitySwitchView extends BaseView {
    public abstract void showMessage(String message);

    public abstract void showSearchHistory(List<CachedCity> history);

    public abstract void showCurrentCity(CachedCity city);

    public abstract void showHotCities(List<CityItem> cities);

    public abstract void showAllCities(List<CityItem> cities);

    public abstract void showSearchResults(List<SearchCityResp.SearchCityRespItem> results);

    public abstract void showPage();

    /**
     * The presenter calls this right after showAllCities, so the bar can match the letter
     * separators just inserted.
     */
    public abstract void refreshIndexBar();
}
