package com.velralio.activity.myelong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.velralio.common.route.RouteCenter;
import com.velralio.framework.net.okhttp.HeldRequests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyElongUserFeedBackHotelListActivityTest {

    @After
    public void tearDown() {
        HeldRequests.drop();
    }

    @Test
    public void feedbackPushRouteShowsTheTitleWhileTheOrdersLoad() {
        // the push "gotohotelfeedback" opens the page by its route
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteCenter.openRoute(from, RouteConfig.MyElongUserFeedBackHotelListActivity.getRoutePath());
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MyElongUserFeedBackHotelListActivity.class.getName(), intent.getComponent().getClassName());
        MyElongUserFeedBackHotelListActivity page = Robolectric.buildActivity(MyElongUserFeedBackHotelListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("酒店反馈", ((TextView) page.findViewById(R.id.common_head_title)).getText().toString());
        // until the order list answers, the list stays empty and the "none" text stays hidden
        assertEquals(0, page.findViewById(R.id.myelong_hotel_feedback_list).getVisibility());
        assertFalse(page.findViewById(R.id.myelong_hotel_feedback_no_content).isShown());
        assertFalse(page.isFinishing());
    }
}
