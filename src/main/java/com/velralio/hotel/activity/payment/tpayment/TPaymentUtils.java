package com.velralio.hotel.activity.payment.tpayment;

import android.app.Activity;
import android.content.Intent;

import com.velralio.hotel.activity.payment.PreHotelPaymengCounterImpl;
import com.velralio.hotel.activity.payment.VouchHotelPaymengCounterImpl;

import java.util.Map;

/**
 * Opens the payment of an existing order from the order fill-in page.
 */
public class TPaymentUtils {

    /**
     * @param params      orderSerialId, linkMobile and isDanbao ("1" guarantee, "2" payment)
     * @param requestCode the result comes back to the activity under this code
     */
    public static void startPayment(Activity activity, Map<String, String> params, int requestCode) {
        Class<?> counter = "1".equals(params.get("isDanbao"))
                ? VouchHotelPaymengCounterImpl.class : PreHotelPaymengCounterImpl.class;
        Intent intent = new Intent(activity, counter);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        intent.putExtra("orderId", params.get("orderSerialId"));
        activity.startActivityForResult(intent, requestCode);
    }
}
