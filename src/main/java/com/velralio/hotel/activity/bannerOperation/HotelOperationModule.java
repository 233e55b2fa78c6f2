package com.velralio.hotel.activity.bannerOperation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.BigOperatingTip;
import com.velralio.hotel.interfaces.HotelExtraReutrnListener;
import com.velralio.hotel.ui.OPeratingPopupWindow;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The big operating tip (a banner such as a mileage offer) in the hotel list: shows it in the
 * row's operation container through an OPeratingPopupWindow. A tip the user closes is kept, so
 * that the next detail request can tell the server which tips were already seen, and the list is
 * asked to refresh with the login state.
 */
public class HotelOperationModule {

    private static final List<BigOperatingTip> closedTips = new ArrayList<BigOperatingTip>();

    private final Activity activity;
    private final View convertView;
    private BigOperatingTip operatingTip;
    private OPeratingPopupWindow tipView;
    private RefreshHotelListInterfeace refreshListener;

    /**
     * @param pageType 0 hotel list
     */
    public HotelOperationModule(Activity activity, View convertView, BigOperatingTip operatingTip, int pageType) {
        this.activity = activity;
        this.convertView = convertView;
        this.operatingTip = operatingTip;
    }

    public void init() {
        ViewGroup container = (ViewGroup) convertView.findViewById(R.id.hotel_operation_info);
        tipView = new OPeratingPopupWindow(activity, null);
        container.removeAllViews();
        container.addView(tipView);
        tipView.setListener(new HotelExtraReutrnListener() {
            @Override
            public void onReturnConfirm() {
                closeTip();
            }

            @Override
            public void onReturnDismiss() {
                closeTip();
            }

            @Override
            public void onReturnBack() {
            }
        });
        showTip();
    }

    public void setRefreshListener(RefreshHotelListInterfeace listener) {
        this.refreshListener = listener;
    }

    public void updateOperatingTip(BigOperatingTip tip) {
        this.operatingTip = tip;
        showTip();
    }

    private void showTip() {
        if (tipView == null || operatingTip == null) {
            return;
        }
        tipView.setVisibility(View.VISIBLE);
        tipView.setOperatingTipInfo(operatingTip);
        tipView.show();
    }

    private void closeTip() {
        if (operatingTip != null && !closedTips.contains(operatingTip)) {
            closedTips.add(operatingTip);
        }
        if (refreshListener != null) {
            refreshListener.refreshHotelList(String.valueOf(User.getInstance().isLogin()));
        }
    }

    /** The tips closed in this run of the app. */
    public static List<BigOperatingTip> getBigOperatingTipCacheInfos() {
        return new ArrayList<BigOperatingTip>(closedTips);
    }

    /** Asked to refresh the list once a tip is closed; hasLogin is "true" or "false". */
    public interface RefreshHotelListInterfeace {
        void refreshHotelList(String hasLogin);
    }
}
