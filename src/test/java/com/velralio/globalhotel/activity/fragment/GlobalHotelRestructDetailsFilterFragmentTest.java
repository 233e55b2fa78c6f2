/*
 * Tests the room filter panel as the detail page would open it. The intent carries two filter
 * groups: breakfast (id 1, items 11 and 12) and cancellation (id 2, item 21). It also carries a
 * map of picks keyed by group id. The host activity takes the panel's result through
 * FragmentResultReceiver and keeps the last one. The rows only exist after a forced measure and
 * layout of the ListView, and findText locates them by text. Closing the panel posts delayed work,
 * so the looper clock is moved forward before checking. Confirming should hand back the picks
 * under "filter_result"; a tap on the container should close the panel with RESULT_CANCELED and no
 * data.
 */
package com.velralio.globalhotel.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.globalhotel.R;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.globalhotel.entity.ProductFilter;
import com.velralio.globalhotel.entity.ProductFilterItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

/** The detail page's room filter panel, opened the way the detail page opens it (request code 7, filter_list). */
@RunWith(RobolectricTestRunner.class)
public class GlobalHotelRestructDetailsFilterFragmentTest {

    /** the detail page's host: receives the panel's result */
    public static class HostActivity extends Activity implements BaseGHotelFragment.FragmentResultReceiver {
        /**
         * -1 differs from the panel's code 7, so a result that never arrived is easy to tell
         * apart.
         */
        int requestCode = -1;
        int resultCode;
        Intent data;

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    @Before
    public void storeAnId() {
        // the page's show and click events read the app's preferences; an id is stored so that
        // their init has one (as the app's start test does)
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        // init() reads the id committed just above, so the commit has to come first.
        BasePrefUtil.init();
    }

    private static ProductFilterItem item(int id, String name) {
        ProductFilterItem item = new ProductFilterItem();
        item.id = id;
        item.name = name;
        return item;
    }

    /**
     * Groups are keyed by their ids, 1 and 2, in both the selected map and the result map.
     */
    private static ArrayList<ProductFilter> filters() {
        ProductFilter breakfast = new ProductFilter();
        breakfast.id = 1;
        breakfast.name = "早餐";
        breakfast.list = new ArrayList<ProductFilterItem>();
        breakfast.list.add(item(11, "含早"));
        breakfast.list.add(item(12, "无早"));
        ProductFilter cancel = new ProductFilter();
        cancel.id = 2;
        cancel.name = "取消";
        cancel.list = new ArrayList<ProductFilterItem>();
        cancel.list.add(item(21, "免费取消"));
        ArrayList<ProductFilter> list = new ArrayList<ProductFilter>();
        list.add(breakfast);
        list.add(cancel);
        return list;
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches as
        // well as a plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The search is depth first and returns the first match, so a repeated text finds the
        // earliest view in tree order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A ListView creates its row views only during layout. Without this pass it has no children
     * and findText finds nothing.
     */
    private static void layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void pickingAFilterEnablesClearAndConfirmHandsTheSelectionBack() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        Intent intent = new Intent();
        intent.putExtra("filter_list", filters());
        intent.putExtra("filter_selected", new HashMap<Integer, ProductFilterItem>());
        GlobalHotelRestructDetailsFilterFragment panel = new GlobalHotelRestructDetailsFilterFragment();
        panel.setRequest(7, intent);
        // commitNow adds the panel at once into the activity's content frame under the tag
        // "filter-new2".
        host.getFragmentManager().beginTransaction().add(android.R.id.content, panel, "filter-new2").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View root = panel.getView();
        ListView list = (ListView) root.findViewById(R.id.global_hotel_detail_filter_list);
        layout(list);
        // Two rows appear, one for each group.
        assertEquals(2, list.getAdapter().getCount());
        assertNotNull(findText(list, "早餐"));
        View clear = root.findViewById(R.id.global_hotel_detail_filter_clear);
        // With an empty selection there is nothing to clear.
        assertFalse(clear.isEnabled());

        findText(list, "含早").performClick();
        assertTrue(clear.isEnabled());

        root.findViewById(R.id.global_hotel_detail_filter_confirm).performClick();
        // Moving the clock two seconds ahead runs the delayed tasks posted by confirm, which
        // include removing the panel and sending the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(panel.isAdded());
        assertEquals(7, host.requestCode);
        assertEquals(Activity.RESULT_OK, host.resultCode);
        HashMap<Integer, ProductFilterItem> result =
                (HashMap<Integer, ProductFilterItem>) host.data.getSerializableExtra("filter_result");
        assertEquals(1, result.size());
        // Key 1 is the breakfast group; the picked item is "含早", id 11.
        assertEquals(11, result.get(1).id);
    }

    @Test
    public void clearEmptiesTheSelectionAndATapOutsideClosesWithoutAResult() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        HashMap<Integer, ProductFilterItem> selected = new HashMap<Integer, ProductFilterItem>();
        // One cancellation pick is given under group 2, so the panel opens with clear enabled.
        selected.put(2, item(21, "免费取消"));
        Intent intent = new Intent();
        intent.putExtra("filter_list", filters());
        intent.putExtra("filter_selected", selected);
        GlobalHotelRestructDetailsFilterFragment panel = new GlobalHotelRestructDetailsFilterFragment();
        panel.setRequest(7, intent);
        host.getFragmentManager().beginTransaction().add(android.R.id.content, panel, "filter-new2").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View root = panel.getView();
        View clear = root.findViewById(R.id.global_hotel_detail_filter_clear);
        assertTrue(clear.isEnabled());
        clear.performClick();
        assertFalse(clear.isEnabled());

        // The container is the area around the panel's content, and tapping it stands for a tap
        // outside the panel.
        root.findViewById(R.id.global_hotel_detail_filter_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(panel.isAdded());
        assertEquals(7, host.requestCode);
        assertEquals(Activity.RESULT_CANCELED, host.resultCode);
        // A cancel carries no intent, so the map emptied by clear is never handed back.
        assertNull(host.data);
    }
}
