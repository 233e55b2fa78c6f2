/*
 * Opens the complaint progress page by route with a complaintId, as a signed-in member, and checks
 * both the request it sends and how it renders the answer. Before each test, requests are held and
 * a user with card number 8888 is signed in. The user is signed out afterwards, because the User
 * singleton would otherwise carry that card number into other tests.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dp.android.elong.RouteConfig;
import com.velralio.android.myelong.R;
import com.velralio.common.route.RouteCenter;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.myelong.MyElongAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComplaintProgressDetailActivityTest extends ScreenTestSupport {

    @Before
    public void signIn() {
        // Holding requests keeps the detail call unanswered in the page's runningList, where
        // AccountRequests.last finds it.
        HeldRequests.hold();
        AccountRequests.signIn(8888L);
    }

    @After
    public void signOut() {
        AccountRequests.signOut();
    }

    @Test
    public void theComplaintIsAskedAndShownWithItsSteps() {
        Bundle bundle = new Bundle();
        bundle.putString("complaintId", "301");
        RouteCenter.openRouteWithBundle(from, RouteConfig.CustomerServiceComplaintProgressDetailActivity.getRoutePath(), bundle);
        ComplaintProgressDetailActivity page = open(ComplaintProgressDetailActivity.class, shadowOf(from).getNextStartedActivity());
        ElongRequest request = AccountRequests.last(page, MyElongAPI.getComplaintDetail);
        assertEquals("301", request.getRequestOption().getJsonParam().getString("complaintId"));
        // The card number is the one signIn set, showing that the page takes it from the signed-in
        // user rather than from the route bundle.
        assertEquals(8888L, request.getRequestOption().getJsonParam().getLongValue("cardNo"));

        AccountRequests.answer(page, request, "{\"complaintStatusName\":\"处理中\",\"categoryName\":\"酒店\",\"contentName\":\"卫生\","
                + "\"processHistory\":[{\"processMappingName\":\"受理时间 \",\"opTime\":\"2024-05-01 10:00\",\"processStatusName\":\"已受理\"}]}");
        assertEquals("处理中", ((TextView) page.findViewById(R.id.uc_complaint_status)).getText().toString());
        // The category and content names are joined by one space after a fixed prefix.
        assertEquals("投诉类型：酒店 卫生", ((TextView) page.findViewById(R.id.uc_complaint_category)).getText().toString());
        ViewGroup step = (ViewGroup) ((ViewGroup) page.findViewById(R.id.uc_complaint_process)).getChildAt(0);
        assertEquals("已受理", ((TextView) step.findViewById(R.id.uc_complaint_process_status)).getText().toString());
        // The mapping name already ends with a space and is concatenated directly with opTime,
        // which is why exactly one space separates the label from the time.
        assertEquals("受理时间 2024-05-01 10:00", ((TextView) step.findViewById(R.id.uc_complaint_process_time)).getText().toString());
    }
}
