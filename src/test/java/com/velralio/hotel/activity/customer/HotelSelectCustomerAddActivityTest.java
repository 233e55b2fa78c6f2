/*
 * Opens the add-guest page the way the guest list does, with no English name, types a Chinese name
 * and presses the add button. The typed name must come back as an OK result under `addName`.
 */
package com.velralio.hotel.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.velralio.android.hotel.R;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.hotel.activity.fillin.HotelCustomerRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HotelSelectCustomerAddActivityTest {

    @Test
    public void handsBackTheTypedChineseName() {
        // The page reads the preferences while starting, so they are written before it opens.
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
        // as the guest list opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelSelectCustomerAddActivity.class);
        // `needEnName` false shows only the Chinese name field; the two visibility checks below
        // depend on it.
        intent.putExtra("needEnName", false);
        HotelSelectCustomerAddActivity activity = Robolectric.buildActivity(HotelSelectCustomerAddActivity.class, intent)
                .setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chinese_name).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.english_name).getVisibility());

        ((HotelCustomerRelativeLayout) activity.findViewById(R.id.add_customer_username_new)).getEditText().setText("张三");
        // Advances the clock 800 ms before the click.
        SystemClock.sleep(800);
        activity.findViewById(R.id.add_customer_button_hotel_tv).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // This is the same `addName` key the guest list page reads back in its own test.
        assertEquals("张三", shadowOf(activity).getResultIntent().getStringExtra("addName"));
    }
}
