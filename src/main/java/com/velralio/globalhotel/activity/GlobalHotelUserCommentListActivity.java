package com.velralio.globalhotel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.velralio.android.globalhotel.R;

/**
 * 住客点评：住客对酒店的点评。
 */
public class GlobalHotelUserCommentListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gh_global_hotel_simple_page);
        ((TextView) findViewById(R.id.gh_simple_page_title)).setText(R.string.gh_user_comment_list_title);
        ((TextView) findViewById(R.id.gh_simple_page_desc)).setText(R.string.gh_user_comment_list_desc);
    }
}
