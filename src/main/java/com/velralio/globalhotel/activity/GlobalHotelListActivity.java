package com.velralio.globalhotel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.velralio.android.globalhotel.R;

/**
 * 国际酒店：按城市、日期和入住人数查找国际酒店。
 */
public class GlobalHotelListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gh_global_hotel_simple_page);
        ((TextView) findViewById(R.id.gh_simple_page_title)).setText(R.string.gh_hotel_list_title);
        ((TextView) findViewById(R.id.gh_simple_page_desc)).setText(R.string.gh_hotel_list_desc);
    }
}
