/*
 * Opens PaymentCounterActivity through Robolectric with a fixed order id and a total of 358.5,
 * which each test's extras can override. The tests then feed it pay-method answers and activity
 * results directly. setUp installs a device fingerprint patch and calls HeldRequests.hold;
 * tearDown drops the held requests and then removes the patch, in reverse order. Network answers
 * are simulated by calling onTaskPost with a request tagged by its PaymentApi value, and the
 * requests the counter sends are read from its runningRequests field.
 */
package com.velralio.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.base.utils.DeviceFingerprintPatch;
import com.velralio.framework.net.okhttp.HeldRequests;
import com.velralio.payment.entity.BankCardTypeInfo;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.utils.CustomRelativeLayout;

import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The general counter: what it shows of the order it is handed, how it takes pay methods and pay results. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCounterActivityTest {

    @Before
    public void setUp() {
        DeviceFingerprintPatch.install("test-device");
        HeldRequests.hold();
    }

    @After
    public void tearDown() {
        HeldRequests.drop();
        DeviceFingerprintPatch.remove();
    }

    @Test
    public void showsTheOrderItIsHandedBeforeAnyPayMethodArrives() {
        // Before any answer arrives, the head, the description title and the total come only from
        // the intent; 358.5 from open is shown with two decimals as "￥ 358.50".
        PaymentCounterActivity counter = open(new Intent().putExtra("bizType", 1009).putExtra("descTitle", "Ferry"));
        assertEquals("订单支付", text(counter, R.id.payment_head_title));
        assertEquals("Ferry", text(counter, R.id.payment_counter_desc_title));
        assertEquals("￥ 358.50", text(counter, R.id.order_totalprice));
        assertEquals("订单总价", text(counter, R.id.order_totalprice_tag));
        assertEquals(1009, counter.getPaymentServiceController().getDataBus().getBizType());
        // No pay-method answer has been posted, so the data bus list is still empty.
        assertTrue(counter.getPaymentServiceController().getDataBus().list4ApiPaySortMethods.isEmpty());
    }

    @Test
    public void aHalfCentTotalIsRoundedUp() {
        // As a double, 2.675 is stored slightly below 2.675, so rounding the stored value half-up
        // would give 2.67; the expected 2.68 shows the counter still rounds the half cent up.
        PaymentCounterActivity counter = open(new Intent().putExtra("bizType", 1009).putExtra("totalPrice", 2.675d));
        assertEquals("￥ 2.68", text(counter, R.id.order_totalprice));
        counter.finish();
    }

    @Test
    public void onlyASuccessfulPayMethodReportsPaid() {
        PaymentCounterActivity counter = open(new Intent());
        // Without a payType extra, a cancelled result keeps the counter open, and only RESULT_OK
        // finishes it and passes RESULT_OK on.
        counter.onActivityResult(0, Activity.RESULT_CANCELED, null);
        assertFalse(counter.isFinishing());
        counter.onActivityResult(0, Activity.RESULT_OK, null);
        assertTrue(counter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(counter).getResultCode());
    }

    @Test
    public void aCallerThatChoseThePayMethodGetsItsResultAsItIs() {
        // With payType set, any result, even a cancel, finishes the counter and hands back the
        // very same Intent object, as assertSame checks.
        PaymentCounterActivity counter = open(new Intent().putExtra("payType", 2));
        Intent answer = new Intent();
        counter.onActivityResult(0, Activity.RESULT_CANCELED, answer);
        assertTrue(counter.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(counter).getResultCode());
        assertSame(answer, shadowOf(counter).getResultIntent());
    }

    @Test
    public void leavingAnUnpaidOrderAsksFirstAndGoingOnPayingStays() {
        // With isCanback false, back() shows a confirm dialog instead of closing. Its negative
        // button keeps the counter open; after a second back(), its positive button finishes with
        // RESULT_CANCELED and the pay-back flag set to true.
        PaymentCounterActivity counter = open(new Intent().putExtra("isCanback", false));
        counter.back();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("继续支付", text(dialog, R.id.dialog_negative_button));
        dialog.findViewById(R.id.dialog_negative_button).performClick();
        assertFalse(counter.isFinishing());

        counter.back();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("查看订单", text(dialog, R.id.dialog_positive_button));
        dialog.findViewById(R.id.dialog_positive_button).performClick();
        assertTrue(counter.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(counter).getResultCode());
        assertTrue(shadowOf(counter).getResultIntent().getBooleanExtra("bundlekey_pay_back_forward_key", false));
    }

    @Test
    public void thePreselectedPayMethodIsTakenFromTheAnswerByItsProductCode() {
        PaymentCounterActivity counter = open(new Intent());
        String answer = "{\"paymentSortInfos\":[{\"productCode\":\"1001\"},{\"productCode\":\"2100\",\"balance\":5000}]}";
        // The balance comes back divided by 100, so 5000 reads as 50.0; an unknown product code
        // such as 3000 gives null.
        assertEquals(50.0, counter.getPaymentSortInfo(answer, "2100").getBalance(), 0);
        assertNull(counter.getPaymentSortInfo(answer, "3000"));
    }

    @Test
    public void aBalanceShortOfTheTotalIsNotPreselected() {
        PaymentCounterActivity counter = open(new Intent());
        PaymentSortInfo short_ = balance(5000);
        PaymentSortInfo enough = balance(8000);
        // Against a total of 80, a balance of 5000 reads as 50 and falls short, so its flag is
        // cleared, while 8000 reads as 80 and covers it, so its flag stays set.
        counter.setTotalPrice(Arrays.asList(short_), 80);
        counter.setTotalPrice(Arrays.asList(enough), 80);
        assertFalse(short_.defaultCheckFlag);
        assertTrue(enough.defaultCheckFlag);
        // The total is written onto the info even when that method is not preselected.
        assertEquals(80.0, short_.totalPrice, 0);
    }

    @Test
    public void listsTheAnswersPayMethodsAndConfirmHandsThePreselectedOneOn() {
        PaymentCounterActivity counter = open(new Intent().putExtra("bizType", 1009)
                .putExtra("tradeToken", "trade-1").putExtra("notifyUrl", "notify-1"));
        String methods = "[{\"productCode\":\"4201\",\"productSubCode\":\"4301\",\"name\":\"Alipay\",\"defaultCheckFlag\":true},"
                + "{\"productCode\":\"4222\",\"productSubCode\":\"4302\",\"name\":\"WeChat\"}]";
        // The same list serves as paymentSortInfos and recommendPaymentSortInfos; the recommend
        // list view must show both names in that order.
        answerPayMethods(counter, "{\"orderAmount\":358.5,\"payAmount\":358.5,\"caAmount\":0,\"pointAmount\":0,"
                + "\"paymentSortInfos\":" + methods + ",\"recommendPaymentSortInfos\":" + methods + "}");
        assertEquals(Arrays.asList("Alipay", "WeChat"),
                texts(counter.findViewById(R.id.payment_counter_method_recommend_listview), "Alipay", "WeChat"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        counter.findViewById(R.id.payment_counter_next).performClick();
        // Alipay carries defaultCheckFlag true, so confirming is expected to set the data bus pay
        // method to 2 and send a checkOrder request, found by its husky tag.
        assertEquals(2, counter.getPaymentServiceController().getDataBus().getPayMethod());
        List<Object> asked = new ArrayList<>();
        for (ElongRequest request : ReflectionHelpers.<List<ElongRequest>>getField(counter, "runningRequests")) {
            asked.add(request.getRequestOption().getHusky());
        }
        assertTrue(asked.contains(PaymentApi.checkOrder));
    }

    /** which of the names the list shows, in its order */
    private static List<String> texts(View view, String... names) {
        List<String> shown = new ArrayList<>();
        // Depth-first walk that keeps only TextViews whose text is one of the names, in the order
        // they appear, so other labels in the rows do not matter.
        if (view instanceof TextView && Arrays.asList(names).contains(((TextView) view).getText().toString())) {
            shown.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown.addAll(texts(((ViewGroup) view).getChildAt(i), names));
            }
        }
        return shown;
    }

    @Test
    public void anOrderWithCancelCoverageListsNoCardWithoutAMobile() {
        // With the cancel-coverage extra at 1, card B, whose bank card info has no mobile, is
        // dropped, while WeChat and card A keep their answer order.
        PaymentCounterActivity counter = open(new Intent().putExtra("bundle_key_4_canceling_coverage", 1));
        answerPayMethods(counter, "{\"orderAmount\":358.5,\"payAmount\":358.5,\"caAmount\":0,\"pointAmount\":0,"
                + "\"paymentSortInfos\":[{\"productCode\":\"4222\",\"name\":\"WeChat\"},"
                + "{\"productCode\":\"0\",\"name\":\"Card A\",\"paymentSortBankCardInfo\":{\"mobile\":\"13800000000\"}},"
                + "{\"productCode\":\"0\",\"name\":\"Card B\",\"paymentSortBankCardInfo\":{}}]}");
        List<String> names = new ArrayList<>();
        for (PaymentSortInfo info : counter.getPaymentServiceController().getDataBus().list4ApiPaySortMethods) {
            names.add(info.name);
        }
        assertEquals(Arrays.asList("WeChat", "Card A"), names);
    }

    @Test
    public void anOrderLeftWithNothingToPayListsNoMethodAndClosesUnpaid() {
        PaymentCounterActivity counter = open(new Intent());
        // payAmount 0 against an orderAmount of 358.5 leaves nothing to pay, so no method is
        // listed even though the answer holds one, and a dialog is shown instead.
        answerPayMethods(counter, "{\"orderAmount\":358.5,\"payAmount\":0,\"caAmount\":0,\"pointAmount\":0,"
                + "\"paymentSortInfos\":[{\"productCode\":\"4222\",\"name\":\"WeChat\"}]}");
        assertTrue(counter.getPaymentServiceController().getDataBus().list4ApiPaySortMethods.isEmpty());
        // The dialog's positive button closes the counter with RESULT_CANCELED.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        assertTrue(counter.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(counter).getResultCode());
    }

    @Test
    public void aSavedCardVerifiedAsACreditCardAsksItsLastFourDigits() {
        PaymentCounterActivity counter = open(new Intent().putExtra("bizType", 1009));
        PaymentDataBus bus = counter.getPaymentServiceController().getDataBus();
        BankCardTypeInfo bank = new BankCardTypeInfo();
        // Id "3" matches cardCategoryId 3 in the validation answer below, and that match is
        // expected to put "Bank C" on the form.
        bank.id = "3";
        bank.name = "Bank C";
        // as the bank list answer leaves it
        bus.bankCardTypeInfos = new ArrayList<>(Arrays.asList(bank));
        answerPayMethods(counter, "{\"orderAmount\":358.5,\"payAmount\":358.5,\"caAmount\":0,\"pointAmount\":0,"
                + "\"paymentSortInfos\":[{\"productCode\":\"0\",\"name\":\"Card A\","
                + "\"paymentSortBankCardInfo\":{\"bankCardNo\":\"6222021234567890\",\"bankCardHolder\":\"张三\"}}]}");
        // the saved card is picked
        counter.getPaymentServiceController().payWithPopup(bus.list4ApiPaySortMethods.get(0), null);
        List<ElongRequest> sent = ReflectionHelpers.getField(counter, "runningRequests");
        // The last request sent is expected to be the credit card validation for the picked saved
        // card.
        ElongRequest verify = sent.get(sent.size() - 1);
        assertEquals(PaymentApi.payment_CreditCardValidation, verify.getRequestOption().getHusky());

        StringResponse answer = new StringResponse();
        answer.setContent("{\"IsError\":false,\"validResult\":1,\"bankcardType\":0,\"cardCategoryId\":3,\"needCvv\":0}");
        // Passing the answer to onTaskPost with the validation request runs the same handling as a
        // network reply; validResult 1 is expected to show the form with the holder taken from the
        // saved card.
        counter.onTaskPost(verify, answer);
        View form = counter.findViewById(R.id.payment_bankcardhistory_container);
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals("Bank C", text(counter, R.id.tv_bankcard_name));
        assertEquals("张三", text(counter, R.id.tv_bankcard_holdername));
        // the card's section and, with no CVV asked, the last-four one
        ViewGroup rows = (ViewGroup) ((ViewGroup) form).getChildAt(0);
        assertEquals(2, rows.getChildCount());
        assertTrue(rows.getChildAt(1).findViewById(R.id.payemnt_card_last_four_number) instanceof CustomRelativeLayout);
    }

    /** the pay-methods answer as the client hands it back to the counter */
    private static void answerPayMethods(PaymentCounterActivity counter, String answer) {
        // The request is tagged getPayProdsByOrderIdV3 so onTaskPost handles the content as a
        // pay-methods answer.
        RequestOption option = new RequestOption();
        option.setHusky(PaymentApi.getPayProdsByOrderIdV3);
        StringResponse response = new StringResponse();
        response.setContent(answer);
        counter.onTaskPost(new ElongRequest(option, null), response);
        // Idling runs the UI work the answer posts, so lists and dialogs exist before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * defaultCheckFlag starts true, so a test can see whether setTotalPrice clears it; product
     * code 2100 matches the answer used for the balance lookup test.
     */
    private static PaymentSortInfo balance(double cents) {
        PaymentSortInfo info = new PaymentSortInfo();
        info.productCode = "2100";
        info.balance = cents;
        info.defaultCheckFlag = true;
        return info;
    }

    /**
     * The base extras carry orderId 123456 and a total of 358.5; putExtras comes last, so a test's
     * extras replace those keys, as the rounding test does with totalPrice.
     */
    private static PaymentCounterActivity open(Intent extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PaymentCounterActivity.class)
                .putExtra("orderId", "123456").putExtra("totalPrice", 358.5d).putExtras(extras);
        // setup drives the activity through create, start and resume, and the idle below runs
        // whatever it posted to the main looper.
        PaymentCounterActivity counter = Robolectric.buildActivity(PaymentCounterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return counter;
    }

    /**
     * Both text helpers cast the found view to TextView, so each id passed must name a TextView in
     * that window.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
