/*
 * Shows a full-screen popup with a title and a RecyclerView of payment methods from the caller's
 * adapter, and caps the list's height once it has been laid out. The constructor inflates the
 * layout, looks up the views and binds the title and adapter. showAtLocation then hides the soft
 * keyboard and registers a layout listener that resizes the list container. The layoutAdjusted
 * flag is shared between that listener and dismiss: the listener resizes only while it is false,
 * and dismiss clears it and restores wrap-content height so the next showing measures the list
 * afresh.
 */
package com.velralio.payment.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.adapter.BookingPaymentRecyclerAdapter;
import com.velralio.payment.utils.PaymentUtil;

public class BookingPayMethodPopupWindow extends PopupWindow {

    /**
     * Container around the list whose height is capped; its parent must be a LinearLayout, because
     * its layout params are cast to LinearLayout.LayoutParams.
     */
    private LinearLayout listWindow;

    private Context context;

    private final View rootView;

    private int listHeight;
    private TextView titleView;
    private String title;
    private RecyclerView paymethodsList;
    private BookingPaymentRecyclerAdapter adapter;
    private boolean layoutAdjusted;

    public BookingPayMethodPopupWindow(final Context context, String title,
            final BookingPaymentRecyclerAdapter adapter) {
        this.context = context;
        this.title = title;
        this.adapter = adapter;
        this.rootView = LayoutInflater.from(context).inflate(
                R.layout.pm_booking_payment_popup_exchange_paymethod, null,
                false);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setAnimationStyle(R.style.payment_popoutwindow_animation);
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible over the
        // screen behind it.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        initViews(rootView);
        setupContent();
    }

    private void setupContent() {
        titleView.setText(this.title);
        // The adapter is attached only once; this is skipped when PaymentUtil.isEmptyObject
        // reports it empty, when the list view is missing, or when the list already has an
        // adapter.
        if (!PaymentUtil.isEmptyObject(adapter) && null != paymethodsList && null == paymethodsList.getAdapter()) {
            paymethodsList.setAdapter(adapter);
            paymethodsList.setLayoutManager(new LinearLayoutManager(this.context));
            paymethodsList.setHasFixedSize(true);
            adapter.notifyDataSetChanged();
        }

        // Taps that reach the full-screen root rather than a clickable child close the popup.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void initViews(View rootView) {
        listWindow = (LinearLayout) rootView
                .findViewById(R.id.popup_multicheck_list_window);
        titleView = (TextView) rootView.findViewById(R.id.payment_popup_paymethods_title);
        paymethodsList = (RecyclerView) rootView.findViewById(R.id.payment_popup_paymethods_container);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        this.setFocusable(true);
        // The context must be an Activity here, or the cast throws ClassCastException.
        PaymentUtil.hideSoftInput((Activity) context);
        // share of the screen height that is kept free above the list
        float wrapperHeight = 0.40104946F;
        applyHeightLimit(wrapperHeight);

    }

    private void applyHeightLimit(final float wrapperHeight) {
        listWindow.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!layoutAdjusted) {
                            // Read after layout, so this is the container's height under its
                            // current params, which are wrap-content after any earlier dismiss.
                            listHeight = listWindow.getHeight();
                            // The cap is the screen height times (1 - wrapperHeight); for a
                            // 1000-pixel screen that is 1000 * 0.59895054 = 598.95, truncated to
                            // 598 pixels.
                            float maxBottomPadding = PaymentUtil.getScreenHeight((Activity) context)
                                    * (1 - wrapperHeight);
                            LinearLayout.LayoutParams lParams;
                            // Taller lists get the cap as a fixed height; shorter ones get
                            // wrap-content params and keep their natural height.
                            if (listHeight > maxBottomPadding) {
                                lParams = (LinearLayout.LayoutParams) listWindow
                                        .getLayoutParams();
                                lParams.height = (int) maxBottomPadding;
                            } else {
                                lParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                            }
                            listWindow.setLayoutParams(lParams);
                            // Set after the first pass so that the layout pass caused by
                            // setLayoutParams does not resize again.
                            layoutAdjusted = true;
                        }
                    }
                });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        layoutAdjusted = false;
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        listWindow.setLayoutParams(lParams);
    }

}
