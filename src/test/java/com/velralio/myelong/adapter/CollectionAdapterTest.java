/*
 * Builds a CollectionAdapter whose listener records only the all-checked reports. It feeds the
 * adapter collections stamped a given number of days before now, then reads back the reordered
 * list and the timeDesc label the adapter writes into each item. A second test enters edit mode,
 * checks everything, leaves edit mode and expects no item to stay checked.
 */
package com.velralio.myelong.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velralio.myelong.entity.others.HotelCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The collected hotels list: newest first, labelled by how long ago each was collected, and
 * leaving edit mode unchecks everything.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectionAdapterTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private final List<Boolean> allCheckedReports = new ArrayList<>();

    private CollectionAdapter adapter() {
        return new CollectionAdapter(RuntimeEnvironment.getApplication(), new CollectionAdapter.CollectionClickListener() {
            @Override
            public void onCollectionClick(HotelCollection collection) {
            }

            @Override
            public void onAllCheckedChanged(boolean allChecked) {
                // The only callback that is recorded; the first test expects exactly one report,
                // and it is false.
                allCheckedReports.add(allChecked);
            }

            @Override
            public void onCollectionChecked(HotelCollection collection) {
            }

            @Override
            public void onEditModeChanged(boolean isEditMode) {
            }
        });
    }

    private static HotelCollection collectedDaysAgo(String hotelId, int days) {
        HotelCollection collection = new HotelCollection();
        collection.hotelId = hotelId;
        // Ages are measured from the clock at run time: 3 days falls under the week label, 40 days
        // under the month label and 800 days under the year label.
        collection.collectionTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
        return collection;
    }

    @Test
    public void sortsNewestFirstAndLabelsByAge() {
        CollectionAdapter adapter = adapter();
        // The input order is 800, 3, 0 and 40 days, which is not sorted, so the expected now,
        // week, month, old proves the adapter orders by collectionTime, newest first.
        adapter.setCollections(Arrays.asList(collectedDaysAgo("old", 800), collectedDaysAgo("week", 3),
                collectedDaysAgo("now", 0), collectedDaysAgo("month", 40)), true);
        List<String> order = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (HotelCollection collection : adapter.getCollections()) {
            order.add(collection.hotelId);
            labels.add(collection.timeDesc);
        }
        assertEquals(Arrays.asList("now", "week", "month", "old"), order);
        assertEquals(Arrays.asList("今天", "近一周", "一个月前", "一年前"), labels);
        // Loading the list is expected to report once that not everything is checked, because
        // nothing has been checked yet.
        assertEquals(Arrays.asList(false), allCheckedReports);
    }

    @Test
    public void leavingEditModeUnchecksEverything() {
        CollectionAdapter adapter = adapter();
        adapter.setCollections(Arrays.asList(collectedDaysAgo("a", 1), collectedDaysAgo("b", 2)), true);
        // Everything is checked while edit mode is on, so the exit below has checked items to
        // clear.
        adapter.setEditMode(true);
        adapter.setAllChecked(true);
        assertTrue(adapter.isAllChecked());
        adapter.setEditMode(false);
        assertFalse(adapter.hasCheckedItem());
    }
}
