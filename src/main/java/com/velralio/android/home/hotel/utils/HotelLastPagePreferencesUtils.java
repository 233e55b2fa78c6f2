package com.velralio.android.home.hotel.utils;

public class HotelLastPagePreferencesUtils {
    private boolean lastPageValid;

    public boolean isLastPageValid() {
        return lastPageValid;
    }
    // AUTO TODO method clearLastPageData(android.app.Activity)
    // AUTO TODO method dip2px(android.app.Activity,int)
    // AUTO TODO method getLastPageData(android.app.Activity)
    // AUTO TODO method openLastPage(android.app.Activity,com.velralio.android.home.entity.HotelInfoRequestParam)
}
