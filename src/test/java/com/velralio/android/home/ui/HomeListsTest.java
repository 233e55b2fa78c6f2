package com.velralio.android.home.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.home.R;
import com.velralio.android.home.adapter.HomeGuessYouLikeHotelAdapter;
import com.velralio.android.home.hotel.entity.HotelListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeListsTest {

    @Test
    public void horizontalListRebuildsItemsWhenAdapterDataChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalListView list = new HorizontalListView(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList("待支付", "待入住")));
        list.setAdapter(adapter);
        LinearLayout items = (LinearLayout) list.getChildAt(0);
        assertEquals(2, items.getChildCount());
        adapter.add("待点评");
        assertEquals(3, items.getChildCount());
        assertEquals("待点评", ((TextView) items.getChildAt(2)).getText().toString());
    }

    @Test
    public void guessYouLikeShowsNameAreaAndRoundedUpPrice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeGuessYouLikeHotelAdapter adapter = new HomeGuessYouLikeHotelAdapter(activity, info -> { });
        HotelListItem priced = new HotelListItem();
        priced.setHotelName("如家酒店");
        priced.setLowestPrice(199.2);
        HotelListItem unpriced = new HotelListItem();
        unpriced.setHotelName("汉庭");
        List<HotelListItem> hotels = Arrays.asList(priced, unpriced);
        adapter.setHotelList(hotels);
        FrameLayout parent = new FrameLayout(activity);

        TextView price = adapter.getView(0, null, parent).findViewById(R.id.tv_guess_hotel_price);
        assertEquals("¥200起", price.getText().toString());
        TextView noPrice = adapter.getView(1, null, parent).findViewById(R.id.tv_guess_hotel_price);
        assertEquals("", noPrice.getText().toString());
    }
}
