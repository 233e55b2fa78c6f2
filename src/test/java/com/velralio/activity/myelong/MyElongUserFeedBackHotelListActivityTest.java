/*
 * Robolectric tests for the hotel feedback list screen, driven by feeding its result handler two
 * answers in order: task code 1 carries the order list and task code 2 carries the feedback status
 * of each order. The list adapter is then read to see which orders survive the match between the
 * two answers. A third test opens the screen by its route and checks its state before any answer
 * arrives. Queued requests are dropped after each test.
 */
package com.velralio.activity.myelong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.velralio.common.route.RouteCenter;
import com.velralio.entity.hotel.HotelOrderEntity;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyElongUserFeedBackHotelListActivityTest {

    @After
    public void tearDown() {
        HeldRequests.drop();
    }

    /**
     * Wraps a task code in a BaseAsyncTask so handleTaskResult can tell which answer it is given;
     * the background work returns null because the tests call handleTaskResult directly instead of
     * running the task.
     */
    private static BaseAsyncTask answer(int taskCode) {
        return new BaseAsyncTask(0, taskCode) {
            @Override
            public Object doInBackground(Object... params) {
                return null;
            }
        };
    }

    @Test
    public void onlyOrdersWhoseOwnStatusAllowsFeedbackAreListed() {
        MyElongUserFeedBackHotelListActivity page = Robolectric.buildActivity(MyElongUserFeedBackHotelListActivity.class).setup().get();
        // Orders come first, then the status answer, whose string OrderId values are matched
        // against the numeric OrderNo values of the orders already received.
        page.handleTaskResult(answer(1), JSON.parseObject("{\"IsError\":false,\"Orders\":[{\"OrderNo\":101,\"HotelName\":\"湖畔酒店\"},"
                + "{\"OrderNo\":102,\"HotelName\":\"山景酒店\"},{\"OrderNo\":103,\"HotelName\":\"海景酒店\"}]}"));
        // 102 has status 1 (no feedback), the third status names another order
        page.handleTaskResult(answer(2), JSON.parseObject("{\"IsError\":false,\"FeedbackStatus\":["
                + "{\"OrderId\":\"101\",\"FeedbackStatus\":2,\"StatusDesc\":\"待反馈\"},"
                + "{\"OrderId\":\"102\",\"FeedbackStatus\":1,\"StatusDesc\":\"不可反馈\"},"
                + "{\"OrderId\":\"999\",\"FeedbackStatus\":2,\"StatusDesc\":\"待反馈\"}]}"));
        ListView list = page.findViewById(R.id.myelong_hotel_feedback_list);
        // Only order 101 remains: 102 is dropped by its status 1, 103 has no status entry, and the
        // entry for 999 matches no order; the row's description comes from the matching
        // StatusDesc.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(101L, ((HotelOrderEntity) list.getAdapter().getItem(0)).getOrderNo());
        assertEquals("待反馈", ((HotelOrderEntity) list.getAdapter().getItem(0)).getFeedbackStatusDesc());
    }

    @Test
    public void ordersBeyondTheStatusesAnsweredAreLeftOut() {
        // The controller is kept so the screen can be taken through pause, stop and destroy at the
        // end of the test.
        ActivityController<MyElongUserFeedBackHotelListActivity> controller =
                Robolectric.buildActivity(MyElongUserFeedBackHotelListActivity.class).setup();
        MyElongUserFeedBackHotelListActivity page = controller.get();
        page.handleTaskResult(answer(1), JSON.parseObject("{\"IsError\":false,\"Orders\":[{\"OrderNo\":101,\"HotelName\":\"湖畔酒店\"},"
                + "{\"OrderNo\":102,\"HotelName\":\"山景酒店\"}]}"));
        // the status answer names only the first order
        page.handleTaskResult(answer(2), JSON.parseObject("{\"IsError\":false,\"FeedbackStatus\":["
                + "{\"OrderId\":\"101\",\"FeedbackStatus\":2,\"StatusDesc\":\"待反馈\"}]}"));
        ListView list = page.findViewById(R.id.myelong_hotel_feedback_list);
        // Order 102 is in the order list but missing from the status answer, so an order with no
        // status is left out rather than kept.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(101L, ((HotelOrderEntity) list.getAdapter().getItem(0)).getOrderNo());
        controller.pause().stop().destroy();
    }

    @Test
    public void feedbackPushRouteShowsTheTitleWhileTheOrdersLoad() {
        // the push "gotohotelfeedback" opens the page by its route
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteCenter.openRoute(from, RouteConfig.MyElongUserFeedBackHotelListActivity.getRoutePath());
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MyElongUserFeedBackHotelListActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is built from the exact intent the route produced, and the looper is idled so
        // work posted during creation runs before the checks.
        MyElongUserFeedBackHotelListActivity page = Robolectric.buildActivity(MyElongUserFeedBackHotelListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The header title needs no loaded data, so it holds even though no request is answered in
        // the test environment.
        assertEquals("酒店反馈", ((TextView) page.findViewById(R.id.common_head_title)).getText().toString());
        // until the order list answers, the list stays empty and the "none" text stays hidden
        assertEquals(0, page.findViewById(R.id.myelong_hotel_feedback_list).getVisibility());
        // isShown() is false when the view or any ancestor is not visible, so this holds whether
        // the empty-state text or its container is the one hidden.
        assertFalse(page.findViewById(R.id.myelong_hotel_feedback_no_content).isShown());
        assertFalse(page.isFinishing());
    }
}
