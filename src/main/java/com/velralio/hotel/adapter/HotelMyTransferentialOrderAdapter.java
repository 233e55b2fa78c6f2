package com.velralio.hotel.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.hotel.entity.HotelResaleOrderListResponse.ResaleOrderDetailResp;
import com.velralio.hotel.entity.Share.HotelResponseShareInfo;
import com.velralio.hotel.entity.Share.ShareUrlText;
import com.velralio.hotel.share.ElongShare;
import com.velralio.hotel.utils.HotelShareUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的转让: one row per resale order with its hotel, stay dates and price, a share button and a
 * cancel button. A share tap asks the page for the hotel's share templates; the page hands them
 * back through setShareInfo, which opens the share panel for that order.
 */
public class HotelMyTransferentialOrderAdapter extends BaseAdapter {

    public interface OnCancelClickListener {
        void onCancelClick(String orderId);
    }

    public interface ShareInfoListener {
        void onShareClick(int position);
    }

    private final Activity activity;
    private final OnCancelClickListener cancelListener;
    private ShareInfoListener shareInfoListener;
    private final List<ResaleOrderDetailResp> orders = new ArrayList<ResaleOrderDetailResp>();
    public ElongShare shareHelper;

    public HotelMyTransferentialOrderAdapter(Activity activity, OnCancelClickListener cancelListener) {
        this.activity = activity;
        this.cancelListener = cancelListener;
    }

    public void setShareInfoListener(ShareInfoListener shareInfoListener) {
        this.shareInfoListener = shareInfoListener;
    }

    /** shows list, after the orders already shown when append */
    public void setData(List<ResaleOrderDetailResp> list, boolean append) {
        if (!append) {
            orders.clear();
        }
        if (list != null) {
            orders.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<ResaleOrderDetailResp> getOrderList() {
        return orders;
    }

    /** opens the share panel with the templates of the hotel whose share was tapped */
    public void setShareInfo(final HotelResponseShareInfo shareInfo) {
        if (shareHelper == null) {
            shareHelper = new ElongShare(activity);
        }
        shareHelper.setShareListener(new ElongShare.ShareListener() {
            @Override
            public String getShareContent(int channel) {
                ShareUrlText text = HotelShareUtils.getShareUrlText(shareInfo, channel, null, true);
                return text == null ? HotelShareUtils.getChannelShareText(shareInfo, channel) : JSON.toJSONString(text);
            }
        });
        shareHelper.showShare(activity, null, "");
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (activity.getResources().getDisplayMetrics().density * 12);
            row.setPadding(padding, padding, padding, padding);
            for (int i = 0; i < 3; i++) {
                row.addView(new TextView(activity));
            }
            LinearLayout buttons = new LinearLayout(activity);
            buttons.addView(button(activity.getString(com.velralio.android.hotel.R.string.ih_hotel_transfer_share)));
            buttons.addView(button(activity.getString(com.velralio.android.hotel.R.string.ih_hotel_transfer_cancel)));
            row.addView(buttons);
        }
        final ResaleOrderDetailResp order = orders.get(position);
        ((TextView) row.getChildAt(0)).setText(order.getMHotelName() == null ? "" : order.getMHotelName());
        ((TextView) row.getChildAt(1)).setText(date(order.getArriveDate()) + " - " + date(order.getLeaveDate()));
        ((TextView) row.getChildAt(2)).setText("\u00a5" + text(order.getResaleAmount()));
        ((TextView) row.getChildAt(2)).setTextColor(Color.parseColor("#FF5555"));
        LinearLayout buttons = (LinearLayout) row.getChildAt(3);
        buttons.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareInfoListener != null) {
                    shareInfoListener.onShareClick(position);
                }
            }
        });
        buttons.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancelClick(order.getOrderId());
                }
            }
        });
        return row;
    }

    private TextView button(String label) {
        TextView button = new TextView(activity);
        int padding = (int) (activity.getResources().getDisplayMetrics().density * 8);
        button.setPadding(padding * 2, padding, padding * 2, padding);
        button.setTextColor(Color.parseColor("#4499FF"));
        button.setText(label);
        return button;
    }

    private static String date(java.util.Date value) {
        return value == null ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(value);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
