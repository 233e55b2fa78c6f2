/*
 * Maps a numeric card type code to the drawable id of its card brand icon. Any code not listed
 * falls back to the default bank icon.
 */
package com.velralio.payment.booking.utils;

import com.velralio.android.payment.R;

/**
 * @功能描述 银行图标工具类
 */
public class BookingIconUtil {

    public static int getBankIconResId(int cardType) {
        switch (cardType) {
            case 251019:
                return R.drawable.payment_visa;
            case 251020:
                return R.drawable.payment_mastercard;
            case 251021:
                return R.drawable.payment_jcb;
            case 251022:
                return R.drawable.payment_aexp;
            case 251061:
                return R.drawable.payment_discover;
            case 251060:
                return R.drawable.payment_diners;
            case 251059:
                return R.drawable.payment_unionpay;
            // Unmatched codes, including 0 or negatives, get payment_ci_defaultbank, so callers
            // always receive a usable resource id.
            default:
                return R.drawable.payment_ci_defaultbank;
        }
    }
}
