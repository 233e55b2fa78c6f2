package com.velralio.myelong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.myelong.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.myelong.entity.CommentHotelInfo;
import com.velralio.myelong.ui.viewholder.PendReviewTicketHolder;
import com.velralio.myelong.ui.viewholder.RecentOrderSpecialHouseViewHolder;
import com.velralio.myelong.utils.CalendarUtils;
import com.velralio.myelong.utils.MyElongUtils;
import com.velralio.myelong.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC：用户中心-酒店点评Adapter
 */
public class MyElongHotelCommentAdapter extends BaseAdapter {
    /**
     * Robust patch redirect for this class; every PatchProxy guard in the adapter's methods
     * consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = "MyElongHotelCommentAdapter";
    /**
     * The adapter owns this list: setData clears and refills it instead of adopting the caller's
     * list, so later changes to the caller's list do not reach the view.
     */
    private List<CommentHotelInfo> comments = new ArrayList<CommentHotelInfo>();
    private Context context;
    /**
     * May be null; every tap path in this file checks it before forwarding, so a null listener
     * makes taps do nothing.
     */
    private PendingCommentClickListener clickListener;

    public MyElongHotelCommentAdapter(Context context, PendingCommentClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // Robust guard: when a loaded patch supports this method, its result is returned and the
        // code below is skipped. The other guarded methods open the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28481, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 28482, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // position must lie in 0..getCount()-1, otherwise List.get throws
        // IndexOutOfBoundsException.
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 28483, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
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
                return getPendingTicketView(position, convertView, hotelInfo);
            case SR:
                return getSpecialHouseView(position, convertView, hotelInfo);
            default:
                break;
        }
        return null;
    }

    private View getSpecialHouseView(int postion, View convertView, CommentHotelInfo hotelInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(postion), convertView, hotelInfo}, this, changeQuickRedirect, false, 28484, new Class[]{Integer.TYPE, View.class, CommentHotelInfo.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // getViewTypeCount is not overridden, so the list may offer a recycled row of any holder
        // type; the instanceof check replaces a row of the wrong class instead of casting it.
        if (convertView == null || !(convertView instanceof RecentOrderSpecialHouseViewHolder)) {
            convertView = new RecentOrderSpecialHouseViewHolder(context);
        }
        RecentOrderSpecialHouseViewHolder rentHolder = (RecentOrderSpecialHouseViewHolder) convertView;
        // shortRentOrderInfo is dereferenced here and below, so an SR entry must carry a non-null
        // one.
        rentHolder.setDataAttachToView(hotelInfo.shortRentOrderInfo, -1);
        rentHolder.setStatusVisibility(false);
        // The button's listener is built per bind around this entry, so a recycled row reports the
        // entry it now shows rather than the previous one.
        rentHolder.setBtnLayoutVisibility(new CommentClickListener(hotelInfo), hotelInfo.shortRentOrderInfo.commentBttn, "\u53bb\u70b9\u8bc4");
        return convertView;
    }

    private View getPendingHotelView(int position, View convertView, CommentHotelInfo hotelInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, hotelInfo}, this, changeQuickRedirect, false, 28485, new Class[]{Integer.TYPE, View.class, CommentHotelInfo.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (convertView == null || !(convertView instanceof PendReviewHotelHolder)) {
            convertView = new PendReviewHotelHolder(this.context);
        }
        ((PendReviewHotelHolder) convertView).setDataToView(hotelInfo, position);
        return convertView;
    }

    private View getPendingTicketView(int position, View convertView, CommentHotelInfo hotelInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, hotelInfo}, this, changeQuickRedirect, false, 28486, new Class[]{Integer.TYPE, View.class, CommentHotelInfo.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (convertView == null || !(convertView instanceof PendReviewTicketHolder)) {
            // The listener is passed only when the holder is created; reused holders keep it,
            // which is the same adapter-wide listener.
            convertView = new PendReviewTicketHolder(context, this.clickListener);
        }
        ((PendReviewTicketHolder) convertView).setDataToView(hotelInfo, position);
        return convertView;
    }

    /**
     * Call after data arrives; a null list is treated as empty, which clears the rows.
     */
    public void setData(List<CommentHotelInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 28487, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null) {
            list = new ArrayList<CommentHotelInfo>();
        }
        this.comments.clear();
        this.comments.addAll(list);
        // Makes the list re-query getCount and getView, so the new entries are drawn.
        notifyDataSetChanged();
    }

    /**
     * Receives the entry whose comment control was tapped; implemented by the adapter's owner.
     */
    public interface PendingCommentClickListener {
        void onCommentClick(CommentHotelInfo info);
    }

    public class PendReviewHotelHolder extends LinearLayout {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView iconView;
        public TextView hotelNameView;
        public TextView roomTypeView;
        public TextView toCommentView;
        public ImageView toCommentIconView;
        public TextView bizTypeNameView;
        private TextView checkInView;
        private TextView checkInWeekView;
        private TextView checkOutView;
        private TextView checkOutWeekView;
        private TextView totalNightView;

        public PendReviewHotelHolder(Context context) {
            super(context);
            // Inflating with this as root attaches the layout's children directly to this
            // LinearLayout, so findViewById in bindViews can find them.
            LayoutInflater.from(context).inflate(R.layout.uc_hotel_comment_pending_review_item, this);
            bindViews();
        }

        private void bindViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28492, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            this.hotelNameView = (TextView) findViewById(R.id.tv_pending_comment_hotel_name);
            this.iconView = (ImageView) findViewById(R.id.iv_pending_comment_icon);
            this.roomTypeView = (TextView) findViewById(R.id.tv_pending_comment_hotel_room_type);
            this.toCommentView = (TextView) findViewById(R.id.tv_pending_comment_hotel_to_comment);
            this.toCommentIconView = (ImageView) findViewById(R.id.img_pending_comment_hotel_to_comment);

            this.bizTypeNameView = (TextView) findViewById(R.id.tv_biz_type_name);
            this.checkInView = (TextView) findViewById(R.id.tv_check_in_data);
            this.checkInWeekView = (TextView) findViewById(R.id.tv_check_in_data_of_week);
            this.checkOutView = (TextView) findViewById(R.id.tv_check_out_data);
            this.checkOutWeekView = (TextView) findViewById(R.id.tv_check_out_data_of_week);
            this.totalNightView = (TextView) findViewById(R.id.tv_total_night);
        }

        public void setDataToView(final CommentHotelInfo info,
                                  int position) {
            if (PatchProxy.proxy(new Object[]{info, new Integer(position)}, this, changeQuickRedirect, false, 28493, new Class[]{CommentHotelInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Only an exact "I" gets the fixed prefix. An arrival on 5 March prints "03-05", with
            // that prefix in front for "I" entries.
            if ("I".equals(info.businessType)) {
                this.checkInView.setText("\u5f53\u5730\u65f6\u95f4" + MyElongUtils.getSimpleDateFormat("MM-dd").format(info.ArriveDate));
            } else {
                this.checkInView.setText(MyElongUtils.getSimpleDateFormat("MM-dd").format(info.ArriveDate));
            }

            this.bizTypeNameView.setText("\u9152\u5e97");
            this.iconView.setImageResource(R.drawable.uc_recent_order_hotel_icon);
            this.hotelNameView.setText(info.HotelName);

            // The day of week from CalendarUtils is placed between fixed text around it.
            this.checkInWeekView
                    .setText("\uff08"
                            + CalendarUtils.getDayOfWeek(info.ArriveDate)
                            + "\uff09\u5165\u4f4f");

            this.roomTypeView.setText(info.roomTypeName);
            View commentView = this.toCommentView;
            // Created on each bind and capturing info, so after recycling the tap reports the
            // entry this row now displays.
            View.OnClickListener toCommentClickListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28494, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (clickListener != null) {
                        clickListener.onCommentClick(info);
                    }
                }
            };
            // The anonymous listener is an OnClickListener, so it is set wrapped in
            // OnClickListenerAgent, which is given the tap to pass on.
            if (toCommentClickListener instanceof View.OnClickListener) {
                commentView.setOnClickListener(new OnClickListenerAgent(toCommentClickListener));
            } else {
                commentView.setOnClickListener(toCommentClickListener);
            }
            // Visibility is set in both branches because a recycled row would otherwise keep the
            // previous entry's icon.
            if (StringUtils.isNotBlank(info.actionIcon)) {
                ImageLoader.getInstance().displayImage(info.actionIcon, this.toCommentIconView);
                this.toCommentIconView.setVisibility(View.VISIBLE);
            } else {
                this.toCommentIconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tap handler bound to one entry; forwards it to the adapter's clickListener when that is
     * non-null.
     */
    public class CommentClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private CommentHotelInfo hotelInfo;

        public CommentClickListener(CommentHotelInfo info) {
            this.hotelInfo = info;
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28488, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (clickListener != null) {
                clickListener.onCommentClick(hotelInfo);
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
         * Maps a businessType string to a constant: null gives I, and a trimmed exact constant
         * name gives that constant.
         */
        public static CommentOrderTypeEnum getOrderType(String val) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{val}, null, changeQuickRedirect, true, 28491, new Class[]{String.class}, CommentOrderTypeEnum.class);
            if (result.isSupported) {
                return (CommentOrderTypeEnum) result.result;
            }
            if (val == null) {
                return I;
            }
            try {
                // Enum.valueOf is case-sensitive, so "t" or any unknown name throws and falls
                // through to H.
                return Enum.valueOf(CommentOrderTypeEnum.class, val.trim());
            } catch (Exception e) {
                return H;
            }
        }
    }
}
