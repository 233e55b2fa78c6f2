/*
 * Full-screen popup of membership benefit pages, shown in a view pager with swiping turned off, so
 * pages change only through the adapter's switch-page callback. The constructor inflates the
 * layout, then finds the views, then sets up the pager and the tap handler; the last two use views
 * found by initViews. Showing slides the pager up from page 0, and a tap on the top area slides it
 * down and dismisses the window when that animation ends. Page content arrives later through
 * setPageData.
 */
package com.velralio.hotel.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.velralio.android.hotel.R;

/**
 * 会员权益弹窗
 */

public class VipEquityPopupWindow extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private View topView;
    private Context context;
    private NoScrollViewPager viewPager;
    private PopupWindowViewPagerAdapter adapter;
    private String pageKey;

    public VipEquityPopupWindow(Context context, String pageKey) {
        this.context = context;
        this.pageKey = pageKey;
        contentView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_vip_equity_pop, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A fully transparent color, so any area the layout leaves uncovered shows the screen
        // beneath.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        initViews();
        initViewPager();
        setClickListeners();
    }

    private void setClickListeners() {
        topView.setOnClickListener(this);
    }

    private void initViewPager() {
        adapter = new PopupWindowViewPagerAdapter(context, pageKey);
        viewPager.setAdapter(adapter);
        adapter.setSwitchPageListener(new PopupWindowViewPagerAdapter.switchPageListener() {
            @Override
            public void onSwitchPage(int currentItem) {
                viewPager.setCurrentItem(currentItem);
            }
        });
    }

    private void initViews() {
        viewPager = (NoScrollViewPager) contentView.findViewById(R.id.view_pager);
        // With swiping off, only onSwitchPage below moves between pages.
        viewPager.setNoScroll(true);
        topView = contentView.findViewById(R.id.view_top);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_top) {    // 点击空白区域
            hideWithAnimation();
        }
    }

    public void showAtBottom(View view) {
        // The context is cast to Activity, so it must be one. Showing is skipped over a finishing
        // Activity, and a second show while the popup is visible does nothing.
        if (context != null && !((Activity) context).isFinishing()) {
            if (isShowing()) {
                return;
            }

            viewPager.setCurrentItem(0);  // 初始展示第一个页面
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            startShowAnimation();
        } else {
            return;
        }
    }

    private void startShowAnimation() {
        Animation scaleAnimation = AnimationUtils.loadAnimation(
                context, R.anim.ih_slide_up_in);
        // setAnimation only attaches the slide-up, which runs when the pager is next drawn after
        // the window appears.
        viewPager.setAnimation(scaleAnimation);
    }


    @Override
    public void dismiss() {
        // Dismiss still removes the window while the Activity is finishing, including the call at
        // the end of the slide-out.
        if (context == null) {
            return;
        }
        super.dismiss();
    }

    public void hideWithAnimation() {
        // No slide-down starts for a finishing Activity or for a popup that is not visible.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        if (!isShowing()) {
            return;
        }

        Animation translateAnimation = AnimationUtils.loadAnimation(context, R.anim.ih_slide_down_out);
        viewPager.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The window is removed only after the slide-down finishes, so the pages stay
                // visible while they move off screen.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 为弹窗的ViewPager设置数据
     */
    public void setPageData(String pageData) {
        // The adapter exists from the constructor onward. The string goes straight to it, and the
        // adapter decides how to read it.
        adapter.setEquityInfo(pageData);
    }
}
