/*
 * Payment info-collection screen, routed at /GlobalHotelRestructPaymentBookingImpl, that fixes
 * bizType at 1031. It fills its footer, price row and confirm-button text from Intent extras named
 * by the public key constants. The price row joins a local total and a second total into one
 * SpannableString, so the two halves show in different colours and sizes. setFootViewStyle and
 * setButtonStyle call the superclass first, so the text from the extras replaces whatever the
 * superclass set. Overrides pass through PatchProxy first and skip their body when it reports
 * isSupported.
 */
package com.velralio.paymentimpl;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.velralio.payment.collectinfo.AbsPaymentCollectInfoActivity;
import com.velralio.router.facade.annotation.RouteNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Observable;

@RouteNode(path = "/GlobalHotelRestructPaymentBookingImpl")
public class GlobalHotelRestructPaymentBookingImpl extends AbsPaymentCollectInfoActivity {

    /**
     * Intent extra keys through which a launching caller passes the display text this screen
     * reads.
     */
    public static final String CANCEL_POLICY = "cancelpolicy";
    public static final String LOCAL_TOTAL_PRICE = "localtotalprice";
    public static final String LOCAL_TOTAL_PRICE_TITLE = "localtotalpricetitle";
    public static final String CONFIRMPAY_TEXT = "confirmpaytext";
    public static final String TOTAL_PRICE = "totalprice";


    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 32921, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setBizType() {
        bizType = 1031;
    }

    @Override
    public void setFootViewStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32922, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.setFootViewStyle();
        // Runs after super.setFootViewStyle, so the cancel-policy text from the Intent is what
        // foot1 finally shows.
        foot1.setText(getIntent().getStringExtra(CANCEL_POLICY));
    }

    @Override
    public void setPriceInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32923, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Unlike the styling hooks, this method does not call the superclass, so the tag and price
        // come only from the Intent extras.
        payment_order_totalprice_tag.setText(getIntent().getStringExtra(LOCAL_TOTAL_PRICE_TITLE));
        String localTotalPrice = getIntent().getStringExtra(LOCAL_TOTAL_PRICE);
        String totalPrice = getIntent().getStringExtra(TOTAL_PRICE);
        setPromotionText(payment_order_totalprice, localTotalPrice, totalPrice);
    }

    @Override
    public void setButtonStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32924, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.setButtonStyle();
        confirmPay.setText(getIntent().getStringExtra(CONFIRMPAY_TEXT));
    }

    @Override
    public void update(Observable observable, Object data) {

    }

    /**
     * Colours and sizes the two parts of a concatenated price string. For example, local "ab" and
     * total "cde" give "abcde": the first spans cover indexes 0 to 2 at 18dp and the second cover
     * 2 to 5 at 14dp. localTotalPrice must be non-null, because its length sets the boundary.
     */
    private void setPromotionText(TextView view, String localTotalPrice, String totalPrice) {
        if (PatchProxy.proxy(new Object[]{view, localTotalPrice, totalPrice}, this, changeQuickRedirect, false, 32925, new Class[]{TextView.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String prompt = localTotalPrice + totalPrice;
        SpannableString builder = new SpannableString(prompt);
        builder.setSpan(new ForegroundColorSpan(0xFFFF5555), 0, localTotalPrice.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(18, true), 0, localTotalPrice.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xFF999999), localTotalPrice.length(), builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(14, true), localTotalPrice.length(), builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder, TextView.BufferType.SPANNABLE);
    }

}
