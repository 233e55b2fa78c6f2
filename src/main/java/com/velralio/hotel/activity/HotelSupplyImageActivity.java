/*
 * Shows a supplier's licence picture: the title is a fixed string, and the image is loaded into
 * its view from the "supplierImgUrl" extra.
 */
package com.velralio.hotel.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.base.BaseVolleyActivity;

/**
 * Shows a supplier's business licence, the picture at "supplierImgUrl".
 */
public class HotelSupplyImageActivity extends BaseVolleyActivity<IResponse<?>> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.ih_hotel_supply_image_title);
        // The URL goes to ImageLoader exactly as the extra holds it, into the single image view of
        // the layout set in initViews.
        ImageLoader.loadImage(getIntent().getStringExtra("supplierImgUrl"),
                (ImageView) findViewById(R.id.hotel_supply_image));
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ih_activity_hotel_supply_image);
    }
}
