package com.velralio.activity.others;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dp.android.elong.R;

/**
 * Web page of the discovery tab. It is the web view page plus what the discovery page's JS bridge
 * sets: the topic it shows (hotel, city, label, find id) and its collect and share buttons.
 */
public class DiscoveryHotelWebViewActivity extends WebViewActivity {
    private static DiscoveryHotelWebViewActivity instance;

    /**
     * True while the page shows a topic (it has reported a find id).
     */
    public boolean isTopicDetail = false;
    private String hotelId;
    private String cityId;
    private String labelId;
    private String findId;
    private boolean collectButtonShown = false;

    public static DiscoveryHotelWebViewActivity getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public void clearRequestState() {
        if (instance == this) {
            instance = null;
        }
        super.clearRequestState();
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setFindId(String findId) {
        this.findId = findId;
        isTopicDetail = !TextUtils.isEmpty(findId);
    }

    public void showCollectButton() {
        collectButtonShown = true;
    }

    public void hideCollectButton() {
        collectButtonShown = false;
    }

    public void showShareButton() {
        findViewById(R.id.ordermanager_hotel_detail_share).setVisibility(View.VISIBLE);
    }

    public void hideShareButton() {
        findViewById(R.id.ordermanager_hotel_detail_share).setVisibility(View.GONE);
    }
}
