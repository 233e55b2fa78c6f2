/*
 * Signs a member in, opens the bank-card list by route, and answers its card-history request with
 * one card. Each card's name and holder are shown in a row. Deleting a card takes two steps, the
 * row's delete tap and the dialog's confirm, before a delete request goes out. A success answer to
 * that request removes the row.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dp.android.elong.RouteConfig;
import com.velralio.android.myelong.R;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.entity.request.DelBankCardV2Req;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyElongBankCardListActivityTest extends ScreenTestSupport {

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
    public void theMembersCardsAreListedAndAConfirmedDeleteRemovesTheCard() {
        // Opening the list by route makes it ask for the card history at once.
        MyElongBankCardListActivity page = route(RouteConfig.MyElongBankCardListActivity, MyElongBankCardListActivity.class);
        ElongRequest list = AccountRequests.last(page, MyElongAPI.creditCardHistoryForSafe);
        // The signed-in card number is sent as CardNo in the JSON parameters.
        assertEquals(8888L, list.getRequestOption().getJsonParam().getLongValue("CardNo"));
        // The card's Id 11 and history type 6 are given here because the delete request must carry
        // them back.
        AccountRequests.answer(page, list, "{\"CreditCards\":[{\"Id\":11,\"CardHistoryType\":6,\"HolderName\":\"张三\","
                + "\"CreditCardType\":{\"Name\":\"招商银行\"}}]}");
        ViewGroup cards = (ViewGroup) page.findViewById(R.id.uc_bank_card_list);
        assertEquals("招商银行", ((TextView) cards.getChildAt(0).findViewById(R.id.uc_bank_card_name)).getText().toString());
        assertEquals("张三", ((TextView) cards.getChildAt(0).findViewById(R.id.uc_bank_card_holder)).getText().toString());

        // The delete tap alone only opens the confirm dialog; the request is sent after its
        // positive button.
        cards.getChildAt(0).findViewById(R.id.uc_bank_card_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        ElongRequest delete = AccountRequests.last(page, MyElongAPI.delBankCardV2);
        DelBankCardV2Req req = (DelBankCardV2Req) delete.getRequestOption();
        assertEquals(8888L, req.cardNo);
        // cardHistoryId is a Long, so it is compared with Long.valueOf(11); a plain 11 would be
        // boxed to Integer and would not be equal.
        assertEquals(Long.valueOf(11), req.cardHistoryId);
        assertEquals(6, req.bankcardHistoryType);
        AccountRequests.answer(page, delete, "{\"IsError\":false}");
        // After a success answer the row is gone without the card list being asked for again.
        assertEquals(0, cards.getChildCount());
    }
}
