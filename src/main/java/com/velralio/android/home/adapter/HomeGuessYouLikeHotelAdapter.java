package com.velralio.android.home.adapter;

public class HomeGuessYouLikeHotelAdapter {
    private List<com.velralio.android.home.hotel.entity.HotelListItem> hotelList;
    private boolean hasMore;

    public List<com.velralio.android.home.hotel.entity.HotelListItem> getHotelList() {
        return hotelList;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setHotelList(List<com.velralio.android.home.hotel.entity.HotelListItem> hotelList) {
        this.hotelList = hotelList;
    }
    // AUTO TODO class HomeBoutiqueHotelClickListener
}
