/*
 * Builds the browse history adapter in NORMAL state with a listener that logs each callback as a
 * verb plus the hotel id. It inflates rows through getView and fires clicks on them. One test
 * mixes taps and long presses across a switch to EDIT and compares the whole call log. The other
 * checks that updateList adds to the list when its flag is true and replaces the list when it is
 * false.
 */
package com.velralio.myelong.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.velralio.myelong.adapter.MyElongBrowseHistoryAdapter.BrowseHistoryPageState;
import com.velralio.myelong.entity.others.BrowseHistory;
import com.velralio.myelong.entity.others.HotelBrowseHistory;
import com.velralio.myelong.ui.CheckableImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The browse history rows: a tap opens the hotel, or in edit state selects the row; a long press
 * asks to delete it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyElongBrowseHistoryAdapterTest {
    /**
     * The log is compared as a whole list, so an extra or a missing callback fails the test just
     * as a wrong one does.
     */
    private final List<String> calls = new ArrayList<>();
    private MyElongBrowseHistoryAdapter adapter;
    private BrowseHistory first;
    private BrowseHistory second;

    /**
     * Only the nested hotel record's id and name are filled; the listener logs only the id.
     */
    private static BrowseHistory history(String hotelId) {
        BrowseHistory history = new BrowseHistory();
        history.hotelBrowseHistory = new HotelBrowseHistory();
        history.hotelBrowseHistory.HotelId = hotelId;
        history.hotelBrowseHistory.HotelName = "hotel " + hotelId;
        return history;
    }

    @Before
    public void setUp() {
        adapter = new MyElongBrowseHistoryAdapter(RuntimeEnvironment.getApplication(), BrowseHistoryPageState.NORMAL,
                new MyElongBrowseHistoryAdapter.BrowseHistoryClickListener() {
                    @Override
                    public void onItemClick(BrowseHistory browseHistory) {
                        calls.add("open " + browseHistory.hotelBrowseHistory.HotelId);
                    }

                    @Override
                    public void onSelectClick(BrowseHistory browseHistory, CheckableImageView imageView) {
                        calls.add("select " + browseHistory.hotelBrowseHistory.HotelId);
                    }

                    @Override
                    public void onDeleteClick(BrowseHistory browseHistory) {
                        calls.add("delete " + browseHistory.hotelBrowseHistory.HotelId);
                    }
                });
        first = history("1");
        second = history("2");
    }

    /**
     * Each call builds a fresh row, so the row follows the adapter's state at that moment, for
     * example after setPageState. It is added to a FrameLayout so the row has a parent before
     * clicks are fired.
     */
    private View row(int position) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View row = adapter.getView(position, null, parent);
        parent.addView(row);
        return row;
    }

    @Test
    public void tapsOpenInNormalStateAndSelectInEditState() {
        // Trace: a tap on row 1 in NORMAL logs "open 2", and a long press on row 0 logs "delete
        // 1".
        adapter.updateList(Arrays.asList(first, second), false);
        row(1).performClick();
        row(0).performLongClick();
        adapter.setPageState(BrowseHistoryPageState.EDIT);
        // In EDIT the same tap on row 0 logs "select 1" instead of opening the hotel.
        row(0).performClick();
        // A long press in EDIT is expected to log nothing, since the expected log ends with
        // "select 1".
        row(1).performLongClick();
        assertEquals(Arrays.asList("open 2", "delete 1", "select 1"), calls);
    }

    @Test
    public void laterPagesAppendAndAFirstPageReplaces() {
        adapter.updateList(Arrays.asList(first), false);
        // true appends, giving [first, second]; the false call below replaces the list with
        // [second], so the count drops to 1.
        adapter.updateList(Arrays.asList(second), true);
        assertEquals(2, adapter.getCount());
        assertSame(second, adapter.getItem(1));
        adapter.updateList(Arrays.asList(second), false);
        assertEquals(1, adapter.getCount());
        assertSame(second, adapter.getItem(0));
    }
}
