/*
 * Mutable holder for one search: the chosen suggestion, the city and the stay dates.
 */
package com.velralio.android.minsu.entity;

import com.velralio.android.minsu.repo.search.entity.SuggestListItem;

import java.util.Calendar;

/**
 * 民宿首页搜索内容
 *
 */
public class MinSuSearchParams {
    private SuggestListItem suggestItem;
    private CachedCity cachedCity;
    /**
     * Both dates stay null until set, so a reader must handle a missing date.
     */
    private Calendar checkInDate = null;
    private Calendar checkOutDate = null;

    public SuggestListItem getSuggestItem() {
        return suggestItem;
    }

    public void setSuggestItem(SuggestListItem suggestItem) {
        this.suggestItem = suggestItem;
    }

    public CachedCity getCachedCity() {
        return cachedCity;
    }

    public void setCachedCity(CachedCity cachedCity) {
        this.cachedCity = cachedCity;
    }

    public Calendar getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(Calendar checkInDate) {
        // Stores the caller's Calendar reference. Calendar is mutable, so later changes by the
        // caller show up here.
        this.checkInDate = checkInDate;
    }

    public Calendar getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(Calendar checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

}
