/*
 * Checks BannerView inside a Robolectric activity. Each test builds a 400×200 banner whose
 * listener writes every callback into events, passes image URLs through the setImages/start chain,
 * and then reads the banner's visibility and the recorded events. An empty list must hide the
 * banner and report one skip. Two ads must give a two-page pager whose visible page reports its
 * own position when tapped.
 */
package com.velralio.advertisement.view.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.advertisement.view.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerViewTest {
    /**
     * Both listener callbacks append here and the assertions read it back. JUnit creates a new
     * instance for each test, so the list starts empty in every test.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Builds the banner and attaches it as the activity's content with fixed 400×200 layout
     * parameters. The listener must be set before start(), because the skip is reported during
     * start.
     */
    private BannerView banner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView banner = new BannerView(activity);
        activity.setContentView(banner, new ViewGroup.LayoutParams(400, 200));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void onBannerClick(int position) {
                events.add("click " + position);
            }

            @Override
            public void onBannerSkipped() {
                events.add("skipped");
            }
        });
        return banner;
    }

    @Test
    public void withoutAdsTheBannerHidesAndReportsASkip() {
        BannerView banner = banner();
        banner.setImages(Collections.<String>emptyList()).start();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(Arrays.asList("skipped"), events);
    }

    @Test
    public void aTapReportsThePositionOfTheAdShown() {
        BannerView banner = banner();
        banner.setImages(Arrays.asList("https://img.example/1.jpg", "https://img.example/2.jpg")).setDelayTime(3000).start();
        // Assumes the banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // Passing false jumps to page 1 without animation, so the scroll offset lands on that page
        // straight away.
        pager.setCurrentItem(1, false);
        // The pages only get real left edges after an explicit measure and layout at the banner's
        // 400×200 size.
        banner.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 400, 200);
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Picks the child whose left edge equals the pager's scroll offset. With full-width
            // pages, page 1 sits at left 400 and scrollX is 400.
            if (pager.getAdapter().isViewFromObject(pager.getChildAt(i), pager.getChildAt(i)) && pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        assertTrue(shown != null);
        shown.performClick();
        assertEquals(Arrays.asList("click 1"), events);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
