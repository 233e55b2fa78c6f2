package com.velralio.myelong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.myelong.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.myelong.entity.CommentHotelInfo;
import com.velralio.myelong.ui.viewholder.CommentSuccessPendReviewRentHolder;
import com.velralio.myelong.ui.viewholder.CommentSuccessPendReviewTicketHolder;
import com.velralio.myelong.utils.CalendarUtils;
import com.velralio.myelong.utils.MyElongUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 点评成功Adapter
 */
public class MyElongHotelCommentSuccessAdapter extends BaseAdapter {
    /**
     * Robust patch redirect for this class; the PatchProxy guards in the methods below consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owned by the adapter and refilled by setData, never replaced by the caller's list.
     */
    private List<CommentHotelInfo> comments = new ArrayList<CommentHotelInfo>();
    private Context context;
    /**
     * May be null; the hotel row checks it before forwarding a tap.
     */
    private PendingCommentClickListener clickListener;

    public MyElongHotelCommentSuccessAdapter(Context context, PendingCommentClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // Robust guard: a supported patch result replaces the method body; the other guarded
        // methods open the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28495, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 28496, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Throws IndexOutOfBoundsException for a position outside 0..getCount()-1.
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids shift when setData changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 28497, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        CommentHotelInfo hotelInfo = comments.get(position);
        if (hotelInfo == null) {
            return null;
        }
        CommentOrderTypeEnum orderType = CommentOrderTypeEnum.getOrderType(hotelInfo.businessType);
        switch (orderType) {
            case H:
            case I:
                return getPendingHotelView(position, convertView, hotelInfo);
            case T:
                // Ticket and rent rows bind from the entry alone and get no position.
                return getSuccessTicketView(convertView, hotelInfo);
            case SR:
                return getSuccessRentView(convertView, hotelInfo);
            default:
                break;
        }
        return null;
    }

    private View getPendingHotelView(int position, View convertView,
                                     CommentHotelInfo hotelInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, hotelInfo}, this, changeQuickRedirect, false, 28498, new Class[]{Integer.TYPE, View.class, CommentHotelInfo.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // With a single view type, the recycled row can be of any holder class; a mismatched one
        // is replaced, not cast.
        if (convertView == null || !(convertView instanceof PendReviewHotelHolder)) {
            convertView = new PendReviewHotelHolder(this.context);
        }
        ((PendReviewHotelHolder) convertView).setDataToView(hotelInfo, position);
        return convertView;
    }

    private View getSuccessTicketView(View convertView, CommentHotelInfo hotelInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, hotelInfo}, this, changeQuickRedirect, false, 28499, new Class[]{View.class, CommentHotelInfo.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (convertView == null || !(convertView instanceof CommentSuccessPendReviewTicketHolder)) {
            convertView = new CommentSuccessPendReviewTicketHolder(context);
        }
        CommentSuccessPendReviewTicketHolder viewHolder = (CommentSuccessPendReviewTicketHolder) convertView;
        // Set on every bind, before bindData, so a reused holder carries this adapter's listener.
        viewHolder.setEventListener(clickListener);
        viewHolder.bindData(hotelInfo);
        return convertView;
    }

    private View getSuccessRentView(View convertView, CommentHotelInfo hotelInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{convertView, hotelInfo}, this, changeQuickRedirect, false, 28500, new Class[]{View.class, CommentHotelInfo.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Same reuse rule as the ticket row, keyed on the rent holder class.
        if (convertView == null || !(convertView instanceof CommentSuccessPendReviewRentHolder)) {
            convertView = new CommentSuccessPendReviewRentHolder(context);
        }
        CommentSuccessPendReviewRentHolder viewHolder = (CommentSuccessPendReviewRentHolder) convertView;
        viewHolder.setEventListener(clickListener);
        viewHolder.bindData(hotelInfo);
        return convertView;
    }

    /**
     * Formats a check-in date as "MM-dd", the day of week in parentheses, then fixed text.
     */
    private String formatCheckInDate(Date date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 28501, new Class[]{Date.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String str = "";
        SimpleDateFormat dateFormat = MyElongUtils.getSimpleDateFormat("MM-dd");
        try {
            // Example: 5 March with day-of-week text W gives "03-05(W)" followed by the fixed
            // suffix.
            str = dateFormat.format(date) + "(" + CalendarUtils.getDayOfWeek(date) + ")\u5165\u4f4f";
        } catch (Exception e) {
            // Any exception from formatting, such as from a missing date, is logged and leaves the
            // empty string, so the row shows no date rather than failing.
            LogWriter.logError("MyElongHotelCommentSuccessAdapter", "", e);
        }
        return str;
    }

    /**
     * A null list counts as empty and clears the rows; notifyDataSetChanged then makes the list
     * redraw.
     */
    public void setData(List<CommentHotelInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 28502, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null) {
            list = new ArrayList<CommentHotelInfo>();
        }
        this.comments.clear();
        this.comments.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Separate from the interface of the same name in MyElongHotelCommentAdapter; a caller must
     * implement this one for this adapter.
     */
    public interface PendingCommentClickListener {
        public void onCommentClick(CommentHotelInfo info);
    }

    public class PendReviewHotelHolder extends LinearLayout {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView iconView;
        public TextView hotelNameView;
        public TextView checkInView;
        public TextView roomTypeView;
        public TextView toCommentView;

        public PendReviewHotelHolder(Context context) {
            super(context);
            // Inflating with this as root adds the layout's children to this view; bindViews then
            // looks them up once.
            LayoutInflater.from(context).inflate(R.layout.uc_hotel_comment_success_pending_review_item, this);
            bindViews();
        }

        private void bindViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28506, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            hotelNameView = (TextView) findViewById(R.id.tv_pending_comment_hotel_name);
            iconView = (ImageView) findViewById(R.id.iv_pending_comment_icon);
            roomTypeView = (TextView) findViewById(R.id.tv_pending_comment_hotel_room_type);
            checkInView = (TextView) findViewById(R.id.tv_pending_comment_hotel_in_date);
            toCommentView = (TextView) findViewById(R.id.tv_pending_comment_hotel_to_comment);
        }

        public void setDataToView(final CommentHotelInfo info, int position) {
            if (PatchProxy.proxy(new Object[]{info, new Integer(position)}, this, changeQuickRedirect, false, 28507, new Class[]{CommentHotelInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Only an exact "I" gets the other icon and the fixed prefix before the formatted
            // date; any other type uses the default icon and the bare date.
            if ("I".equals(info.businessType)) {
                iconView.setImageResource(R.drawable.uc_global_hotel_order_icon);
                this.checkInView.setText("\u5f53\u5730\u65f6\u95f4" + formatCheckInDate(info.ArriveDate));
            } else {
                iconView.setImageResource(R.drawable.uc_hotel_order_icon);
                this.checkInView.setText(formatCheckInDate(info.ArriveDate));
            }
            this.hotelNameView.setText(info.HotelName);
            roomTypeView.setText(info.roomTypeName);

            View commentView = this.toCommentView;
            // Built per bind and capturing info, so a recycled row reports the entry it currently
            // shows.
            View.OnClickListener toCommentClickListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28508, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (clickListener != null) {
                        clickListener.onCommentClick(info);
                    }
                }
            };
            // The anonymous listener is an OnClickListener, so it is set wrapped in
            // OnClickListenerAgent.
            if (toCommentClickListener instanceof View.OnClickListener) {
                commentView.setOnClickListener(new OnClickListenerAgent(toCommentClickListener));
            } else {
                commentView.setOnClickListener(toCommentClickListener);
            }
        }
    }

    /**
     * 订单类型 H--酒店 I--海外酒店
     * 可用于处理评论类型
     */
    public enum CommentOrderTypeEnum {
        H("H"), I("I"), T("T"), SR("SR");

        public static ChangeQuickRedirect changeQuickRedirect;

        CommentOrderTypeEnum(String value) {
        }

        /**
         * Same mapping as the other adapter's enum: null gives I, a trimmed exact name gives that
         * constant.
         */
        public static CommentOrderTypeEnum getOrderType(String val) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{val}, null, changeQuickRedirect, true, 28505, new Class[]{String.class}, CommentOrderTypeEnum.class);
            if (result.isSupported) {
                return (CommentOrderTypeEnum) result.result;
            }
            if (val == null) {
                return I;
            }
            try {
                // valueOf matches names exactly and case-sensitively; an unmatched name throws and
                // yields H.
                return Enum.valueOf(CommentOrderTypeEnum.class,
                        val.trim());
            } catch (Exception e) {
                return H;
            }
        }
    }

}
