/*
 * Robolectric test of HotelStarPriceFragment. Ranges for city 0201 are saved before each test. The
 * test sets the static price steps through HotelUtils.initPriceRanges, then passes setFilterState
 * the low and high step indices, the star flags, the city, the step array, a callback and a range
 * chosen earlier. It attaches the panel and clicks confirm. The callback copies its arguments into
 * the fields low, high and range, which the assertions read. The callback reports prices, not step
 * indices. initPriceRanges must run before setFilterState, because HotelConstants.priceSteps and
 * maxPriceStepIndex are read when the arguments are built.
 */
package tc_home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import com.velralio.android.hotel.R;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.entity.PriceRangeData;
import tc_home.tchome_view.HotelRangeSeekBar;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.utils.PriceRangeDataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home search's star and price panel, opened as the search page opens it for the chosen city. */
@RunWith(RobolectricTestRunner.class)
public class HotelStarPriceFragmentTest {

    /**
     * These stay -1 and null until the callback fires. JUnit makes a new instance for each test,
     * so the values never carry over.
     */
    private int low = -1;
    private int high = -1;
    private PriceRangeData range;

    @Before
    public void storeAnIdAndTheCityRanges() {
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
        // Here the open bounds are stored as "0". The steps still reach 550, as the last assertion
        // of the first test shows.
        PriceRangeDataUtil.savePriceRangeData("{\"priceRangeInfoList\":[{\"destData\":[{\"cityId\":\"0201\"}],"
                + "\"priceRange\":[{\"priceRangeTitle\":\"不限\",\"minPrice\":\"0\",\"maxPrice\":\"0\"},"
                + "{\"priceRangeTitle\":\"150以下\",\"minPrice\":\"0\",\"maxPrice\":\"150\"},"
                + "{\"priceRangeTitle\":\"500以上\",\"minPrice\":\"500\",\"maxPrice\":\"0\"}]}]}");
    }

    @Test
    public void showsTheCityTagsAndConfirmsTheChosenOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the search page sets the city's price steps before it opens the panel
        HotelUtils.initPriceRanges(activity, "0201");
        HotelStarPriceFragment panel = new HotelStarPriceFragment();
        boolean[] stars = {true, false, false, false, false};
        // Indices 0 and maxPriceStepIndex (11) cover the whole slider. The final null means no
        // range was chosen before.
        panel.setFilterState(0, HotelConstants.maxPriceStepIndex, stars, "0201", HotelConstants.priceSteps,
                new HotelRangeSeekBar.IChangePriceStar() {
                    @Override
                    public void onPriceStarChanged(int lowPrice, int highPrice, boolean[] starChecked,
                                                   PriceRangeData rangeData) {
                        low = lowPrice;
                        high = highPrice;
                        range = rangeData;
                    }
                }, null);
        activity.getFragmentManager().beginTransaction()
                .replace(android.R.id.content, panel, "starPriceRangeFragment").commitNow();
        // Runs the tasks posted to the main looper during the commit before the view is read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = panel.getView();
        RecyclerView tags = (RecyclerView) root.findViewById(R.id.home_price_range);
        assertEquals(3, tags.getAdapter().getItemCount());
        // A RecyclerView creates its children only on layout, so it is measured and laid out at
        // 1080 by 600 before getChildAt(0) can return a view.
        tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        tags.layout(0, 0, 1080, 600);
        CheckedTextView any = (CheckedTextView) tags.getChildAt(0).findViewById(R.id.home_price_rang_item_tv);
        assertEquals("不限", any.getText().toString());
        // with no tag chosen and the full slider, "不限" is the chosen tag
        assertEquals(true, any.isChecked());

        // With the full slider, high comes back as priceSteps[11] = 550. Although no range was
        // passed in, the panel is expected to report "不限".
        root.findViewById(R.id.price_confirm).performClick();
        assertEquals(0, low);
        assertEquals(550, high);
        assertNotNull(range);
        assertEquals("不限", range.getPriceRangeTitle());
        // Confirming leaves the static step array as initPriceRanges set it.
        assertArrayEquals(new int[]{0, 50, 100, 150, 200, 250, 300, 350, 400, 450, 500, 550}, HotelConstants.priceSteps);
    }

    @Test
    public void aLowPriceTagReopensWithItsRangeAndConfirmsIt() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        HotelUtils.initPriceRanges(activity, "0201");
        // Index 1 is "150以下" because the ranges keep their stored order.
        PriceRangeData below150 = HotelUtils.getPriceRanges(activity, "0201").get(1);
        assertEquals("150以下", below150.getPriceRangeTitle());
        // The indices passed below are 0 and 3. Step 3 is priceSteps[3] = 150, so the confirmed
        // high price is expected to be 150.
        HotelStarPriceFragment panel = new HotelStarPriceFragment();
        boolean[] stars = {true, false, false, false, false};
        // the tag "150以下" was chosen before: steps 0 (¥0) to 3 (¥150)
        panel.setFilterState(0, 3, stars, "0201", HotelConstants.priceSteps,
                new HotelRangeSeekBar.IChangePriceStar() {
                    @Override
                    public void onPriceStarChanged(int lowPrice, int highPrice, boolean[] starChecked,
                                                   PriceRangeData rangeData) {
                        low = lowPrice;
                        high = highPrice;
                        range = rangeData;
                    }
                }, below150);
        activity.getFragmentManager().beginTransaction()
                .replace(android.R.id.content, panel, "starPriceRangeFragment").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        panel.getView().findViewById(R.id.price_confirm).performClick();
        assertEquals(0, low);
        assertEquals(150, high);
        assertEquals("150以下", range.getPriceRangeTitle());
        // The activity is run through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy();
    }
}
