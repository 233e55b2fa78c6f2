package com.velralio.tchotel.order;

import android.content.Intent;
import android.os.Bundle;

import com.velralio.hotel.activity.myelong.HotelOrderDetailsActivity;
import com.velralio.hotel.utils.HotelUtils;

/**
 * The hotel order detail of the second environment: the same page as HotelOrderDetailsActivity,
 * opened with the order number as "OrderID" (a string). When something done on the page comes back
 * done (RESULT_OK), the order list that opened it is told to refresh ("refreshList").
 */
public class OrderDetailActivity extends HotelOrderDetailsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("OrderNo", HotelUtils.convertToLong(getIntent().getStringExtra("OrderID"), 0L));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtra("refreshList", true));
        }
    }
}
