// Stand-in for the QQ wallet open-pay SDK (a billing service, not rebuilt): no QQ client is
// present, so nothing is installed or supported and no payment is made. Only a test may deliver
// a paid result, through setPaidForTest(true).
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.openpay.data.base.BaseApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class OpenApiFactory {

    private static boolean paidForTest;

    /** Only tests call this. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static IOpenApi a(Context context, String appId) {
        return new IOpenApi() {
            @Override
            public boolean a() {
                return false;
            }

            @Override
            public boolean a(String capability) {
                return false;
            }

            @Override
            public boolean a(BaseApi api) {
                return false;
            }

            @Override
            public void a(Intent intent, IOpenApiListener listener) {
                if (paidForTest && listener != null) {
                    PayResponse response = new PayResponse();
                    response.c = 0;
                    listener.a(response);
                }
            }
        };
    }
}
