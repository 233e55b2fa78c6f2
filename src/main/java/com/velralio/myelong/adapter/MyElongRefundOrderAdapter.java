/*
 * Backs a list of refund orders, choosing for each row between a refund card built here and a
 * short-rent card from RecentOrderSpecialHouseViewHolder. The adapter keeps one order list, which
 * appendOrders grows or replaces, and getView reuses a recycled row only when it is of the kind
 * the order needs. The inner card inflates its layout and looks up its views once, then bindOrder
 * fills them from the order and its refund trace info. Tapping the card's progress tip opens
 * MyElongRefundDetailActivity with that trace info as JSON.
 */
package com.velralio.myelong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.myelong.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.myelong.activity.MyElongRefundDetailActivity;
import com.velralio.myelong.entity.RefundOrderOperationTraceInfo;
import com.velralio.myelong.entity.others.HotelOrderEntity;
import com.velralio.myelong.ui.viewholder.RecentOrderSpecialHouseViewHolder;
import com.velralio.myelong.utils.MyElongUtils;
import com.velralio.myelong.utils.StringUtils;
import com.velralio.utils.MVTTools;

import java.text.DecimalFormat;
import java.util.List;

/**
 *
 * 退款订单列表适配器
 *
 */

public class MyElongRefundOrderAdapter extends BaseAdapter {

    /**
     * Public and shared with the inner MyElongRefundHolder, which uses it to inflate its layout,
     * read resources and start the detail activity.
     */
    public Context context;
    /**
     * The list given to the constructor is kept as is, so appendOrders also changes the caller's
     * list.
     */
    private List<HotelOrderEntity> orders;

    public MyElongRefundOrderAdapter(Context context,
                                     List<HotelOrderEntity> orders) {
        this.context = context;
        this.orders = orders;
    }

    /**
     * With clearAll true the list is emptied first, as for a fresh first page; otherwise the new
     * orders go after the current ones. notifyDataSetChanged makes the list view call getView
     * again for the new contents.
     */
    public void appendOrders(List<HotelOrderEntity> orders, boolean clearAll) {
        if (clearAll) {
            this.orders.clear();
        }
        this.orders.addAll(orders);
        this.notifyDataSetChanged();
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
        // The row position serves as the id, so ids shift whenever appendOrders clears and
        // reloads.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        HotelOrderEntity orderItem = orders.get(position);
        View orderView;
        // order type 12 is a short-rent order
        if (orderItem.getOrderType() != 12) {
            // The instanceof test keeps a recycled short-rent row from being cast to the refund
            // card, and the other branch does the same in reverse; a row of the wrong kind is
            // dropped and a new one is built.
            if (view == null || !(view instanceof MyElongRefundHolder)) {
                orderView = new MyElongRefundHolder();
            } else {
                orderView = view;
            }
            ((MyElongRefundHolder) orderView).bindOrder(orderItem);
        } else {
            if (view == null || !(view instanceof RecentOrderSpecialHouseViewHolder)) {
                orderView = new RecentOrderSpecialHouseViewHolder(context);
            } else {
                orderView = view;
            }
            ((RecentOrderSpecialHouseViewHolder) orderView).setDataAttachToView(orderItem.recentOrderShortRentRespOrderInfo);
        }
        return orderView;
    }

    /**
     * One refund row; as an inner class it builds and binds with the adapter's context.
     */
    public class MyElongRefundHolder extends LinearLayout {

        TextView progressTitle;
        TextView hotelName;
        TextView inDate;
        TextView outDate;
        TextView inWeek;
        TextView outWeek;
        TextView totalAmountTip;
        TextView totalAmount;
        TextView refundAmountTip;
        TextView reduceAmount;
        TextView refundAmount;
        TextView progressTip;
        LinearLayout refundButtonLayout;
        LinearLayout reduceLayout;

        public MyElongRefundHolder() {
            super(context);
            // Inflating with this as root places the layout's views inside the holder, so
            // initViews has to run after it or findViewById finds nothing.
            inflate(context, R.layout.uc_myelong_list_refund_order_item, this);
            this.initViews();
        }

        private void initViews() {
            this.progressTitle = (TextView) this.findViewById(R.id.tv_refund_progress_title);
            this.hotelName = (TextView) this.findViewById(R.id.tv_refund_hotel_name);
            this.inDate = (TextView) this.findViewById(R.id.tv_refund_in_time);
            this.outDate = (TextView) this.findViewById(R.id.tv_refund_out_time);
            this.inWeek = (TextView) this.findViewById(R.id.tv_refund_in_week);
            this.outWeek = (TextView) this.findViewById(R.id.tv_refund_out_week);
            this.totalAmountTip = (TextView) this.findViewById(R.id.tv_refund_order_total_ammount_tip);
            this.totalAmount = (TextView) this.findViewById(R.id.tv_refund_order_total_ammount);
            this.refundAmountTip = (TextView) this.findViewById(R.id.tv_refund_order_refund_ammount_tip);
            this.reduceAmount = (TextView) this.findViewById(R.id.tv_refund_order_reduce_ammount);
            this.refundAmount = (TextView) this.findViewById(R.id.tv_refund_order_refund_ammount);
            this.progressTip = (TextView) this.findViewById(R.id.tv_refund_progress_tip);
            this.refundButtonLayout = (LinearLayout) this.findViewById(R.id.ll_refund_btn_layout);
            this.reduceLayout = (LinearLayout) this.findViewById(R.id.ll_reduce_layout);
        }

        /**
         * Null trace info means nothing is bound here, so the order's values are cleared and the
         * progress tip opens nothing.
         */
        public void bindOrder(final HotelOrderEntity order) {
            final RefundOrderOperationTraceInfo refundOrderOperationTraceInfo = order.getRefundOrderOperationTraceInfo();
            if (refundOrderOperationTraceInfo == null) {
                progressTitle.setText("");
                this.hotelName.setText("");
                this.inDate.setText("");
                this.outDate.setText("");
                this.inWeek.setText("");
                this.outWeek.setText("");
                this.totalAmount.setText("");
                this.refundAmount.setText("");
                reduceLayout.setVisibility(View.GONE);
                refundButtonLayout.setVisibility(View.GONE);
                // Holders are reused by getView, so without this a row that last showed a bound
                // order would still open that order's detail.
                this.progressTip.setOnClickListener(null);
                return;
            }
            // Only the text after the full-width colon is shown; see extractStatusText.
            progressTitle.setText(extractStatusText(refundOrderOperationTraceInfo.getRefundStatusDesc()));
            this.hotelName.setText(order.getHotelName());
            String inDateStr = MyElongUtils.formatDate(
                    "MM-dd", order.getArriveDate());
            String outDateStr = MyElongUtils.formatDate(
                    "MM-dd", order.getLeaveDate());
            this.inDate.setText(inDateStr);
            this.outDate.setText(outDateStr);
            // The date is formatted to yyyy-MM-dd and parsed back to get a value getWeekName
            // accepts, and the weekday is wrapped in parentheses.
            String inTime = MyElongUtils.formatDate("yyyy-MM-dd", order.getArriveDate());
            this.inWeek.setText("("
                    + MyElongUtils.getWeekName(MyElongUtils.parseDate(inTime))
                    + ")");
            String outTime = MyElongUtils.formatDate("yyyy-MM-dd", order.getLeaveDate());
            this.outWeek.setText("("
                    + MyElongUtils.getWeekName(MyElongUtils.parseDate(outTime))
                    + ")");
            // Each branch sets all three captions, so a recycled row never shows a mix of the two
            // wordings.
            if (refundOrderOperationTraceInfo.isIsVouch()) {// 担保订单
                this.totalAmountTip.setText(getResources().getString(R.string.uc_refund_warrant_ammount));
                this.refundAmountTip.setText(getResources().getString(R.string.uc_refund_thaw_ammount));
                this.progressTip.setText(getResources().getString(R.string.uc_refund_thaw_progress));
            } else {
                this.totalAmountTip.setText(getResources().getString(R.string.uc_refund_order_total_ammount));
                this.refundAmountTip.setText(getResources().getString(R.string.uc_refund_refund_ammount));
                this.progressTip.setText(getResources().getString(R.string.uc_refund_refund_progress));
            }
            // The #0.00 pattern always gives two decimals and at least one integer digit, so 0.5
            // shows as 0.50.
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            this.totalAmount.setText("¥" + decimalFormat.format(MyElongUtils.roundAmount(order.getPayAmount(), 0.00, 2)));
            this.refundAmount.setText("¥" + decimalFormat.format(MyElongUtils.roundAmount(Double.valueOf(order.getRefundAmount()), 0.00, 2)));
            // Paid minus refunded: if the two come back as 300 and 250, the row shows -¥50.00; an
            // equal pair hides the row.
            double reduceAmountDouble = MyElongUtils.roundAmount(order.getPayAmount(), 0.00, 2) - MyElongUtils.roundAmount(Double.valueOf(order.getRefundAmount()), 0.00, 2);
            if(reduceAmountDouble == 0) {
                reduceLayout.setVisibility(View.GONE);
            } else {
                reduceAmount.setText("-¥" + decimalFormat.format(reduceAmountDouble));
                reduceLayout.setVisibility(View.VISIBLE);
            }
            // The button row is visible only when the trace has at least one group; a null or
            // empty list hides it.
            if (refundOrderOperationTraceInfo.getRefundOperationTraceGroupList() != null && refundOrderOperationTraceInfo.getRefundOperationTraceGroupList().size() > 0) {
                refundButtonLayout.setVisibility(View.VISIBLE);
            } else {
                refundButtonLayout.setVisibility(View.GONE);
            }

            OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This reads the trace info again when the tip is tapped, so the tap does
                    // nothing if the order's trace info is null by then.
                    if (order.getRefundOrderOperationTraceInfo() != null) {
                        Intent intent = new Intent(context, MyElongRefundDetailActivity.class);
                        MVTTools.recordClickEvent("refundandtransferPage", "transfer");
                        // The trace info goes as a fastjson string under the key
                        // RefundOrderOperationTraceInfo, so whatever reads the intent must use
                        // that same key.
                        intent.putExtra("RefundOrderOperationTraceInfo", JSONObject.toJSONString(order.getRefundOrderOperationTraceInfo()));
                        context.startActivity(intent);
                    }
                }
            };

            // Each bind sets a new listener, which replaces the one for the row's previous order.
            this.progressTip.setOnClickListener(new OnClickListenerAgent(onClickListener));

        }

        /**
         * Returns the part after the first full-width colon, so "A：B" gives "B". With no such
         * colon, start stays -1 and substring(0) returns the whole string; blank input gives an
         * empty string.
         */
        private String extractStatusText(String statusStr) {
            if (StringUtils.isBlank(statusStr)) {
                return "";
            }

            int start = -1;

            if (statusStr.contains("：")) {
                start = statusStr.indexOf("：");
            }

            return statusStr.substring(start + 1);
        }
    }

}
