/*
 * Signs a member in, opens the cash detail screen through the JS bridge route, and checks that its
 * usage request carries the member's card number twice along with the access token. It then
 * answers with two amounts and checks how the screen formats each one, including an amount the
 * answer leaves out.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dp.android.elong.route.JSBridgeRouter;
import com.velralio.android.myelong.R;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.entity.request.GetCashAmountUsageDetailReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyElongCashMingxiActivityTest extends ScreenTestSupport {

    @Before
    public void signIn() {
        HeldRequests.hold();
        AccountRequests.signIn(8888L);
    }

    @After
    public void signOut() {
        AccountRequests.signOut();
    }

    @Test
    public void theMemberCardDetailAsksTheUsageOfTheMemberCardAndShowsItsAmounts() throws Exception {
        // The bridge's type MyElongCashDetail is what leads to this screen, and it is started as
        // the next activity from the starting activity.
        JSBridgeRouter.openRoute(from, "", "{\"type\":\"MyElongCashDetail\"}", null);
        MyElongCashMingxiActivity page = open(MyElongCashMingxiActivity.class, shadowOf(from).getNextStartedActivity());
        ElongRequest request = AccountRequests.last(page, MyElongAPI.getCashAmountUsageDetail);
        GetCashAmountUsageDetailReq req = (GetCashAmountUsageDetailReq) request.getRequestOption();
        // The signed-in card number fills both the card and member-card fields, and the token set
        // at sign-in is sent as the access token.
        assertEquals(8888L, req.getCardNo());
        assertEquals(8888L, req.getMemberCardNo());
        assertEquals("token", req.getAccessToken());

        // 12.5 shows as ¥12.5, 30 shows without decimals as ¥30, and the specified amount, absent
        // from the answer, shows as ¥0.
        AccountRequests.answer(page, request, "{\"IsError\":false,\"BackCashAmount\":12.5,\"UniversalAmount\":30}");
        assertEquals("¥12.5", ((TextView) page.findViewById(R.id.uc_cash_mingxi_back_cash)).getText().toString());
        assertEquals("¥30", ((TextView) page.findViewById(R.id.uc_cash_mingxi_universal)).getText().toString());
        assertEquals("¥0", ((TextView) page.findViewById(R.id.uc_cash_mingxi_specified)).getText().toString());
        // The request that was already answered is used again to check the page's refusal display.
        AccountRequests.assertRefusalShown(page, request);
    }
}
