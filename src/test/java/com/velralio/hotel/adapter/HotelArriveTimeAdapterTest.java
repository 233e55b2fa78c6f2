/*
 * Checks that the arrival time adapter lists a room's holding time options and labels each row
 * with its ShowTime. A minimal activity of the base request type hosts the adapter, and two
 * options give two rows.
 */
package com.velralio.hotel.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.CheckedTextView;
import android.widget.ListView;

import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.entity.HoldingTimeItem;
import com.velralio.hotel.entity.Room;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotelArriveTimeAdapterTest {

    /**
     * Smallest BaseVolleyActivity that can be started: it sets up no views, and only gives the
     * adapter an activity of that type.
     */
    public static class Page extends BaseVolleyActivity<IResponse<?>> {
        @Override
        public void initViews() {
        }
    }

    @Test
    public void aListShowsTheRoomsArrivalTimes() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        Room room = new Room();
        room.HoldingTimeOptions = new ArrayList<HoldingTimeItem>();
        for (String time : new String[]{"18:00之前", "23:59之前"}) {
            HoldingTimeItem item = new HoldingTimeItem();
            item.ShowTime = time;
            room.HoldingTimeOptions.add(item);
        }
        HotelArriveTimeAdapter adapter = new HotelArriveTimeAdapter(page, room);
        ListView list = new ListView(page);
        list.setAdapter(adapter);

        assertEquals(2, list.getCount());
        // The row for position 1 is expected to show the second option's ShowTime in its checklist
        // text view.
        CheckedTextView row = (CheckedTextView) adapter.getView(1, null, list).findViewById(R.id.checklist_item_text);
        assertEquals("23:59之前", row.getText().toString());
    }
}
