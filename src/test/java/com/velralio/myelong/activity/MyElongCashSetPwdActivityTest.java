/*
 * Covers the two entries to the cash-password screen. From the certification entry, setting the
 * password sends the card number and token. A success answer then marks the user as having a
 * password, starts certification and closes this screen. The web bridge's change entry opens the
 * same screen with a change title.
 */
package com.velralio.myelong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dp.android.elong.route.JSBridgeRouter;
import com.velralio.android.myelong.R;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.myelong.MyElongAPI;
import com.velralio.myelong.activity.auth.AuthFillActivity;
import com.velralio.myelong.usermanager.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyElongCashSetPwdActivityTest extends ScreenTestSupport {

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
    public void fromTheCertificationEntryTheSetPasswordGoesOnToCertification() {
        // the account tab's certification dialog, for a member without a cash password
        Intent intent = new Intent(from, MyElongCashSetPwdActivity.class).putExtra("bundle_2_auth_key", true);
        // The bundle_2_auth_key extra set to true marks the certification path, which decides
        // where the screen goes after a successful set.
        MyElongCashSetPwdActivity page = open(MyElongCashSetPwdActivity.class, intent);
        assertTitle("设置支付密码", page);
        ((EditText) page.findViewById(R.id.uc_cash_pwd)).setText("123456");
        page.findViewById(R.id.uc_cash_pwd_submit).performClick();
        ElongRequest set = AccountRequests.last(page, MyElongAPI.setCashAccountPwd);
        // The password request carries the signed-in card number and the token from sign-in.
        assertEquals(8888L, set.getRequestOption().getJsonParam().getLongValue("CardNo"));
        assertEquals("token", set.getRequestOption().getJsonParam().getString("AccessToken"));

        // One success answer has three results, checked in turn: the user flag is set, the
        // certification screen is started and this screen finishes.
        AccountRequests.answer(page, set, "{\"IsError\":false}");
        assertTrue(User.getInstance().isHasSetPwdForCashAccount());
        assertEquals(AuthFillActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theWebPagesChangeEntryChangesThePassword() throws Exception {
        // The type MyElongChangeCAPassword opens the same activity, and only its title shows that
        // it is in change mode.
        JSBridgeRouter.openRoute(from, "", "{\"type\":\"MyElongChangeCAPassword\"}", null);
        assertTitle("修改支付密码", open(MyElongCashSetPwdActivity.class, shadowOf(from).getNextStartedActivity()));
    }
}
