/*
 * A Robolectric test of the risk-control details page, reached by driving a real add-card screen
 * first. The helper enters a card number and answers the verify request by hand: a foreign card
 * whose check needs e-mail and address. It then fixes the holder name to the "surname/given name"
 * form and takes the intent that add-card started. The page built from that intent checks its
 * fields in order, one toast per failure. With valid input it sends an order check whose
 * PayReqEntity carries the entered e-mail and the surname part of the holder name.
 */
package com.velralio.payment.riskcontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.base.utils.DeviceFingerprintPatch;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.entity.PayReqEntity;
import com.velralio.payment.entity.UsableAssetBus;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.paymethod.newbankcard.AddNewBankCardActivity;
import com.velralio.payment.utils.CustomRelativeLayout;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The risk-control details page that the add-card screen opens for a foreign card. */
@RunWith(RobolectricTestRunner.class)
public class RCInfoValidActivityTest {

    @Before
    public void setUp() {
        DeviceFingerprintPatch.install("test-device");
        // Requests are held in both screens so they can be counted and answered through
        // runningRequests.
        HeldRequests.hold();
    }

    @After
    public void tearDown() {
        HeldRequests.drop();
        DeviceFingerprintPatch.remove();
    }

    /**
     * Takes the page as a parameter because the test taps on two different screens.
     */
    private static void tap(BaseNetActivity<?> page, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        page.findViewById(id).performClick();
    }

    /**
     * Like tap, reads from whichever page it is given: the add-card screen or the details page.
     */
    private static List<ElongRequest> sent(BaseNetActivity<?> page) {
        return ReflectionHelpers.getField(page, "runningRequests");
    }

    /** the add-card screen with a foreign card whose check asks for e-mail and address */
    private static Intent fromAddCard() {
        PaymentDataBus bus = new PaymentDataBus();
        bus.setOrderId("O1");
        bus.setCaProCash(100);
        // The total and the cash amount are both 100, which shows up as "¥100" on the details
        // page.
        bus.setTotalPrice(100);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNewBankCardActivity.class)
                .putExtra("bizType", 1).putExtra("card_type", "payment_creditcard")
                .putExtra("from_flag_paymentdatabus", CreditCardPayUtil.buildCreditCardPayData(bus))
                .putExtra("usable_asset", new UsableAssetBus());
        AddNewBankCardActivity addCard = Robolectric.buildActivity(AddNewBankCardActivity.class, intent).setup().get();
        // The count is taken before the card number step, so index opened is the verify request
        // sent next.
        int opened = sent(addCard).size();
        ((TextView) addCard.findViewById(R.id.payment_add_new_bankcard_edit_number)).setText("4111111111111111");
        tap(addCard, R.id.payment_add_new_bankcard_nextBtn);
        StringResponse answer = new StringResponse();
        answer.setContent("{\"IsError\":false,\"validResult\":1,\"bankcardType\":0,\"needCardHolders\":1,"
                + "\"internationalCard\":1,\"collectIntercardInfo\":1,\"riskControlEntity\":{\"needEmail\":1,\"needAdress\":1}}");
        // Answering the verify request shows the detail fields, including holder name.
        addCard.onTaskPost(sent(addCard).get(opened), answer);
        ((CustomRelativeLayout) addCard.findViewById(R.id.payment_holder_name)).getEditText().setText("ZHANG");
        // "ZHANG" has no slash, so the tap shows the format dialog instead of opening the next
        // page.
        tap(addCard, R.id.payment_counter_next);
        // a foreign holder name is "surname/given name"
        assertEquals(addCard.getString(R.string.payment_rci_holdername_word_format),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message))
                        .getText().toString());
        ((CustomRelativeLayout) addCard.findViewById(R.id.payment_holder_name)).getEditText().setText("ZHANG/SAN");
        // With "ZHANG/SAN" the checks pass and add-card starts the details page for result with
        // request code 1.
        tap(addCard, R.id.payment_counter_next);
        ShadowActivity.IntentForResult next = shadowOf(addCard).getNextStartedActivityForResult();
        assertEquals(RCInfoValidActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1, next.requestCode);
        // The page under test is built from this intent, so it gets exactly the extras that
        // add-card put in.
        return next.intent;
    }

    private static String toastOnPay(RCInfoValidActivity page) {
        tap(page, R.id.payment_riskinfo_button);
        // Reads the latest toast, which is how the details page reports each failed check.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void foreignCardDetailsAreCheckedThenTheOrderCheckCarriesThem() {
        RCInfoValidActivity page = Robolectric.buildActivity(RCInfoValidActivity.class, fromAddCard()).setup().get();
        assertEquals("¥100", ((TextView) page.findViewById(R.id.payment_riskinfo_price)).getText().toString());

        // Checks run in order: e-mail empty, e-mail format, address empty, then address
        // characters.
        assertEquals(page.getString(R.string.payment_rci_email_empty), toastOnPay(page));
        CustomRelativeLayout email = (CustomRelativeLayout) page.findViewById(R.id.payment_rci_email_field);
        email.getEditText().setText("zhang@mail");
        assertEquals(page.getString(R.string.payment_rci_email_format_illegal), toastOnPay(page));
        email.getEditText().setText("zhang@mail.cn");
        assertEquals(page.getString(R.string.payment_rci_address_empty), toastOnPay(page));
        CustomRelativeLayout address = (CustomRelativeLayout) page.findViewById(R.id.payment_rci_address_field);
        address.getEditText().setText("北京路1号");
        // An address written in Chinese characters is rejected, and the Latin "1 Main Street"
        // passes.
        assertEquals(page.getString(R.string.payment_rci_address_chinese_illegal), toastOnPay(page));

        address.getEditText().setText("1 Main Street");
        int before = sent(page).size();
        tap(page, R.id.payment_riskinfo_button);
        // Index before is the single request that the pay tap just queued.
        ElongRequest check = sent(page).get(before);
        assertEquals(PaymentApi.checkOrder, check.getRequestOption().getHusky());
        // The request option is itself a PayReqEntity, so the cast exposes the card info it
        // carries.
        PayReqEntity request = (PayReqEntity) check.getRequestOption();
        assertEquals("zhang@mail.cn", request.getCc().getExtCardInfo().email);
        // cust_fname holds "ZHANG", the part of "ZHANG/SAN" before the slash.
        assertEquals("ZHANG", request.getCc().getExtCardInfo().cust_fname);
    }
}
