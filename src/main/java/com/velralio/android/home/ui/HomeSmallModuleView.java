/*
 * Compound view that inflates an icon, a title and a red-packet mark image into itself. It takes
 * the initial icon and title from XML attributes, and callers can replace any of the three later
 * through the setters.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.home.R;
import com.velralio.cloud.entity.PluginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeSmallModuleView extends RelativeLayout {
    // ===========================================================
    // Constants
    // ===========================================================

    public static ChangeQuickRedirect changeQuickRedirect;

    // ===========================================================
    // Fields
    // ===========================================================

    // 图标、标题及红包标记的控件
    private ImageView icon;
    private TextView title;
    /**
     * Changed only by setRedPacketResource; until then it shows whatever the inflated layout
     * defines.
     */
    private ImageView redPacketMark;

    // ===========================================================
    // Constructors
    // ===========================================================
    public HomeSmallModuleView(Context context) {
        // With null attributes the default apartment icon is used and the title keeps the layout's
        // own text.
        this(context, null);
    }

    public HomeSmallModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HpHomeSmallModuleView);
        // Falls back to hp_home_icon_apartment when the icon attribute is absent.
        int icon_resId = a.getResourceId(R.styleable.HpHomeSmallModuleView_hp_home_small_module_view_icon
                ,R.drawable.hp_home_icon_apartment);
        // Null when the title attribute is unset; checked before use below.
        String title_text = a.getString(R.styleable.HpHomeSmallModuleView_hp_home_small_module_view_title);
        // Both values are copied out before the TypedArray is recycled.
        a.recycle();

        // inflate子布局
        RelativeLayout icon_top = (RelativeLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.hp_layout_original_home_small_module_view, this);
        // 获取子View
        icon = (ImageView) icon_top.findViewById(R.id.module_icon);
        // The layout is inflated with this view as root and attached, so the returned view is this
        // view itself and the lookups search its new children.
        title = (TextView) icon_top.findViewById(R.id.module_title);
        redPacketMark = (ImageView) icon_top.findViewById(R.id.module_red_packet_mark);

        // Resolved through Resources.getDrawable, so an invalid resource id fails here during
        // construction.
        icon.setImageDrawable(getResources().getDrawable(icon_resId));

        // A null title leaves whatever text the inflated layout defines.
        if (title_text != null) {
            title.setText(title_text);
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================
    public PluginInfo getPluginInfo() {return null;}

    @Override
    public String toString() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(
                    new Object[0]
                    , this
                    , changeQuickRedirect
                    , false
                    , 5784
                    , new Class[0]
                    , String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        // Labels the icon and title fields as mIvIcon and mTvTitle; the red-packet mark is not
        // included.
        return "HomeSmallModuleView [mIvIcon=" + icon + ", mTvTitle=" + title + "]";
    }
    // ===========================================================
    // Getter & Setter
    // ===========================================================
    public void setmIvIcon(@DrawableRes int resId){
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[]{new Integer(resId)}
                , this
                , changeQuickRedirect
                , false
                , 5785
                , new Class[]{int.class}
                , Void.TYPE).isSupported) {
            return;
        }

        // Replaces the icon set at construction; this overload loads by resource id, while the
        // Drawable overload below takes an already loaded image.
        icon.setImageResource(resId);
    }
    public void setmIvIcon(Drawable drawable){
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[]{drawable}
                , this
                , changeQuickRedirect
                , false
                , 5786
                , new Class[]{Drawable.class}
                , Void.TYPE).isSupported) {
            return;
        }

        icon.setImageDrawable(drawable);
    }
    public void setmTvTitle(String mTvTitle) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[]{mTvTitle}
                , this
                , changeQuickRedirect
                , false
                , 5787
                , new Class[]{String.class}
                , Void.TYPE).isSupported) {
            return;
        }

        // A null value is shown by TextView as empty text.
        this.title.setText(mTvTitle);
    }

    public void setRedPacketResource(int resId){
        if (changeQuickRedirect != null && PatchProxy.proxy(
                new Object[]{new Integer(resId)}
                , this
                , changeQuickRedirect
                , false
                , 5789
                , new Class[]{int.class}
                , Void.TYPE).isSupported) {
            return;
        }
        // Changes only the mark's image; its visibility is left as the layout defines it.
        redPacketMark.setImageResource(resId);
    }
}
