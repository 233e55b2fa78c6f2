package com.velralio.globalhotel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dp.android.elong.RouteConfig;
import com.velralio.android.globalhotel.R;
import com.velralio.common.route.RouteCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** International hotel side pages opened by their routes or by the detail page's intents. */
@RunWith(RobolectricTestRunner.class)
public class GlobalHotelSimplePagesTest {

    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    /** the page the route opens, started from the intent the route built */
    private Activity routed(String path, Bundle extras, Class<?> expected) {
        RouteCenter.openRouteWithBundle(from, path, extras);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void askRoadRouteShowsTheAskRoadCard() {
        Activity page = routed(RouteConfig.GlobalHotelAskRoadActivity.getRoutePath(), new Bundle(), GlobalHotelAskRoadActivity.class);
        assertEquals("问路卡", text(page, R.id.gh_simple_page_title));
    }

    @Test
    public void commentPushOpensTheCommentForm() {
        // the push "gotoihotelcomment:<order>" routes with the order id
        Bundle extras = new Bundle();
        extras.putString("orderId", "5566");
        Activity page = routed(RouteConfig.GlobalHotelCommentFillinActivity.getRoutePath(), extras, GlobalHotelCommentFillinActivity.class);
        assertEquals("5566", page.getIntent().getStringExtra("orderId"));
        assertEquals("写点评", text(page, R.id.gh_simple_page_title));
    }

    @Test
    public void myCommentRouteShowsMyComments() {
        Activity page = routed(RouteConfig.GlobalHotelUserMyCommentListActivity.getRoutePath(), new Bundle(), GlobalHotelUserMyCommentListActivity.class);
        assertEquals("我的点评", text(page, R.id.gh_simple_page_title));
    }

    @Test
    public void detailMapRouteShowsTheMapPage() {
        Activity page = routed("com.velralio.android.globalhotel/GlobalHotelDetailMapActivity", new Bundle(), GlobalHotelRestructDetailMapActivity.class);
        assertEquals("酒店地图", text(page, R.id.gh_simple_page_title));
    }

    @Test
    public void photoListShowsTheHotelThePictureTapNamed() {
        // the detail page's picture tap hands on the hotel id
        Intent intent = new Intent(from, GlobalHotelNewPhotoListActivity.class).putExtra("hotelId", 4201);
        Activity page = Robolectric.buildActivity(GlobalHotelNewPhotoListActivity.class, intent).setup().get();
        assertEquals("酒店相册", text(page, R.id.gh_simple_page_title));
        assertEquals("酒店 4201", text(page, R.id.gh_simple_page_desc));
    }
}
