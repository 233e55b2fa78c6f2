package com.velralio.interfaces;

public interface IHomeBoutiqueListener {
    void onSelectedCityChange(String arg0);

    void onCheckInOutDateChange(java.util.Calendar arg0, java.util.Calendar arg1);

    void onSearchTabChange(int arg0);

    void onBottomHasMoreClick();

    void onBottomHotelItemClick(String arg0);
}
