/*
 * Holds the booking screen's header, counter-description, collateral, hotel-detail, footer and
 * supported-bank list widgets, looked up from one host Activity, so that other code can reach them
 * through getters. The constructor only stores the Activity. initViews must run after the
 * Activity's content view is set, because findViewById returns null for views not yet in the
 * hierarchy. Until initViews has run, every view getter returns null.
 */
package com.velralio.payment.booking.ui;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.customview.NoScrollListview;

/**
 * @功能描述 预定页面布局View管理类
 */
public class BookingViewManager {

    private ImageView backView;

    private TextView titleView;

    private TextView counterDescTitleView;

    private TextView counterDescSubheadView;

    private TextView counterDescInfoView;

    private TextView collateralValueView;

    private TextView footerDescView;

    private NoScrollListview supportBankListView;

    private Activity activity;

    private TextView hotelDetailView;

    private TextView footerTitleView;

    /**
     * The Activity is kept for the manager's whole lifetime and is also handed out by getActivity.
     */
    public BookingViewManager(Activity activity) {
        this.activity = activity;
    }

    public void initViews() {

        // Each cast assumes the layout declares that id with the matching widget type; a mismatch
        // throws ClassCastException at this point.
        backView = (ImageView) activity.findViewById(R.id.common_head_back);
        titleView = (TextView) activity.findViewById(R.id.payment_head_title);
        counterDescTitleView = (TextView) activity.findViewById(R.id.payment_counter_desc_title);
        counterDescSubheadView = (TextView) activity.findViewById(R.id.payment_counter_desc_subhead);
        counterDescInfoView = (TextView) activity.findViewById(R.id.payment_counter_desc_info);
        collateralValueView = (TextView) activity.findViewById(R.id.tv_collateral_value);
        footerDescView = (TextView) activity.findViewById(R.id.tv_new_booking_footer_desc);
        // Stored as NoScrollListview but returned as a plain ListView by getSupportBankListView,
        // which compiles only because NoScrollListview is a ListView subtype.
        supportBankListView = (NoScrollListview) activity
                .findViewById(R.id.lv_booking_support_bank);
        hotelDetailView = (TextView) activity.findViewById(R.id.tv_hotel_detail);
        footerTitleView = (TextView) activity.findViewById(R.id.tv_new_booking_footer_title);
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public ImageView getBackView() {
        return this.backView;
    }

    public TextView getCounterDescTitleView() {
        return counterDescTitleView;
    }

    public TextView getCounterDescSubheadView() {
        return counterDescSubheadView;
    }

    public TextView getCounterDescInfoView() {
        return counterDescInfoView;
    }

    public TextView getCollateralValueView() {
        return collateralValueView;
    }

    public TextView getFooterDescView() {
        return footerDescView;
    }

    /**
     * Callers get the ListView type, so they can set an adapter without depending on
     * NoScrollListview.
     */
    public ListView getSupportBankListView() {
        return supportBankListView;
    }

    public Activity getActivity() {
        return activity;
    }

    public TextView getHotelDetailView() {
        return hotelDetailView;
    }

    public TextView getFooterTitleView() {
        return footerTitleView;
    }
}
