/*
 * Shows the room detail panel in a full-width popup that animates in and out. The constructor
 * inflates the layout, sets the size and a transparent background, and wires the gray area and the
 * close button to hide(). bindViews then finds the embedded detail view, and setRoomDetailData
 * forwards order data to it. show() fades the root in and slides the container up. hide() plays
 * the reverse and calls dismiss() only when the slide-down animation ends, so the window stays
 * open while it runs.
 */
package com.velralio.hotel.activity.fillin;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 填写页，房型详情弹窗
 */
public class HotelFillinRoomWindow extends PopupWindow {

    /**
     * Robust hot-patch hook; when PatchProxy reports a call as handled, the method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cast to Activity in show() and hide() to check isFinishing, so it must be an Activity.
     */
    private Context context;
    private View contentView;

    private LinearLayout containerLayout;    // 房型布局
    private TextView titleView;     // 房型标题
    private HotelFillinRoomDetailBaseView detailView;  // 房型基本信息布局
    private View popRootView;       // popwindown根布局

    /**
     * heightdp is passed to setHeight unchanged, so it acts as a pixel height; zero or negative
     * selects WRAP_CONTENT.
     */
    public HotelFillinRoomWindow(Context context, int heightdp) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(
                R.layout.ih_hotel_order_fillin_cost_room_pop, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        if (heightdp > 0) {
            setHeight(heightdp);
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        View grayView = contentView.findViewById(R.id.hotel_order_fillin_room_costdetail_space);
        // The gray space and the close button both close through hide(), so both play the fade and
        // slide-down before dismissing.
        OnClickListenerAgent spaceClickListener = new OnClickListenerAgent(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18843, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                hide();
            }

        });
        grayView.setOnClickListener(spaceClickListener);
        View close = contentView.findViewById(R.id.hotel_order_fillin_room_costdetail_close);
        OnClickListenerAgent closeClickListener = new OnClickListenerAgent(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18844, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                hide();
            }

        });
        close.setOnClickListener(closeClickListener);
        // Runs after setContentView so the lookups search the inflated layout.
        bindViews();
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        // The layout must contain a HotelFillinRoomDetailBaseView with this id; it is forced
        // visible, and the title is fixed to 房型详情.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18838, new Class[0], void.class).isSupported) {
            return;
        }
        // 房型基础视图
        detailView = (HotelFillinRoomDetailBaseView) contentView
                .findViewById(R.id.hotel_order_fillin_room_base_view);
        detailView.setVisibility(View.VISIBLE);
        // pop 根布局
        popRootView = contentView.findViewById(R.id.hotel_order_fillin_room_pop_root);
        // 房型布局
        containerLayout = (LinearLayout) contentView
                .findViewById(R.id.hotel_order_fillin_room_costdetail_container);
        // 标题
        titleView = (TextView) contentView
                .findViewById(R.id.hotel_order_fillin_room_costdetail_l_title);
        titleView.setText("房型详情");
    }

    /**
     * 设置数据
     */
    public void setRoomDetailData(HotelOrderSubmitParam orderSubmitParam, String roomExtraInfo, int sceneType) {
        if (PatchProxy.proxy(new Object[]{orderSubmitParam, roomExtraInfo, new Integer(sceneType)}, this, changeQuickRedirect, false, 18839, new Class[]{HotelOrderSubmitParam.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        // Does nothing when the detail view was not found; otherwise the full bind runs
        // synchronously on it.
        if (detailView != null)
            detailView.setRoomDetailBaseData(orderSubmitParam, roomExtraInfo, sceneType);
    }

    /**
     * 显示pop
     */
    public void show(View parent, int gravity, int x, int y) {
        // Skips when the Activity is finishing or the popup is already showing, so repeated calls
        // do not restart the animations. The root fades from alpha 0 to 1 over 100ms, while
        // setAnimation only attaches the slide-up, which starts when the container is next drawn.
        if (PatchProxy.proxy(new Object[]{parent, new Integer(gravity), new Integer(x), new Integer(y)}, this,
                changeQuickRedirect, false, 18840, new Class[]{View.class,
                        int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (context == null || ((Activity) context).isFinishing())
            return;
        if (isShowing() == false) {
            showAtLocation(parent, gravity, x, y);
            ObjectAnimator grayAlpha = ObjectAnimator.ofFloat(popRootView, "alpha", 0f, 1f);
            grayAlpha.setDuration(100);
            grayAlpha.start();
            containerLayout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.ih_slide_up_in));
        }
    }

    /**
     * 隐藏pop
     */
    public void hide() {
        // Calling this while hidden or with a finishing Activity does nothing; otherwise it runs a
        // 100ms fade-out together with the slide-down.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18841, new Class[0], void.class).isSupported) {
            return;
        }
        if (context == null || ((Activity) context).isFinishing())
            return;
        if (isShowing() == true) {
            ObjectAnimator grayAlpha = ObjectAnimator.ofFloat(popRootView, "alpha", 1f, 0f);
            grayAlpha.setDuration(100);
            grayAlpha.start();
            Animation mAnimation = AnimationUtils.loadAnimation(context, R.anim.ih_slide_down_out);
            containerLayout.startAnimation(mAnimation);
            // Attached right after startAnimation; this still takes effect because the animation
            // only advances on later frames on this thread.
            mAnimation.setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 18845, new Class[]{Animation.class}, void.class).isSupported) {
                        return;
                    }
                    // The real dismissal waits for the slide-down to finish so the container is
                    // not removed mid-animation.
                    dismiss();
                }
            });
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18842, new Class[0], void.class).isSupported) {
            return;
        }
        // Calls made when the window is not showing are ignored, so a
        // second dismiss after hide() is harmless.
        if (context == null || isShowing() == false)
            return;
        super.dismiss();
    }


}
