package com.velralio.globalhotel.activity.orderfillin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.velralio.android.globalhotel.R;
import com.velralio.globalhotel.entity.GlobalHotelDetailToOrderEntity;

/**
 * 国际酒店填写订单页。参数：globalHotelDetailToOrderEntity(所选酒店、产品、日期、入住人)。
 */
public class GlobalHotelOrderFillinActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gh_global_hotel_simple_page);
        GlobalHotelDetailToOrderEntity entity = (GlobalHotelDetailToOrderEntity) getIntent()
                .getSerializableExtra("globalHotelDetailToOrderEntity");
        String title = "填写订单";
        String desc = "";
        if (entity != null && entity.globalHotelOrder != null) {
            if (entity.globalHotelOrder.ihotelInfo != null && entity.globalHotelOrder.ihotelInfo.hotelNameCn != null) {
                title = entity.globalHotelOrder.ihotelInfo.hotelNameCn;
            }
            if (entity.globalHotelOrder.product != null) {
                desc = entity.globalHotelOrder.product.roomName + "  " + entity.globalHotelOrder.checkInDate
                        + " - " + entity.globalHotelOrder.checkOutDate;
            }
        }
        ((TextView) findViewById(R.id.gh_simple_page_title)).setText(title);
        ((TextView) findViewById(R.id.gh_simple_page_desc)).setText(desc);
    }
}
