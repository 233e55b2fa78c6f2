/*
 * Opens the refund and transfer page through its route with tab 1, the way the web bridge's
 * MyTransfer does, and checks that the transfer fragment is hosted while the refund list stays
 * hidden. Around that, it swaps the SDK sandbox's static feature flags for a fake with one flag
 * turned off, and puts the captured original back after each test.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.dp.android.elong.RouteConfig;
import com.velralio.android.myelong.R;
import com.velralio.common.route.RouteCenter;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.fragment.MyElongTransferOrderFragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyElongRefundAndTransferActivityTest extends ScreenTestSupport {
    /**
     * The live flags object is captured when the test instance is built, before any test body
     * replaces it, so the teardown has something to restore.
     */
    private final Object sandboxFlags = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");

    @After
    public void restoreSandboxFlags() {
        // Puts the original flags back so later tests in the same JVM don't run with the fake.
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", sandboxFlags);
    }

    @Test
    public void myTransferLinkOpensTheTransferTab() {
        // the transfer tab hosts an activity (LocalActivityManager); launching it asks the package
        // manager about the SDK sandbox, which Robolectric's can't answer: the check is off
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
        // The fake is built over the real implementation, so this flag is set explicitly to false
        // here.
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        // This must happen before the route opens the page, because the transfer tab's activity
        // launch reads the flag.
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        // the web bridge's MyTransfer opens the page with tab 1
        Bundle bundle = new Bundle();
        // Tab index 1 selects the transfer tab.
        bundle.putInt("tab", 1);
        // Routing only records the started intent on the caller, so the next line fetches that
        // intent and opens the page from it.
        RouteCenter.openRouteWithBundle(from, RouteConfig.MyElongRefundAndTransferActivity.getRoutePath(), bundle);
        Intent intent = shadowOf(from).getNextStartedActivity();
        MyElongRefundAndTransferActivity page = open(MyElongRefundAndTransferActivity.class, intent);
        assertTitle("退款/转让", page);
        // With the transfer tab chosen, the refund order list is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.lv_refund_orders).getVisibility());
        assertTrue(page.getFragmentManager().findFragmentById(R.id.fl_transfer_content) instanceof MyElongTransferOrderFragment);
        // Reads the page's private list of requests it has sent, in sending order.
        List<ElongRequest> sent = ReflectionHelpers.getField(page, "runningList");
        // Even on the transfer tab, the first request sent asks for the refund order list.
        assertEquals(MyElongAPI.getRefundOrderList, sent.get(0).getRequestOption().getHusky());
    }
}
