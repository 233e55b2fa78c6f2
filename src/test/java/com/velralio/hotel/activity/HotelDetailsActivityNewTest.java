package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.velralio.android.hotel.R;
import com.velralio.entity.hotel.HotelInfoRequestParam;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The restructured detail page, built from the detailsnew parts (name, coupons, facilities ...). */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailsActivityNewTest {

    @BeforeClass
    public static void noNetwork() {
        ScreenTestSetup.noNetwork();
    }

    @AfterClass
    public static void restore() {
        ScreenTestSetup.restoreNetwork();
    }

    @Test
    public void opensWithItsPartsAndTheCouponButtonHidden() {
        ScreenTestSetup.appPreferences();
        HotelInfoRequestParam p = new HotelInfoRequestParam();
        p.HotelId = "617002";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelDetailsActivityNew.class);
        intent.putExtra("HotelInfoRequestParam", JSON.toJSONString(p));

        HotelDetailsActivityNew activity = Robolectric.buildActivity(HotelDetailsActivityNew.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.hotel_details_enhance_button).getVisibility());
        ScreenTestSetup.settle();
    }
}
