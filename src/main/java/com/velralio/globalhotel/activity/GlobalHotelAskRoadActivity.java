/*
 * Shows a fixed title and description on a shared simple page layout, reading no extras.
 */
package com.velralio.globalhotel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.velralio.android.globalhotel.R;

/**
 * 问路卡：问路卡：向当地人出示酒店名称和地址。
 */
public class GlobalHotelAskRoadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, which otherwise finds no views and returns
        // null.
        setContentView(R.layout.gh_global_hotel_simple_page);
        ((TextView) findViewById(R.id.gh_simple_page_title)).setText(R.string.gh_ask_road_title);
        ((TextView) findViewById(R.id.gh_simple_page_desc)).setText(R.string.gh_ask_road_desc);
    }
}
