/*
 * Checks that the room detail adapter turns a list of facility names and a matching icon array
 * into one row per name. The row at position 1 is expected to be an item view whose text shows the
 * second name.
 */
package com.velralio.hotel.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.ListView;


import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotelOrderRoomDetailAdapterTest {

    @Test
    public void aListShowsTheRoomsFacilities() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Names and icons are passed as parallel arrays of the same length; the same system icon
        // is used twice so only the text varies.
        HotelOrderRoomDetailAdapter adapter = new HotelOrderRoomDetailAdapter(activity,
                new ArrayList<String>(Arrays.asList("免费WiFi", "早餐")),
                new int[]{android.R.drawable.ic_menu_info_details, android.R.drawable.ic_menu_info_details});
        ListView list = new ListView(activity);
        list.setAdapter(adapter);

        assertEquals(2, list.getCount());
        // getView is expected to return the adapter's own item view type, whose textView field
        // holds the name.
        HotelOrderRoomDetailAdapter.HotelOrderRoomDetailItemView row =
                (HotelOrderRoomDetailAdapter.HotelOrderRoomDetailItemView) adapter.getView(1, null, list);
        assertEquals("早餐", row.textView.getText().toString());
    }
}
