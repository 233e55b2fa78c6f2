package com.velralio.globalhotel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.velralio.android.globalhotel.R;

/**
 * 写点评：点评入住的国际酒店。
 */
public class GlobalHotelCommentFillinActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gh_global_hotel_simple_page);
        ((TextView) findViewById(R.id.gh_simple_page_title)).setText(R.string.gh_comment_fillin_title);
        ((TextView) findViewById(R.id.gh_simple_page_desc)).setText(R.string.gh_comment_fillin_desc);
    }
}
