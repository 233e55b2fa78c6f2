/*
 * Shows one homestay order that still awaits a review in the comment-success list. The constructor
 * inflates the shared pending-review item layout, and initViews caches its child views. bindData
 * then fills those views from the short-rent order inside a CommentHotelInfo: it picks the icon
 * from businessTypeId, hides the room-type line and builds the date line with formatDate. Tapping
 * the comment button hands the same CommentHotelInfo to the listener given through
 * setEventListener. That field is read at tap time, so the listener may be set before or after
 * binding.
 */
package com.velralio.myelong.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.myelong.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.myelong.adapter.MyElongHotelCommentSuccessAdapter;
import com.velralio.myelong.entity.CommentHotelInfo;
import com.velralio.myelong.entity.RecentOrderShortRentRespOrderInfo;
import com.velralio.myelong.utils.CalendarUtils;
import com.velralio.myelong.utils.MyElongUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 评论成功 待点评民宿
 */

public class CommentSuccessPendReviewRentHolder extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String logTag = "CommentSuccessPendReviewRentHolder";
    public TextView hotelNameTv;
    public ImageView iconIv;
    public TextView roomTypeTv;
    public TextView inDateTv;
    public TextView toCommentTv;
    /**
     * Read only when the comment button is tapped, so a later setEventListener call still takes
     * effect; while it is null, taps do nothing.
     */
    private MyElongHotelCommentSuccessAdapter.PendingCommentClickListener eventListener;


    public void setEventListener(MyElongHotelCommentSuccessAdapter.PendingCommentClickListener listener) {
        this.eventListener = listener;
    }

    public CommentSuccessPendReviewRentHolder(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.uc_hotel_comment_success_pending_review_item, this);
        // Must run after the inflate above, because findViewById only finds the item's children
        // once the layout has been attached to this view.
        initViews();
    }

    private void initViews() {
        // Robust hot-patch hook: when an installed patch reports isSupported, the patched code has
        // already run and the original body is skipped. Every PatchProxy call in this class
        // follows the same pattern.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30449, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hotelNameTv = (TextView) findViewById(R.id.tv_pending_comment_hotel_name);
        iconIv = (ImageView) findViewById(R.id.iv_pending_comment_icon);
        roomTypeTv = (TextView) findViewById(R.id.tv_pending_comment_hotel_room_type);
        inDateTv = (TextView) findViewById(R.id.tv_pending_comment_hotel_in_date);
        toCommentTv = (TextView) findViewById(R.id.tv_pending_comment_hotel_to_comment);
    }

    public void bindData(final CommentHotelInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 30450, new Class[]{CommentHotelInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no info or no short-rent order there is nothing to show, so the views keep whatever
        // they held from an earlier bind.
        if (info == null || info.shortRentOrderInfo == null) {
            return;
        }
        RecentOrderShortRentRespOrderInfo shortRentOrderInfo = info.shortRentOrderInfo;
        hotelNameTv.setText(shortRentOrderInfo.apartmentName);

        // 图标
        int iconRes = R.drawable.uc_recent_order_special_house_icon;
        // Only the exact string "10003" switches to the uc_order_long_live icon; any other value,
        // including null, keeps the default homestay icon.
        if ("10003".equals(shortRentOrderInfo.businessTypeId)) {
            iconRes = R.drawable.uc_order_long_live;
        }
        iconIv.setImageResource(iconRes);

        // 日历
        roomTypeTv.setVisibility(android.view.View.INVISIBLE);
        // The room-type row above is made INVISIBLE rather than GONE, so it keeps its space and
        // the date row stays in place. The text reads as month-day, then the weekday text in
        // parentheses, then 入住.
        inDateTv.setText(formatDate(shortRentOrderInfo.arriveDate) + "入住");

        // Each bind installs a fresh click listener that captures this info, so a reused view
        // always reports the order it was last bound to.
        toCommentTv.setOnClickListener(new OnClickListenerAgent(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30452, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (eventListener != null) {
                    eventListener.onCommentClick(info);
                }
            }
        }));

    }

    // 格式化入住日期
    private String formatDate(Date arriveDate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{arriveDate}, this, changeQuickRedirect, false, 30451, new Class[]{Date.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Month and day only; the year is left out.
        SimpleDateFormat sdf = MyElongUtils.getSimpleDateFormat("MM-dd");
        String result = "";
        try {
            result = sdf.format(arriveDate)
                    + ("(" + CalendarUtils.getDayOfWeek(arriveDate) + ")");
        } catch (Exception ex) {
            // Any exception while formatting is logged and the empty result is returned, so the
            // label then shows only the 入住 suffix.
            LogWriter.logException(logTag, "", (Throwable) ex);
        }
        return result;
    }
}
