/*
 * Checks the adapter of the sample recycler view page: seven rows, with headers first, then type-1
 * rooms, then a footer.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.velralio.android.hotel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A plain `Application` replaces the app's own, so none of the app's start-up code runs for this
 * page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TestBrActiivityTest {

    @Test
    public void showsThreeHeadersThreeRoomsAndAFooter() {
        TestBrActiivity activity = Robolectric.buildActivity(TestBrActiivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.test_br_recyclerview);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // 7 rows, made of 3 headers at 0 to 2, 3 rooms at 3 to 5 and a footer at 6.
        assertEquals(7, adapter.getItemCount());
        // headers first, then the type-1 rooms, then the footer
        assertEquals(1, adapter.getItemViewType(3));
        assertEquals(1, adapter.getItemViewType(5));
        // Rows 0 and 1 have different view types, so the headers do not all share one type.
        assertEquals(false, adapter.getItemViewType(0) == adapter.getItemViewType(1));
        // The footer's type differs from the room type 1.
        assertEquals(false, adapter.getItemViewType(6) == 1);
    }
}
