/*
 * Checks WXPayEntryActivity when WeChat is not installed. Opened with JSON pay fields and a pay
 * type, it shows a toast and stays open. A cancel response from WeChat then finishes it with
 * RESULT_CANCELED and stores payResult as false in the wx_prefs preferences.
 */
package com.velralio.app.lite.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void payWithoutWeChatStaysUnpaid() {
        // opened as the payment counter opens it, with the pay fields as JSON
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("wxPaymentUrl", "{\"partnerId\":\"p\",\"prepayId\":\"w1\",\"nonceStr\":\"n\",\"timeStamp\":\"1\",\"package\":\"Sign=WXPay\",\"sign\":\"s\"}")
                .putExtra("payType", 1);
        // The Robolectric environment has no WeChat app, so the page cannot hand the payment off.
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        assertEquals("未安装微信，不能进行支付!", ShadowToast.getTextOfLatestToast());
        // The page waits for an answer instead of closing after the toast.
        assertFalse(activity.isFinishing());

        // WeChat's answer for a cancelled payment closes the page as not paid
        PayResp resp = new PayResp();
        // The user-cancel code of the SDK's PayResp.
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(resp);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // With true as the default, this passes only if payResult was actually written as false.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("wx_prefs", 0).getBoolean("payResult", true));
    }
}
