/*
 * Shows a bottom popup with a fixed title and a given member description, sliding it in and out
 * with animations. The constructor inflates the layout, applies the size and focus arguments and
 * fills both texts; togglePopup shows the popup at the bottom of the parent view or hides it.
 * dismiss is overridden to play the hide animation first, and the handler then closes the window
 * 400 ms later through dismissImmediately on self. The close icon uses the same animated path.
 */
package com.velralio.hotel.activity.fillin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.hotel.R;

public class HotelOrderMemberDescriptionPopupWindow extends PopupWindow {
    private View popupView;
    private TextView titleView;
    private TextView contentView;

    private Animation showAnimation;
    private Animation hideAnimation;

    private Activity activity;
    /**
     * self is set at the end of the constructor and lets the handler reach dismissImmediately,
     * which is the only way to the real PopupWindow dismiss.
     */
    private HotelOrderMemberDescriptionPopupWindow self;
    private Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the only one sent, from dismiss; the delay gives the hide animation
            // time to play before the window is removed.
            if (msg.what == 0) {
                self.dismissImmediately();
            }
        }
    };

    public HotelOrderMemberDescriptionPopupWindow(Activity context, int width, int height, boolean focusable, String content) {
        super(context);

        activity = context;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.ih_hotel_order_fillin_member_description, null);
        this.setContentView(popupView);
        this.setWidth(width);
        this.setHeight(height);
        this.setFocusable(focusable);
        // Outside touch follows the focus flag, so a focusable popup also closes when the user
        // touches outside it.
        this.setOutsideTouchable(focusable);

        // The window itself is transparent, while the inflated content is painted with the
        // price-detail colour.
        ColorDrawable bgDrawable = new ColorDrawable(activity.getResources().getColor(R.color.ih_transparent));
        ColorDrawable contentBgDrawable = new ColorDrawable(activity
                .getResources().getColor(R.color.ih_hotel_order_pricedetail_bg));
        this.setBackgroundDrawable(bgDrawable);
        popupView.setBackgroundResource(R.color.ih_hotel_order_pricedetail_bg);
        // initViews must run before setDescription, because it looks up the two TextViews that
        // setDescription fills.
        initViews();
        setDescription(content);

        // 关闭按钮
        ImageView closeImg = (ImageView) popupView.findViewById(R.id.hotel_order_member_description_close);
        closeImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        self = this;
    }

    public void togglePopup(View parentView) {
        if (!this.isShowing()) {
            // The popup is anchored to the bottom edge of the parent's window, and then the
            // content slides in.
            this.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            popupView.startAnimation(showAnimation);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        popupView.startAnimation(hideAnimation);
        dismissHandler.sendEmptyMessageDelayed(0, 400);
    }

    private void dismissImmediately() {
        // Calls PopupWindow's own dismiss, skipping the animated override above.
        super.dismiss();
    }

    private void initViews() {
        showAnimation = AnimationUtils.loadAnimation(activity, R.anim.ih_activity_down_in);
        hideAnimation = AnimationUtils.loadAnimation(activity, R.anim.ih_activity_down_out);

        titleView = (TextView) popupView.findViewById(R.id.hotel_order_member_description_title);
        contentView = (TextView) popupView.findViewById(R.id.hotel_order_member_description_text);
    }

    private void setDescription(String content) {
        titleView.setText(activity.getString(R.string.ih_hotel_fillin_member_description_title));
        contentView.setText(content);
    }

}
