/*
 * Exercises home page list widgets under Robolectric: the horizontal list rebuilding its children
 * from an adapter, the guess-you-like adapter's name and price text, the ads gallery's image
 * height, and the seckill banner's dots and auto-scroll. Each case starts a bare Activity only to
 * supply a context. The banner case also steps the main looper's clock to fire its timer, and it
 * tears the activity down in a finally block.
 */
package com.velralio.android.home.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.velralio.android.home.HotelItem;
import com.velralio.android.home.R;
import com.velralio.android.home.adapter.HomeAdsGalleryAdapter;
import com.velralio.android.home.adapter.HomeGuessYouLikeHotelAdapter;
import com.velralio.android.home.entity.Info;
import com.velralio.android.home.hotel.entity.HotelListItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
        // The list keeps its item views in a LinearLayout as its first child, one view per adapter
        // item.
        LinearLayout items = (LinearLayout) list.getChildAt(0);
        assertEquals(2, items.getChildCount());
        // ArrayAdapter.add notifies observers by default, so a third child shows that the list
        // listens for data changes and rebuilds its rows.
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
        // 199.2 is rounded up rather than to the nearest value, giving 200 in the expected text.
        priced.setLowestPrice(199.2);
        // No price is set, so the price field is expected to stay blank instead of showing a zero.
        HotelListItem unpriced = new HotelListItem();
        unpriced.setHotelName("汉庭");
        List<HotelListItem> hotels = Arrays.asList(priced, unpriced);
        adapter.setHotelList(hotels);
        // getView needs a parent for inflating layout params; this FrameLayout is never attached
        // to the window.
        FrameLayout parent = new FrameLayout(activity);

        TextView price = adapter.getView(0, null, parent).findViewById(R.id.tv_guess_hotel_price);
        assertEquals("¥200起", price.getText().toString());
        TextView noPrice = adapter.getView(1, null, parent).findViewById(R.id.tv_guess_hotel_price);
        assertEquals("", noPrice.getText().toString());
    }

    @Test
    public void adsGalleryShowsEachAdAtTheBannerRatioOfTheScreenWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The gallery loads images through the image library's singleton, which has to be
        // initialised before it is used.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        HomeAdsGalleryAdapter adapter = new HomeAdsGalleryAdapter(activity, Arrays.asList(new Info(), new Info()));

        // Position 3 is past the two ads, so getView must map positions beyond the list size onto
        // an ad instead of failing.
        View row = adapter.getView(3, null, new FrameLayout(activity));
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Height follows the 1242:464 banner ratio of the screen width; for example, a 1080-pixel
        // width gives 1080 * 464 / 1242 = 403 after integer division.
        assertEquals(width * 464 / 1242, row.findViewById(R.id.image).getLayoutParams().height);
    }

    @Test
    public void seckillBannerAdvancesOneHotelAtATimeAndKeepsOneDotEach() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            BannerUiFrameLayout banner = new BannerUiFrameLayout(controller.get());
            List<HotelItem> hotels = new ArrayList<>();
            for (String name : new String[]{"如家酒店", "汉庭", "全季"}) {
                HotelItem hotel = new HotelItem();
                hotel.setName(name);
                hotel.setPrice("99");
                hotels.add(hotel);
            }
            // the seckill card shows its hotels again on every refresh of the home page
            banner.setDatasShow(hotels);
            // The second call with the same list checks that a repeated refresh adds no extra
            // dots: three hotels must still give three.
            banner.setDatasShow(hotels);
            LinearLayout dots = banner.findViewById(R.id.sec_kill_fragment_linear_layout);
            assertEquals(3, dots.getChildCount());

            ViewPager pager = banner.findViewById(R.id.sec_kill_fragment_view_pager);
            assertEquals(0, pager.getCurrentItem());
            // Each five-second idle of the main looper is expected to fire the banner's timer once
            // and move the pager one page, so after the third hotel it wraps back to 0.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertEquals(1, pager.getCurrentItem());
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertEquals(2, pager.getCurrentItem());
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertEquals(0, pager.getCurrentItem());
            // Auto-scroll is stopped before teardown so no further page change is posted to the
            // looper.
            banner.pauseAutoScroll();
        } finally {
            // Runs even when an assertion fails, so the activity's lifecycle always ends.
            controller.pause().stop().destroy();
        }
    }
}
