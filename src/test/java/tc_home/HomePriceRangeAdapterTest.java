/*
 * Robolectric test of HomePriceRangeAdapter, which creates a holder per position and binds it,
 * then reads the CheckedTextView inside the holder to see the tag's text and whether it is
 * checked. The adapter is built from a list of ranges and a selected range. The test expects the
 * selection to pick a tag by its bounds, and expects setSelectedRange to change what the next bind
 * shows.
 */
package tc_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import com.velralio.android.hotel.R;
import com.velralio.hotel.adapter.HLPRViewHolder;
import com.velralio.hotel.entity.PriceRangeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The price tags of the home search's star and price panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomePriceRangeAdapterTest {

    /**
     * Builds a range from the three string fields the tests set; the bounds stay strings, as
     * PriceRangeData takes them.
     */
    private static PriceRangeData range(String title, String min, String max) {
        PriceRangeData data = new PriceRangeData();
        data.setPriceRangeTitle(title);
        data.setMinPrice(min);
        data.setMaxPrice(max);
        return data;
    }

    /**
     * Each call creates a new holder with view type 0 and binds it, so every check reads a freshly
     * bound view and never a reused one.
     */
    private static CheckedTextView bind(HomePriceRangeAdapter adapter, FrameLayout parent, int position) {
        HLPRViewHolder holder = adapter.createHolder(parent, 0);
        adapter.bindHolder(holder, position);
        return (CheckedTextView) holder.findView(R.id.home_price_rang_item_tv);
    }

    @Test
    public void theTagWithTheSelectedBoundsIsChecked() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        // The selection has an empty title but the bounds 150 and 300 of the second tag, so only a
        // match on the bounds can check that tag.
        HomePriceRangeAdapter adapter = new HomePriceRangeAdapter(app, Arrays.asList(
                range("Any", "0", "0"), range("150-300", "150", "300")), range("", "150", "300"));

        assertEquals(2, adapter.getItemCount());
        assertFalse(bind(adapter, parent, 0).isChecked());
        CheckedTextView second = bind(adapter, parent, 1);
        assertTrue(second.isChecked());
        assertEquals("150-300", second.getText().toString());

        // After the selection is cleared with null, binding position 1 again must leave the tag
        // unchecked.
        adapter.setSelectedRange(null);
        assertFalse(bind(adapter, parent, 1).isChecked());
    }

    @Test
    public void noRangesMeansNoTags() {
        // A null list of ranges is expected to give zero items rather than throw.
        assertEquals(0, new HomePriceRangeAdapter(RuntimeEnvironment.getApplication(), null, null).getItemCount());
    }
}
