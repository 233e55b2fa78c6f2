/*
 * Signs in a test card, then opens the WeChat trust pay transition page and plays back the
 * server's answers to the requests it sends. The page first sends a sign-contract request carrying
 * the card number, then a query of the contract, and after a successful answer to that query it
 * finishes with RESULT_OK. Requests are held rather than sent, and the account is signed out after
 * each test.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.myelong.MyElongAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyElongWeiXinTrustPayTransitionalActivityTest extends ScreenTestSupport {

    @Before
    public void signIn() {
        // Holding must start before the page opens, so its first request is caught instead of
        // being sent.
        HeldRequests.hold();
        // 8888 becomes the card number that the request parameters are checked against.
        AccountRequests.signIn(8888L);
    }

    @After
    public void signOut() {
        AccountRequests.signOut();
    }

    @Test
    public void theContractIsSignedThenAskedBackAndThePageCloses() {
        MyElongWeiXinTrustPayTransitionalActivity page = direct(MyElongWeiXinTrustPayTransitionalActivity.class);
        ElongRequest sign = AccountRequests.last(page, MyElongAPI.signContractForWeChatTrustPay);
        assertEquals(8888L, sign.getRequestOption().getJsonParam().getLongValue("cardNo"));
        // The same card number fills both cardNo and displayAccount.
        assertEquals(8888L, sign.getRequestOption().getJsonParam().getLongValue("displayAccount"));

        // A success answer to the sign request makes the page send the contract query; the next
        // line answers that query.
        AccountRequests.answer(page, sign, "{\"IsError\":false}");
        AccountRequests.answer(page, AccountRequests.last(page, MyElongAPI.queryContractForWeChatTrustPay), "{\"IsError\":false}");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
