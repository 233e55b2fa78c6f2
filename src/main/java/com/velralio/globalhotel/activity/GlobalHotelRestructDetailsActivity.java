package com.velralio.globalhotel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.velralio.android.globalhotel.R;

/**
 * 酒店详情：国际酒店详情与房型。
 */
public class GlobalHotelRestructDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gh_global_hotel_simple_page);
        ((TextView) findViewById(R.id.gh_simple_page_title)).setText(R.string.gh_hotel_detail_title);
        ((TextView) findViewById(R.id.gh_simple_page_desc)).setText(R.string.gh_hotel_detail_desc);
    }
}
