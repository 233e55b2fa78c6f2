/*
 * Shows one scenic-spot ticket order that still awaits a review, reusing the same pending-review
 * item layout as the homestay holder. The constructor inflates that layout and initViews caches
 * the child views. bindData writes the scenery name, a fixed ticket icon, the ticket count and the
 * visit date straight from CommentHotelInfo. Tapping the comment button passes that info to the
 * listener from setEventListener, which is read at tap time.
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
import com.velralio.myelong.utils.CalendarUtils;
import com.velralio.myelong.utils.MyElongUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 评论成功 待点评门票
 */

public class CommentSuccessPendReviewTicketHolder extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String logTag = "CommentSuccessPendReviewTicketHolder";

    public TextView hotelNameTv;
    public ImageView iconIv;
    public TextView roomTypeTv;
    public TextView inDateTv;
    public TextView toCommentTv;

    /**
     * Checked for null at tap time, so a click before any listener is set is ignored.
     */
    private MyElongHotelCommentSuccessAdapter.PendingCommentClickListener eventListener;

    public void setEventListener(MyElongHotelCommentSuccessAdapter.PendingCommentClickListener listener) {
        this.eventListener = listener;
    }

    public CommentSuccessPendReviewTicketHolder(Context context) {
        super(context);
        // The layout must be inflated into this view before initViews runs, or its lookups would
        // find nothing.
        LayoutInflater.from(context).inflate(R.layout.uc_hotel_comment_success_pending_review_item, this);
        initViews();
    }

    private void initViews() {
        // Robust hot-patch hook: if a patch handles the call, the body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30453, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hotelNameTv = (TextView) findViewById(R.id.tv_pending_comment_hotel_name);
        iconIv = (ImageView) findViewById(R.id.iv_pending_comment_icon);
        roomTypeTv = (TextView) findViewById(R.id.tv_pending_comment_hotel_room_type);
        inDateTv = (TextView) findViewById(R.id.tv_pending_comment_hotel_in_date);
        toCommentTv = (TextView) findViewById(R.id.tv_pending_comment_hotel_to_comment);
    }

    public void bindData(final CommentHotelInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 30454, new Class[]{CommentHotelInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        hotelNameTv.setText(info.sceneryName); // 景点名称
        iconIv.setImageResource(R.drawable.uc_ticket_order_icon); // 图标
        // Unlike the homestay holder, the room-type row is reused for the ticket count;
        // ticketCounts is concatenated as-is, so 2 gives "2张门票".
        roomTypeTv.setText(info.ticketCounts + "张门票"); // 张数
        // Reads the top-level ArriveDate of CommentHotelInfo, not a nested order, and adds the 游玩
        // suffix.
        inDateTv.setText(formatDate(info.ArriveDate) + "游玩"); // 日历
        // A new listener capturing this info replaces the previous one on every bind, so recycled
        // views report the current item.
        toCommentTv.setOnClickListener(new OnClickListenerAgent(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30456, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (eventListener != null) {
                    eventListener.onCommentClick(info);
                }
            }
        }));

    }

    // 格式化游玩日期
    private String formatDate(Date arriveDate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{arriveDate}, this, changeQuickRedirect, false, 30455, new Class[]{Date.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Full year-month-day, followed by the weekday text in parentheses.
        SimpleDateFormat sdf = MyElongUtils.getSimpleDateFormat("yyyy-MM-dd");
        String result = "";
        try {
            result = sdf.format(arriveDate)
                    + ("(" + CalendarUtils.getDayOfWeek(arriveDate) + ")");
        } catch (Exception ex) {
            // On any formatting exception the error is logged and the empty string is returned,
            // leaving just 游玩 on screen.
            LogWriter.logException(logTag, "", (Throwable) ex);
        }
        return result;
    }
}
