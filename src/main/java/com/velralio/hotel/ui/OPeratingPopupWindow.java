/*
 * Shows a card-style promotional pop-up over the screen, filled from a BigOperatingTip and
 * reporting outcomes through a HotelExtraReutrnListener. show() runs expand(), which grows the
 * card's width and right margin from zero while fading in the background; when that ends,
 * showContent() fills the texts and colours and fades them in. A tap on the layout or button runs
 * collapse(), the reverse animation, which fades the texts out and ends by hiding the view and
 * calling onReturnConfirm. setOperatingTipInfo must be called before show(), since expand() reads
 * the tip's icon URL. Each method first asks PatchProxy whether a patch takes over; if so it
 * returns the patch's result.
 */
package com.velralio.hotel.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.common.image.ImageLoader;
import com.velralio.hotel.entity.BigOperatingTip;
import com.velralio.hotel.interfaces.HotelExtraReutrnListener;
import com.velralio.hotel.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 运营弹窗
 *
 */

public class OPeratingPopupWindow extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View contentView;//内容部分
    private RelativeLayout cardLayout;
    private ImageView iconView;
    private TextView titleView, messageView;
    private TextView buttonView;
    private View backgroundView;
    /**
     * Screen width in pixels and the dimension subtracted from it for the card's full width; zero
     * means not read yet, and expand()/collapse() read both on first use.
     */
    private int screenWidth = 0, reserveWidth = 0;
    /**
     * Set true when expand() starts and false when collapse() starts; updateContent() uses it to
     * choose between filling the card and reporting onReturnBack.
     */
    private boolean expanded;
    private boolean autoDismiss;
    private String pendingText = "";
    private HotelExtraReutrnListener listener;
    private BigOperatingTip tipInfo;
    private Context context;

    /**
     * Makes the view focusable and inflates and binds its layout, so the child views exist from
     * construction onwards.
     */
    public OPeratingPopupWindow(Context ctx, AttributeSet attributeSet) {
        super(ctx, attributeSet);
        this.context = ctx;
        setFocusable(true);
        initView();
    }

    /**
     * Reads the full width in pixels of the default display, taken from its DisplayMetrics rather
     * than from this view's own size.
     */
    private int getScreenWidth(Context c) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 22664, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        WindowManager wm = (WindowManager) c
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public void setOperatingTipInfo(BigOperatingTip tipInfo) {
        this.tipInfo = tipInfo;
    }

    /**
     * Clears any existing children first, so a second call replaces the layout instead of adding
     * another copy. The layout is inflated without a parent, so it is added with FrameLayout's
     * default parameters, which fill this view.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22666, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.getChildCount() != 0) {
            this.removeAllViews();
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_home_operating_t, null, false);
        this.addView(contentView);
        bindViews();
    }

    public OPeratingPopupWindow setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /**
     * 展示
     */
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //执行扩大动画
        expand();
    }

    /**
     * 显示内容
     */
    private void showContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22668, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateContent();
        fadeIn();
    }


    /**
     * 文字和按钮的渐现动画
     */
    private void fadeIn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22669, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        if (buttonView.getVisibility() == View.VISIBLE) {
            final ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(buttonView, "alpha", 0F, 1F);
            objectAnimator1.setDuration(300);
            animatorSet.play(ObjectAnimator.ofFloat(titleView, "alpha", 0F, 1F))
                    .with(ObjectAnimator.ofFloat(messageView, "alpha", 0F, 1F))
                    .before(objectAnimator1);
        } else {
            animatorSet.play(ObjectAnimator.ofFloat(titleView, "alpha", 0F, 1F))
                    .with(ObjectAnimator.ofFloat(messageView, "alpha", 0F, 1F));
        }
        animatorSet.start();
    }

    /**
     * Runs from collapse()'s start listener, so the texts fade during the shrink. A hidden button
     * has its alpha set to zero at once instead of being animated.
     */
    private void fadeOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        if (buttonView.getVisibility() == View.VISIBLE) {
            animatorSet.play(ObjectAnimator.ofFloat(titleView, "alpha", 1F, 0F))
                    .with(ObjectAnimator.ofFloat(messageView, "alpha", 1F, 0F))
                    .with(ObjectAnimator.ofFloat(buttonView, "alpha", 1F, 0F));
        } else {
            buttonView.setAlpha(0F);
            animatorSet.play(ObjectAnimator.ofFloat(titleView, "alpha", 1F, 0F))
                    .with(ObjectAnimator.ofFloat(messageView, "alpha", 1F, 0F));
        }
        animatorSet.start();
    }

    /**
     * 扩大动画
     */
    private void expand() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        expanded = true;
        if (screenWidth == 0) {
            screenWidth = getScreenWidth(context);
            reserveWidth = (int) getResources().getDimension(R.dimen.ih_dimens_90_dp);
        }

        // The icon is shown only when the tip has a non-empty URL; otherwise it keeps the
        // visibility the layout gives it.
        if (StringUtils.isNotEmpty(tipInfo.getIconUrl()) && iconView != null) {
            iconView.setVisibility(VISIBLE);
            ImageLoader.displayImage(tipInfo.getIconUrl(), -1, -1, iconView);
        }

        // The same LayoutParams object is changed in place by both update listeners, so width and
        // margin stay in step frame by frame.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
        ValueAnimator valueAnimator = ObjectAnimator.ofInt(0, screenWidth - reserveWidth);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 22677, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Changing the width alone does not re-measure the card; requestLayout() makes the
                // new width take effect on the next layout pass.
                layoutParams.width = (Integer) animation.getAnimatedValue();
                cardLayout.requestLayout();
            }
        });
        ValueAnimator valueAnimator1 = ObjectAnimator.ofInt(0, reserveWidth / 2);
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 22678, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the right margin changes; left, top and bottom keep their current values.
                // This listener calls no requestLayout() and relies on the width listener's call
                // in the same frame.
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, (Integer) animation.getAnimatedValue(), layoutParams.bottomMargin);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(valueAnimator, valueAnimator1, ObjectAnimator.ofFloat(backgroundView, "alpha", 0, 1));
        animatorSet.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 22679, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The whole view and the dimmed background become visible only when the animation
                // starts, so nothing shows before show() is called.
                setVisibility(VISIBLE);
                backgroundView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 22680, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Texts and colours are filled only after the card has reached full width, and
                // then faded in.
                showContent();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * 缩小动画
     */
    private void collapse() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        expanded = false;
        if (screenWidth == 0) {
            screenWidth = getScreenWidth(context);
            reserveWidth = (int) getResources().getDimension(R.dimen.ih_dimens_90_dp);
        }

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
        ValueAnimator valueAnimator = ObjectAnimator.ofInt(screenWidth - reserveWidth, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 22681, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                int width = (Integer) animation.getAnimatedValue();
                layoutParams.width = width;
                cardLayout.requestLayout();
            }
        });
        ValueAnimator valueAnimator1 = ObjectAnimator.ofInt(reserveWidth / 2, 0);
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 22682, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                int margin = (Integer) animation.getAnimatedValue();
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, margin, layoutParams.bottomMargin);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(valueAnimator, valueAnimator1, ObjectAnimator.ofFloat(backgroundView, "alpha", 1, 0));
        animatorSet.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 22683, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                fadeOut();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 22684, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The view is hidden before the listener hears onReturnConfirm, and the background
                // is hidden afterwards.
                setVisibility(GONE);
                if (listener != null) {
                    listener.onReturnConfirm();
                }
                backgroundView.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Public, returning this for chaining, but it fills the views only while expanded; otherwise
     * it does nothing but call onReturnBack. Each colour and text field is applied only when it is
     * non-empty, so empty fields keep the layout's defaults.
     */
    public OPeratingPopupWindow updateContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22673, new Class[0], OPeratingPopupWindow.class);
        if (result.isSupported) {
            return (OPeratingPopupWindow) result.result;
        }
        if (expanded) {
            if (tipInfo != null) {
                String tempStr = "";
                if (StringUtils.isNotEmpty(tipInfo.getFirstNormalColor())) {
                    String hex = tipInfo.getFirstNormalColor();
                    tempStr = hex;
                    // A missing leading "#" is added, so "FF5500" becomes "#FF5500".
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // read, such as "rgb(255,85,0)"; the view then keeps its colour.
                    if (!tempStr.contains("#")) tempStr = "#" + tempStr;
                    try {
                        titleView.setTextColor(Color.parseColor(tempStr));
                    } catch (IllegalArgumentException e) {
                    }
                }
                if (StringUtils.isNotEmpty(tipInfo.getFirstTitle())) {
                    titleView.setText(tipInfo.getFirstTitle());
                }

                if (StringUtils.isNotEmpty(tipInfo.getSecondNormalColor())) {
                    String hex = tipInfo.getSecondNormalColor();
                    tempStr = hex;
                    if (!tempStr.contains("#")) tempStr = "#" + tempStr;
                    try {
                        messageView.setTextColor(Color.parseColor(tempStr));
                    } catch (IllegalArgumentException e) {
                    }
                }
                if (StringUtils.isNotEmpty(tipInfo.getSecondTitle())) {
                    messageView.setText(tipInfo.getSecondTitle());
                }

                if (StringUtils.isNotEmpty(tipInfo.getButtonWordColor())) {
                    String hex = tipInfo.getButtonWordColor();
                    tempStr = hex;
                    if (!tempStr.contains("#")) tempStr = "#" + tempStr;
                    try {
                        buttonView.setTextColor(Color.parseColor(tempStr));
                    } catch (IllegalArgumentException e) {
                    }
                }
                if (StringUtils.isNotEmpty(tipInfo.getButtonWord())) {
                    buttonView.setText(tipInfo.getButtonWord());
                }

                // The button and card backgrounds are rebuilt as rounded rectangles in the given
                // colour, with the 12 dp and 28 dp dimension resources as corner radii.
                if (StringUtils.isNotEmpty(tipInfo.getButtonBgColor())) {
                    String hex = tipInfo.getButtonBgColor();
                    tempStr = hex;
                    if (!tempStr.contains("#")) tempStr = "#" + tempStr;
                    if (context != null) {
                        Resources resources = context.getResources();
                        if (resources != null) {
                            try {
                                ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(tempStr));
                                if (colorStateList != null && buttonView != null)
                                    buttonView.setBackground(createRoundedBackground(colorStateList, resources.getDimension(R.dimen.ih_dimens_12_dp)));
                            } catch (IllegalArgumentException e) {
                            }
                        }
                    }
                }

                if (StringUtils.isNotEmpty(tipInfo.getBgPicColor())) {
                    String hex = tipInfo.getBgPicColor();
                    tempStr = hex;
                    if (!tempStr.contains("#")) tempStr = "#" + tempStr;
                    if (context != null) {
                        Resources resources = context.getResources();
                        if (resources != null) {
                            try {
                                ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(tempStr));
                                if (colorStateList != null && cardLayout != null)
                                    cardLayout.setBackground(createRoundedBackground(colorStateList, resources.getDimension(R.dimen.ih_dimens_28_dp)));
                            } catch (IllegalArgumentException e) {
                            }
                        }
                    }
                }

            }
        } else {
            if (listener != null) {
                listener.onReturnBack();
            }
        }
        return this;
    }

    /**
     * Builds a filled rectangle with the given corner radius. From API 21 it takes the whole
     * ColorStateList; on older versions it uses only the list's default colour.
     */
    public static Drawable createRoundedBackground(ColorStateList backgroudColor, float roundRadius) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{backgroudColor, new Float(roundRadius)}, null, changeQuickRedirect, true, 22674, new Class[]{ColorStateList.class, Float.TYPE}, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(roundRadius);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bg.setColor(backgroudColor);
        } else {
            bg.setColor(backgroudColor.getDefaultColor());
        }
        return bg;
    }

    /**
     * Must run after contentView is inflated. backgroundView is found through this view rather
     * than contentView, which still reaches it because contentView is this view's only child.
     */
    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22675, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = (TextView) contentView.findViewById(R.id.hotel_operating_title);
        messageView = (TextView) contentView.findViewById(R.id.hotel_operating_message);
        buttonView = (TextView) contentView.findViewById(R.id.hotel_operating_button);
        cardLayout = (RelativeLayout) contentView.findViewById(R.id.hotel_operating_card);
        iconView = (ImageView)contentView.findViewById(R.id.hotel_operating_icon);
        backgroundView = findViewById(R.id.hotel_operating_bg1);

        // The card, the content root and the button all route taps to onClick(), each through an
        // OnClickListenerAgent wrapping this view.
        cardLayout.setOnClickListener(new OnClickListenerAgent(this));
        contentView.setOnClickListener(new OnClickListenerAgent(this));
        buttonView.setOnClickListener(new OnClickListenerAgent(this));
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22676, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tapping the view with id hotel_operating_layout or the button collapses with animation
        // and ends in onReturnConfirm. Tapping the card hides the view at once, with no animation,
        // and reports onReturnDismiss.
        if (R.id.hotel_operating_layout == view.getId() || R.id.hotel_operating_button == view.getId())
            collapse();
        else if (R.id.hotel_operating_card == view.getId()) {
            //点击卡片
            setVisibility(GONE);
            if (listener != null) {
                listener.onReturnDismiss();
            }
        }
    }

    /**
     * Returns this so it can be chained; a null listener is allowed, because every callback site
     * checks for null.
     */
    public OPeratingPopupWindow setListener(HotelExtraReutrnListener listener) {
        this.listener = listener;
        return this;
    }
}
