package com.velralio.android.home.ui;

public class BoutiqueHotelListView {
    private com.velralio.android.home.adapter.HomeGuessYouLikeHotelAdapter adapter;
    private boolean focusable;
    private Object onItemClickListener;

    public void setAdapter(com.velralio.android.home.adapter.HomeGuessYouLikeHotelAdapter adapter) {
        this.adapter = adapter;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setOnItemClickListener(Object onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
