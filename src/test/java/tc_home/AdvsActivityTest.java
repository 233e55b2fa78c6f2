/*
 * Starts the push popup with two items in its "data" JSON and checks for one pager page and one
 * dot per item. Tapping a page's image must open its jumpPath as a web url without closing the
 * popup, and the close button must finish it. A pref id is stored before each test.
 */
package tc_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.velralio.android.hotel.R;
import com.velralio.base.utils.BasePrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home page's push pages, started by the search page with the pushed list in "data". */
@RunWith(RobolectricTestRunner.class)
public class AdvsActivityTest {

    @Before
    public void storeAnId() {
        // commit writes the id synchronously, so it is already in ELONG_PREFS when
        // BasePrefUtil.init runs.
        RuntimeEnvironment.getApplication().getSharedPreferences(BasePrefUtil.PrefFileName.ELONG_PREFS, 0)
                .edit().putString(BasePrefUtil.PrefKey.NEW_PREF_ID, "test").commit();
        BasePrefUtil.init();
    }

    @Test
    public void showsThePushedPagesAndOpensAWebPageOnTap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvsActivity.class);
        // jumpType 1 is the kind whose jumpPath opens as a web page, as the tap below expects.
        intent.putExtra("data", "[{\"activityId\":\"a1\",\"activityTemplate\":\"\",\"jumpType\":1,"
                + "\"jumpPath\":\"https://pages.test/a1\"},"
                + "{\"activityId\":\"a2\",\"activityTemplate\":\"\",\"jumpType\":1,\"jumpPath\":\"https://pages.test/a2\"}]");
        AdvsActivity activity = Robolectric.buildActivity(AdvsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.advs_vp);
        assertEquals(2, pager.getAdapter().getCount());
        LinearLayout dots = (LinearLayout) activity.findViewById(R.id.ll_dot);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(2, dots.getChildCount());

        // SystemClock.sleep moves the clock a second on before each tap.
        SystemClock.sleep(1000);
        // Page 0's adv_iv is tapped, and its jumpPath must arrive as the "url" extra.
        pager.getChildAt(0).findViewById(R.id.adv_iv).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertNotNull(web);
        assertEquals("https://pages.test/a1", web.getStringExtra("url"));
        // with more than one page the popup stays open after a tap
        assertFalse(activity.isFinishing());

        SystemClock.sleep(1000);
        // The close button finishes the popup even with two pages.
        activity.findViewById(R.id.close_iv).performClick();
        assertTrue(activity.isFinishing());
    }
}
