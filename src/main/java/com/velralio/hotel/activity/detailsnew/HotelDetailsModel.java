package com.velralio.hotel.activity.detailsnew;

import android.view.View;

import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.entity.HotelDetailsResponseNew;

/**
 * A part of the hotel detail page. It holds the page, the page's root view and the detail
 * response (each module reads them under its own name); the page drives the part through the
 * hooks below, which each module fills as it needs.
 */
public abstract class HotelDetailsModel {

    protected HotelDetailsActivityNew activity;
    protected HotelDetailsActivityNew detailsActivity;
    protected HotelDetailsActivityNew parentActivity;
    protected View rootView;
    protected View contentView;
    protected HotelDetailsResponseNew response;
    protected HotelDetailsResponseNew detailsResponse;
    protected HotelDetailsResponseNew hotelDetailsResponse;

    public HotelDetailsModel(HotelDetailsActivityNew activity, View rootView, HotelDetailsResponseNew response) {
        this.activity = activity;
        this.detailsActivity = activity;
        this.parentActivity = activity;
        this.rootView = rootView;
        this.contentView = rootView;
        this.response = response;
        this.detailsResponse = response;
        this.hotelDetailsResponse = response;
    }

    /** Finds the part's views; reset also clears what they show. */
    public void bindViews(boolean reset) {
    }

    public void bindClickListeners() {
    }

    public void refresh() {
    }

    public void initView(boolean isRequestPolicy) {
    }

    public void initListener() {
    }

    public void refreshView(HotelDetailsResponseNew detailsResponse) {
    }

    /** Height the part takes on the page, for scrolling to the parts below it. */
    public float getViewHeight() {
        return 0;
    }

    public void reset() {
    }
}
