/*
 * Opens the member-center screens, some through their route paths and one group directly by class,
 * and checks the title each one shows. One test also drives the detail page's two-step load: the
 * statistics request is answered by hand, and the start time carried by the follow-up details
 * request is checked against the cycle start from that answer.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dp.android.elong.RouteConfig;
import com.velralio.common.route.RouteCenter;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.activity.membercenter.CheckStationActivity;
import com.velralio.myelong.activity.membercenter.InfoWriteActivity;
import com.velralio.myelong.activity.membercenter.MemberBenefitsHotelAndVipRoomActivity;
import com.velralio.myelong.activity.membercenter.MemberCenterDetailActivity;
import com.velralio.myelong.activity.membercenter.MemberCenterRuleActivity;
import com.velralio.myelong.entity.request.MemberCenterDetailListRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Member center screens, showing their titles. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterScreensTest extends ScreenTestSupport {

    @Test
    public void checkStationByRouteShowsItsTitle() {
        // The route config entry and the expected screen class are passed together, and the title
        // is read from the screen that the route opened.
        assertTitle("选择站点", route(RouteConfig.CheckStationActivity, CheckStationActivity.class));
    }

    @Test
    public void infoWriteByRouteShowsItsTitle() {
        assertTitle("信息填写", route(RouteConfig.InfoWriteActivity, InfoWriteActivity.class));
    }

    @Test
    public void memberBenefitsShowsItsTitle() {
        // This screen is opened straight by its class rather than through a route path.
        assertTitle("会员权益", direct(MemberBenefitsHotelAndVipRoomActivity.class));
    }

    @Test
    public void memberCenterDetailByRouteShowsItsTitle() {
        assertTitle("会员中心", route(RouteConfig.MemberCenterDetailActivity, MemberCenterDetailActivity.class));
    }

    @Test
    public void growthDetailsAreAskedForFromTheStartOfTheCyclesFirstDay() {
        // Holding comes before the route is opened, so it is in force for the requests the detail
        // page sends during setup, and the test can answer them.
        HeldRequests.hold();
        RouteCenter.openRoute(from, RouteConfig.MemberCenterDetailActivity.getRoutePath());
        // The page is built with a controller rather than open() so the test keeps the controller
        // and can pause, stop and destroy the page at the end.
        ActivityController<MemberCenterDetailActivity> controller = Robolectric.buildActivity(
                MemberCenterDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        MemberCenterDetailActivity page = controller.get();
        // the summary says the member's cycle began on 1 March; the details from that whole day on are asked for
        long cycleStart = new GregorianCalendar(2026, Calendar.MARCH, 1, 12, 0).getTimeInMillis();
        // The list is copied before the loop because answering the statistics request can make the
        // page send the details request, which would change the list while it is being walked.
        List<ElongRequest> sent = ReflectionHelpers.getField(page, "runningList");
        for (ElongRequest request : new ArrayList<ElongRequest>(sent)) {
            // Only the statistics request gets an answer, and its startDate is given in epoch
            // milliseconds.
            if (request.getRequestOption().getHusky() == MyElongAPI.getStatisticsExp) {
                AccountRequests.answer(page, request, "{\"IsError\":false,\"startDate\":" + cycleStart + "}");
            }
        }
        MemberCenterDetailListRequest details = (MemberCenterDetailListRequest)
                AccountRequests.last(page, MyElongAPI.getExpDetail).getRequestOption();
        // Noon on the cycle's first day comes back as midnight of the same day, so the time of day
        // in startDate is dropped and the whole first day is asked for.
        assertEquals("2026-03-01 00:00:00", details.getStartTime());
        // The lifecycle is closed in order so the page is torn down before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void memberCenterRuleShowsItsTitle() {
        assertTitle("会员规则", direct(MemberCenterRuleActivity.class));
    }
}
