/*
 * Signs a member in, routes a push message that names a public number to the message list, and
 * checks the message-box request the page sends. The request carries that public number and the
 * signed-in card number. The test then feeds an answer by hand and checks the row the list draws
 * from it.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dp.android.elong.route.PushReceiverRouter;
import com.velralio.android.myelong.R;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.entity.request.GetMessageReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest extends ScreenTestSupport {

    @Before
    public void signIn() {
        // Holding comes before signing in and before any page opens, so every request the page
        // sends is kept for the test to answer.
        HeldRequests.hold();
        AccountRequests.signIn(8888L);
    }

    @After
    public void signOut() {
        // Signing out after each test means the next test does not start with this member signed
        // in.
        AccountRequests.signOut();
    }

    @Test
    public void thePushedPublicNumberIsAskedAndItsMessagesListed() {
        // The text between the colon and the comma is taken as the public number id, so pn01 must
        // reach the request and the trailing x must not.
        PushReceiverRouter.routePushMessage(from, "gotomyelongpublicnumber:pn01,x", "title", "", "", true, 0);
        MessageListActivity page = open(MessageListActivity.class, shadowOf(from).getNextStartedActivity());
        ElongRequest request = AccountRequests.last(page, MyElongAPI.getMessageBox);
        GetMessageReq req = (GetMessageReq) request.getRequestOption();
        assertEquals("pn01", req.getPublicNumberNameId());
        assertEquals(8888L, req.getCardNo());

        // The answer holds one message, so its pushTime and its msgItem title and content must
        // show unchanged in the list's first row.
        AccountRequests.answer(page, request, "{\"messageList\":[{\"pushTime\":\"12-01 10:00\","
                + "\"msgItem\":{\"title\":\"订单提醒\",\"content\":\"您的订单已确认\"}}]}");
        // The first child of the list is the row built for that single message.
        ViewGroup row = (ViewGroup) ((ViewGroup) page.findViewById(R.id.uc_message_list)).getChildAt(0);
        assertEquals("订单提醒", ((TextView) row.findViewById(R.id.uc_message_title)).getText().toString());
        assertEquals("您的订单已确认", ((TextView) row.findViewById(R.id.uc_message_content)).getText().toString());
        assertEquals("12-01 10:00", ((TextView) row.findViewById(R.id.uc_message_time)).getText().toString());
    }
}
