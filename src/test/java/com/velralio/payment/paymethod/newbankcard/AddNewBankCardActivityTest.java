/*
 * Robolectric tests that walk the add-card screen through both of its steps. Each setUp builds a
 * fresh page for a credit card order, with requests held so a test can count them in
 * runningRequests and answer one by hand through onTaskPost. The helpers idle the main looper
 * before each click, fill CustomRelativeLayout fields, and read the message that a tap shows from
 * the dialog if one is showing, otherwise from the latest toast. For each bad input the tests
 * check which message appears, and they check that the expected PaymentApi request is sent only
 * once every check passes.
 */
package com.velralio.payment.paymethod.newbankcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.base.utils.DeviceFingerprintPatch;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.utils.CustomRelativeLayout;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.entity.UsableAssetBus;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The add-card screen: the card number step, then the card details the verify answer asks for. */
@RunWith(RobolectricTestRunner.class)
public class AddNewBankCardActivityTest {

    /**
     * Rebuilt in each setUp, so no field values, dialogs or requests carry over between tests.
     */
    private AddNewBankCardActivity page;

    @Before
    public void setUp() {
        DeviceFingerprintPatch.install("test-device");
        HeldRequests.hold();
        // as the counter's ThirdPayFacade.startAddBankCard builds it for a credit card
        PaymentDataBus bus = new PaymentDataBus();
        bus.setOrderId("O1");
        bus.setBizType(1);
        // This cash amount of 100 is what the pay button later shows as "确认支付 ¥100".
        bus.setCaProCash(100);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNewBankCardActivity.class)
                .putExtra("bizType", 1).putExtra("card_type", "payment_creditcard").putExtra("order_id", "O1")
                .putExtra("type", 0).putExtra("from_flag_paymentdatabus", CreditCardPayUtil.buildCreditCardPayData(bus))
                .putExtra("usable_asset", new UsableAssetBus());
        // The page starts with its opening requests already queued, and the tests count from
        // there.
        page = Robolectric.buildActivity(AddNewBankCardActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        HeldRequests.drop();
        DeviceFingerprintPatch.remove();
    }

    private void tap(int id) {
        // Advancing the main looper by 600 ms lets main-thread work due within that time run
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        page.findViewById(id).performClick();
    }

    private List<ElongRequest> sent() {
        // Tests compare the size of this list before and after an action to see whether exactly
        // one request went out.
        return ReflectionHelpers.getField(page, "runningRequests");
    }

    private void enterCardNumber(String number) {
        ((EditText) page.findViewById(R.id.payment_add_new_bankcard_edit_number)).setText(number);
        tap(R.id.payment_add_new_bankcard_nextBtn);
    }

    @Test
    public void cardNumberIsCheckedBeforeTheVerifyRequest() {
        // on open the screen asks the list of supported banks
        int opened = sent().size();
        // An empty number and then a too-short "6222 0212" each show only a toast, so the request
        // count must stay at its opening value.
        enterCardNumber("");
        assertEquals(page.getString(R.string.payment_cardnum_null), ShadowToast.getTextOfLatestToast());
        enterCardNumber("6222 0212");
        assertEquals(page.getString(R.string.payment_cardnum_error), ShadowToast.getTextOfLatestToast());
        assertEquals(opened, sent().size());

        enterCardNumber("6222021234567890");
        assertEquals(opened + 1, sent().size());
        // The list grew by exactly one, so the new request sits at index opened.
        assertEquals(PaymentApi.payment_CreditCardValidation, sent().get(opened).getRequestOption().getHusky());
    }

    /** the card number step passes and the verify answer asks for the details it names */
    private void reachCardDetails(String verifyAnswer) {
        int opened = sent().size();
        enterCardNumber("6222021234567890");
        StringResponse answer = new StringResponse();
        answer.setContent(verifyAnswer);
        // Index opened is the verify request that enterCardNumber just queued, and answering it
        // moves the page to the details step.
        page.onTaskPost(sent().get(opened), answer);
    }

    private void fill(int layoutId, String text) {
        ((CustomRelativeLayout) page.findViewById(layoutId)).getEditText().setText(text);
    }

    private String messageOnPay() {
        return messageOn(R.id.payment_counter_next);
    }

    private String messageOn(int buttonId) {
        tap(buttonId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that is missing or already dismissed means the tap showed a toast, so the toast
        // text is read instead.
        String shown = dialog == null || !dialog.isShowing() ? ShadowToast.getTextOfLatestToast()
                : ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
        if (dialog != null) {
            // Dismissing the dialog means a later call that only raises a toast finds this dialog
            // not showing and reads the toast.
            dialog.dismiss();
        }
        return shown;
    }

    @Test
    public void verifiedCreditCardAsksItsDetailsAndChecksThemBeforePaying() {
        // bankcardType 0 with CVV, ID number, holder and expiry all required, so each of those
        // fields is checked on pay.
        reachCardDetails("{\"IsError\":false,\"validResult\":1,\"bankcardType\":0,\"needCvv\":1,"
                + "\"needCertificateNo\":1,\"needCardHolders\":1,\"needExpireDate\":1,\"supportCa\":1}");
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_step_two).getVisibility());
        assertEquals(page.getString(R.string.payment_credit_card),
                ((TextView) page.findViewById(R.id.tv_bankcard_type)).getText().toString());
        assertEquals("确认支付 ¥100", ((TextView) page.findViewById(R.id.payment_counter_next)).getText().toString());

        // The checks run in a fixed order: holder name present, then its format (one character "张"
        // is rejected), ID number, expiry, then CVV length.
        assertEquals(page.getString(R.string.payment_pl_input_holder_name), messageOnPay());
        fill(R.id.payment_holder_name, "张");
        assertEquals(page.getString(R.string.payment_holdername_format), messageOnPay());
        fill(R.id.payment_holder_name, "张三");
        fill(R.id.certificate_number, "110105194912310021");
        // a wrong check digit
        assertEquals("身份证无效，不是合法的身份证号码", messageOnPay());
        // The same digits ending in X pass the ID check, so the next failure is the missing
        // expiry.
        fill(R.id.certificate_number, "11010519491231002X");
        assertEquals(page.getString(R.string.payment_choose_validity), messageOnPay());
        ((EditText) page.findViewById(R.id.common_newcreditcard_expire_time)).setText("12/30");
        fill(R.id.verify_code, "12");
        // A two-digit "12" CVV is rejected.
        assertEquals(page.getString(R.string.payment_identifying_code_liiegal), messageOnPay());

        int before = sent().size();
        fill(R.id.verify_code, "123");
        tap(R.id.payment_counter_next);
        // all details pass: the order check goes out first
        assertEquals(before + 1, sent().size());
        // Once every check passes, the only new request is the order check.
        assertEquals(PaymentApi.checkOrder, sent().get(before).getRequestOption().getHusky());
    }

    @Test
    public void debitCardNeedsAValidPhoneAndTheSmsCodeBeforeQuickPay() {
        // bankcardType 2 with holder name and phone required, so the SMS-code path applies instead
        // of CVV and expiry.
        reachCardDetails("{\"IsError\":false,\"validResult\":1,\"bankcardType\":2,\"needCardHolders\":1,"
                + "\"needCardHoldersPhone\":1,\"supportCa\":1}");
        fill(R.id.payment_holder_name, "张三");
        // "12345" is rejected by the get-code button before any request is sent.
        fill(R.id.phone_number, "12345");
        assertEquals(page.getString(R.string.payment_tel_warning), messageOn(R.id.bt_payment_get_msgCode));
        fill(R.id.phone_number, "13800138000");
        int before = sent().size();
        tap(R.id.bt_payment_get_msgCode);
        // The code request sits at index before, and the test keeps it so it can answer it later.
        ElongRequest getCode = sent().get(before);
        assertEquals(PaymentApi.quickpay_getmsgcode, getCode.getRequestOption().getHusky());

        assertEquals(page.getString(R.string.payment_msg_code_empty), messageOnPay());
        fill(R.id.et_payment_show_msgcode, "654321");
        // the code request has not come back: no trade number to pay with yet
        assertEquals(page.getString(R.string.payment_pls_get_msgcode_first), messageOnPay());

        StringResponse codeSent = new StringResponse();
        codeSent.setContent("{\"IsError\":false,\"fastTradeNo\":\"F1\"}");
        // The answer carries fastTradeNo "F1", which is what the pay step was missing a moment
        // earlier.
        page.onTaskPost(getCode, codeSent);
        before = sent().size();
        tap(R.id.payment_counter_next);
        // With the code request answered, pay now sends the order check.
        assertEquals(PaymentApi.checkOrder, sent().get(before).getRequestOption().getHusky());
    }
}
