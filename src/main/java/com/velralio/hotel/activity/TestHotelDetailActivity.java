/*
 * Registers an activity at the router path "/TestHotelDetailActivity" that only sets its content
 * layout in onCreate. It has no other behaviour, so any logic must live in that layout or be added
 * here.
 */
package com.velralio.hotel.activity;

import android.app.Activity;
import android.os.Bundle;

import com.velralio.android.hotel.R;
import com.velralio.router.facade.annotation.RouteNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@RouteNode(path = "/TestHotelDetailActivity")
public class TestHotelDetailActivity extends Activity{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18254, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ih_activity_test_hotel_detail);
    }


}
