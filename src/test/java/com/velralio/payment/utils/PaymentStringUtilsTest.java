package com.velralio.payment.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentStringUtilsTest {

    @Test
    public void idCardPassesOnlyWithValidBirthDateAndCheckDigit() {
        // 11010519491231002X: weighted sum gives check code X.
        assertEquals("", StringUtils.checkIdCard("11010519491231002X"));
        assertEquals("", StringUtils.checkIdCard("11010519491231002x"));
        // Same number with a wrong check digit.
        assertNotEquals("", StringUtils.checkIdCard("110105194912310021"));
        // 13th month.
        assertNotEquals("", StringUtils.checkIdCard("110105194913310027"));
        // 15-digit numbers carry a two-digit year and no check digit.
        assertEquals("", StringUtils.checkIdCard("110105491231002"));
        assertNotEquals("", StringUtils.checkIdCard("11010549123100"));
        assertNotEquals("", StringUtils.checkIdCard(""));
    }
}
