/*
 * Checks how AlipayResult parses a result string of key={value} pairs separated by semicolons. It
 * reads the braces-stripped resultStatus and maps it to a message: 6001 reads as "支付已取消" and 9000
 * as "支付成功". A missing or unlisted status reads as "未知错误".
 */
package com.velralio.payment.paymethod.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlipayResultTest {

    @Test
    public void parsesStatusMemoAndResult() {
        // The value inside the braces is kept without the braces, so the status reads "6001".
        AlipayResult result = new AlipayResult("resultStatus={6001};memo={cancelled};result={}");
        assertEquals("6001", result.getResultStatus());
        assertEquals("支付已取消", result.getStatusMessage(RuntimeEnvironment.getApplication()));

        AlipayResult paid = new AlipayResult("resultStatus={9000};memo={};result={ok}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("支付成功", paid.getStatusMessage(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void missingOrUnknownStatusReadsAsUnknownError() {
        // There is no resultStatus key, so the status stays null and the message falls back to the
        // unknown-error text.
        AlipayResult empty = new AlipayResult("memo={x}");
        assertNull(empty.getResultStatus());
        assertEquals("未知错误", empty.getStatusMessage(RuntimeEnvironment.getApplication()));
        // A status outside the known codes gets the same unknown-error text as a missing one.
        assertEquals("未知错误",
                new AlipayResult("resultStatus={1234}").getStatusMessage(RuntimeEnvironment.getApplication()));
    }
}
