package com.velralio.hotel.activity.fillin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.velralio.hotel.HotelConstants;
import com.velralio.hotel.activity.payment.BookingHotelPaymentCounter;
import com.velralio.hotel.activity.payment.PreHotelPaymengCounterImpl;
import com.velralio.hotel.activity.payment.VouchHotelPaymengCounterImpl;
import com.velralio.myelong.usermanager.User;

import java.util.UUID;

/**
 * Helpers of the order fill-in page: login state, certificate and sex labels, tips, the trace id
 * of an order and the payment counter that takes a new order.
 */
public class HotelOrderFillinUtils {

    /** Sex codes of a policy holder. */
    public static final int SEX_FEMALE = 0;
    public static final int SEX_MALE = 1;

    public static boolean isLogin() {
        return User.getInstance().isLogin();
    }

    public static boolean isUserLogin() {
        return isLogin();
    }

    /** Saved travellers can be picked only by a logged-in user. */
    public static boolean isSelectCustomerEnabled() {
        return isLogin();
    }

    /** Keeps the name inputs clear of the pick button beside them: the container's right padding is the button's width. */
    public static void adjustSelectButtonLayout(final android.widget.LinearLayout container,
            final android.widget.LinearLayout button, Activity activity) {
        if (container == null || button == null) {
            return;
        }
        button.post(new Runnable() {
            @Override
            public void run() {
                int width = button.getVisibility() == android.view.View.VISIBLE ? button.getWidth() : 0;
                container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), width,
                        container.getPaddingBottom());
            }
        });
    }

    /**
     * Name of a certificate type; types count from 1 in HotelConstants.idDocumentLabels order
     * (1 ID card ... 5 passport).
     */
    public static String getIdTypeName(int idType) {
        String[] labels = HotelConstants.idDocumentLabels;
        if (idType >= 1 && idType <= labels.length) {
            return labels[idType - 1];
        }
        return labels[6];
    }

    public static String getIdTypeDesc(int idType) {
        return getIdTypeName(idType);
    }

    public static String getSexName(int sex) {
        return sex == SEX_MALE ? "男" : "女";
    }

    public static String getSexDesc(int sex) {
        return getSexName(sex);
    }

    /** Whether discount promotions (type 26) are shown on the page and counted in its total. */
    public static boolean isPromotionShowEnabled() {
        return true;
    }

    /** PriceModelInfo's name for isPromotionShowEnabled. */
    public static boolean b() {
        return isPromotionShowEnabled();
    }

    /** A new id that ties the fill-in requests of one order together. */
    public static String generateTraceId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Shows a tip; with closePage the page closes when it is acknowledged (the order cannot go
     * on).
     */
    public static void showTipDialog(final Activity activity, int messageRes, final boolean closePage) {
        new AlertDialog.Builder(activity)
                .setMessage(messageRes)
                .setCancelable(!closePage)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (closePage) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    public static void showTip(Activity activity, int messageRes, boolean closePage) {
        showTipDialog(activity, messageRes, closePage);
    }

    /**
     * The payment counter of a new order: the booking counter when booking products are on,
     * else the prepay counter for a prepaid room and the guarantee counter for the others.
     */
    public static Intent getPaymentIntent(Activity activity, boolean isPrepayRoom, boolean bookingProductEnabled) {
        Class<?> counter;
        if (bookingProductEnabled) {
            counter = BookingHotelPaymentCounter.class;
        } else if (isPrepayRoom) {
            counter = PreHotelPaymengCounterImpl.class;
        } else {
            counter = VouchHotelPaymengCounterImpl.class;
        }
        return new Intent(activity, counter);
    }
}
