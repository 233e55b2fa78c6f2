// Stand-in for the Alipay payment SDK (a billing service, not rebuilt): every payment answers
// unpaid (user cancelled) unless a test has called setPaidForTest(true).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** resultStatus 9000: paid; 6001: cancelled by the user. */
    private static final String PAID = "resultStatus={9000};memo={};result={}";
    private static final String UNPAID = "resultStatus={6001};memo={};result={}";

    private static boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** Only tests call this. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return paidForTest ? PAID : UNPAID;
    }
}
