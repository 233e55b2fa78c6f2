/*
 * Exercises two cash-balance payment screens with requests held, and injects replies through
 * onTaskPost. CashPayActivity takes a six-digit password on its on-screen keypad and submits on
 * the sixth digit. CashPayForCreditLiveActivity takes the password in a text field and submits on
 * a button tap. The helpers do the setup: openCashPay builds the counter's intent, press finds
 * keypad buttons by their labels, and tap advances the clock past the double-click lock. sent and
 * answer reach the activity's held requests, and masks reads what the password cells show.
 */
package com.velralio.payment.paymethod.cashpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.base.utils.DeviceFingerprintPatch;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.activity.MyElongCashSetPwdActivity;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.customview.PassWordInputLayout;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CashPayScreensTest {

    @Before
    public void setUp() {
        DeviceFingerprintPatch.install("test-device");
        // Requests stay held until tearDown, so each verify call waits for an explicit answer.
        HeldRequests.hold();
    }

    @After
    public void tearDown() {
        HeldRequests.drop();
        DeviceFingerprintPatch.remove();
    }

    /** as the counter's CashViewFacade.startCashPay builds it: order 100, balance 80, no points */
    private static CashPayActivity openCashPay(boolean hasPassword) {
        // Uses no points and switches points off, so only the order total and the balance matter.
        return openCashPay(hasPassword, 0, false);
    }

    private static CashPayActivity openCashPay(boolean hasPassword, double points, boolean pointsOn) {
        // Order total 100 and remaining balance 80. The amount tests below rely on these two
        // numbers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashPayActivity.class)
                .putExtra("totalPrice", 100d).putExtra("remainingAmount", 80d)
                .putExtra("existPaymentPassword", hasPassword).putExtra("orderId", "O1")
                .putExtra("tradeToken", "T1").putExtra("bizType", 1)
                .putExtra("bundle_key_4_point_amount", points).putExtra("bundle_key_4_point_swich", pointsOn);
        return Robolectric.buildActivity(CashPayActivity.class, intent).setup().get();
    }

    private static void press(CashPayActivity page, String... keys) {
        for (String key : keys) {
            // Each key is searched from the keypad root. An unknown label is silently skipped,
            // because pressKey's false result is not checked.
            pressKey((ViewGroup) page.findViewById(R.id.key_board_view), key);
        }
    }

    /**
     * Searches depth first and clicks the first Button whose text equals key, returning
     * performClick's result. Inside a nested group it stops as soon as one child group reports a
     * click.
     */
    private static boolean pressKey(ViewGroup group, String key) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && key.equals(((Button) child).getText().toString())) {
                return child.performClick();
            }
            if (child instanceof ViewGroup && pressKey((ViewGroup) child, key)) {
                return true;
            }
        }
        return false;
    }

    /** a tap past the screens' 500 ms double-click lock */
    private static void tap(View view) {
        // Advances the main looper's clock by 600 ms before clicking, so each tap falls outside
        // the 500 ms lock left by the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    private static List<ElongRequest> sent(BaseNetActivity<?> page) {
        return ReflectionHelpers.getField(page, "runningRequests");
    }

    /**
     * onTaskPost is called through a raw BaseNetActivity cast, so the wildcard-typed page accepts
     * a plain StringResponse.
     */
    private static void answer(BaseNetActivity<?> page, ElongRequest request, String body) {
        StringResponse response = new StringResponse();
        response.setContent(body);
        ((BaseNetActivity) page).onTaskPost(request, response);
    }

    /**
     * Joins each password cell's text. Empty cells add nothing, so two entered digits give "**".
     */
    private static String masks(CashPayActivity page) {
        StringBuilder shown = new StringBuilder();
        for (TextView cell : ((PassWordInputLayout) page.findViewById(R.id.ca_pwd)).getTextViews()) {
            shown.append(cell.getText());
        }
        return shown.toString();
    }

    @Test
    public void sixDigitsVerifyThePasswordAndHandBackTheBalanceShare() {
        // With no points, the balance of 80 cannot cover the order of 100, so the whole balance,
        // 80.00, is charged in cash.
        CashPayActivity page = openCashPay(true);
        // the balance share of the order is charged in cash
        assertEquals("80.00", ((TextView) page.findViewById(R.id.ca_pay_amount_totalprice_tv)).getText().toString());

        // The sixth digit submits on its own, with no separate confirm button.
        press(page, "1", "2", "3", "4", "5", "6");
        assertEquals("******", masks(page));
        assertEquals(1, sent(page).size());
        ElongRequest verify = sent(page).get(0);
        assertEquals(PaymentApi.myelong_verifyCashAccountPwd, verify.getRequestOption().getHusky());

        // A successful verify finishes with result code 10 and hands back the cash share, 80,
        // under bundle_key_4_capay_amount.
        answer(page, verify, "{\"IsError\":false,\"IsSuccess\":true}");
        assertTrue(page.isFinishing());
        assertEquals(10, shadowOf(page).getResultCode());
        assertEquals(80d, shadowOf(page).getResultIntent().getDoubleExtra("bundle_key_4_capay_amount", 0), 0.001);
    }

    @Test
    public void withPointsOnThePointsGoFirstWhenBalanceAndPointsCoverTheOrder() {
        // With 30 points on, 80 + 30 = 110 covers the order of 100, so the points go first and
        // cash pays 100 − 30 = 70. With 10 points, 80 + 10 = 90 falls short, so the whole 80 is
        // charged.
        assertEquals("70.00", ((TextView) openCashPay(true, 30, true).findViewById(R.id.ca_pay_amount_totalprice_tv))
                .getText().toString());
        // balance and points fall short of the order: the whole balance is charged
        assertEquals("80.00", ((TextView) openCashPay(true, 10, true).findViewById(R.id.ca_pay_amount_totalprice_tv))
                .getText().toString());
    }

    @Test
    public void deleteKeyRemovesTheLastDigitAndNothingIsSentBeforeSix() {
        CashPayActivity page = openCashPay(true);
        // Delete on an empty input does nothing. Then 1, 2, 3 and a delete leave two digits.
        press(page, "删除", "1", "2", "3", "删除");
        assertEquals("**", masks(page));
        press(page, "4", "5", "6");
        // Two digits plus 4, 5, 6 make five, one short of a submit.
        assertEquals(0, sent(page).size());
        // the sixth digit submits; a seventh is ignored
        press(page, "7", "8");
        // 7 is the sixth digit and sends the request. The following 8 changes neither the cells
        // nor the request count.
        assertEquals("******", masks(page));
        assertEquals(1, sent(page).size());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageForgotOpensTheResetAndRetryClearsTheInput() {
        CashPayActivity page = openCashPay(true);
        press(page, "1", "1", "1", "1", "1", "1");
        // An error reply shows the server's ErrorMessage text in the reset panel.
        answer(page, sent(page).get(0), "{\"IsError\":true,\"ErrorMessage\":\"支付密码错误\"}");
        assertEquals("支付密码错误",
                ((TextView) page.findViewById(R.id.payment_capay_reset_pwd_message_tv)).getText().toString());

        // the app registers the account's password page at start (PaymentHelper.initPayment)
        tap(page.findViewById(R.id.payment_capay_reset_pwd_forget_tv));
        // The forgot link opens the password-setup activity, with isFromPayment set to true.
        Intent reset = shadowOf(page).getNextStartedActivity();
        assertEquals(MyElongCashSetPwdActivity.class.getName(), reset.getComponent().getClassName());
        assertTrue(reset.getBooleanExtra("isFromPayment", false));

        tap(page.findViewById(R.id.payment_capay_reset_pwd_retry_tv));
        // Retry empties the password cells and keeps the screen open for another try.
        assertEquals("", masks(page));
        assertTrue(!page.isFinishing());
    }

    @Test
    public void withoutPasswordOffersTheSetupAndCancelLeaves() {
        CashPayActivity page = openCashPay(false);
        // Without a payment password the screen offers setup, and its cancel finishes the screen.
        tap(page.findViewById(R.id.payment_capay_set_pwd_cancel_tv));
        assertTrue(page.isFinishing());
    }

    @Test
    public void creditLivePasswordIsRequiredAndAVerifiedOneReturnsOk() {
        CashPayForCreditLiveActivity page = openCreditLive();
        // With the field empty, the button shows the no-input toast and sends nothing.
        tap(page.findViewById(R.id.ca_pay_button));
        assertEquals(page.getString(R.string.payment_cash_set_pwd_noinput), ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent(page).size());

        ((EditText) page.findViewById(R.id.ca_pwd)).setText("123456");
        // Once a password is typed, the button sends the credit-live verify request.
        tap(page.findViewById(R.id.ca_pay_button));
        ElongRequest verify = sent(page).get(0);
        assertEquals(PaymentApi.myelong_verifyCashAccountPwdForCreditLive, verify.getRequestOption().getHusky());
        answer(page, verify, "{\"IsError\":false,\"IsSuccess\":true}");
        assertTrue(page.isFinishing());
        // Unlike the keypad screen's result code 10, this screen reports success with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** as BankCardForCreditLiveActivity's next step builds it */
    private static CashPayForCreditLiveActivity openCreditLive() {
        // Gives only orderId, bizType 3 and a password flag, with no amount extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashPayForCreditLiveActivity.class)
                .putExtra("orderId", "O2").putExtra("bizType", 3).putExtra("existPaymentPassword", true);
        return Robolectric.buildActivity(CashPayForCreditLiveActivity.class, intent).setup().get();
    }

    @Test
    public void creditLiveWrongPasswordShowsTheMessageAndRetryRestoresTheInput() {
        CashPayForCreditLiveActivity page = openCreditLive();
        ((EditText) page.findViewById(R.id.ca_pwd)).setText("111111");
        tap(page.findViewById(R.id.ca_pay_button));
        answer(page, sent(page).get(0), "{\"IsError\":true,\"ErrorMessage\":\"支付密码错误\"}");
        assertEquals("支付密码错误",
                ((TextView) page.findViewById(R.id.payment_capay_reset_pwd_message_tv)).getText().toString());
        tap(page.findViewById(R.id.payment_capay_reset_pwd_retry_tv));
        // Unlike the keypad screen, retry here leaves the typed password in the field.
        assertEquals("111111", ((EditText) page.findViewById(R.id.ca_pwd)).getText().toString());
    }
}
