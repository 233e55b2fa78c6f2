/*
 * Shows a hotel's facilities and booking notes from intent extras alone, with no request of its
 * own: the title takes the hotel name, two lines are filled from format strings with the city and
 * star level and with the stay dates, and the booking tip shows only when one was handed in.
 */
package com.velralio.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.base.BaseVolleyActivity;

/**
 * Facilities and booking notes of a hotel, opened from the facility row of the detail page: the
 * hotel's name, star, city, stay dates and booking tip as handed in.
 */
public class HotelFacilitiesAndKitsinfoActivity extends BaseVolleyActivity<IResponse<?>> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every value is read from the launching intent, and a missing "starLevel" extra is
        // formatted as 0.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.common_head_title)).setText(intent.getStringExtra("hotelName"));
        ((TextView) findViewById(R.id.hotel_facilities_kits_city)).setText(
                getString(R.string.ih_hotel_facilities_kits_city, intent.getStringExtra("cityName"),
                        intent.getIntExtra("starLevel", 0)));
        ((TextView) findViewById(R.id.hotel_facilities_kits_dates)).setText(
                getString(R.string.ih_hotel_facilities_kits_dates, intent.getStringExtra("checkInDate"),
                        intent.getStringExtra("checkOutDate")));
        String tip = intent.getStringExtra("hotelreservetip");
        TextView tipView = (TextView) findViewById(R.id.hotel_facilities_kits_tip);
        tipView.setText(tip);
        // A null or empty tip hides the row, so no blank block is left under the dates.
        tipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ih_activity_hotel_facilities_kits);
    }
}
