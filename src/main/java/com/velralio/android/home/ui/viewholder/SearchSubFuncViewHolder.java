/*
 * Shows one search sub-function item as a self-contained FrameLayout. Construction inflates the
 * item layout into the view itself, builds cached image options with an apartment icon as
 * placeholder, and then looks up the child views. bindData fills the icon, name and an optional
 * label tab from a SubNavInfo, and it can be called again to rebind the same view. Despite its
 * name this is a custom view, not a RecyclerView holder, and its children must be found before
 * bindData runs.
 */
package com.velralio.android.home.ui.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.home.R;
import com.velralio.android.home.entity.search.SubNavInfo;
import com.velralio.android.home.utils.HomeConUtils;
import com.flyco.roundview.RoundTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Function : 首页搜索子功能的item
 */
public class SearchSubFuncViewHolder extends FrameLayout {

    /**
     * Set by findViews and null until the constructor has run it.
     */
    private ImageView iconView;
    private TextView nameView;
    private LinearLayout tabLayout;
    private RoundTextView tabNameView;
    /**
     * Loaded once and reused for both the empty-URI case and the failed-load case.
     */
    private Drawable iconDrawable;
    private DisplayImageOptions displayOptions;

    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchSubFuncViewHolder(Context context) {
        // The two shorter constructors chain down to the three-argument one, so all inflation and
        // setup happen in one place.
        this(context, null);
    }

    public SearchSubFuncViewHolder(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchSubFuncViewHolder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this view as root and attach on by default, inflate adds the layout as children and
        // returns this view, so inflatedLayout is the view itself.
        View inflatedLayout = LayoutInflater.from(context).inflate(R.layout.hp_layout_search_children_func_item, this);
        iconDrawable = getResources().getDrawable(R.drawable.hp_home_icon_apartment);
        displayOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .showImageForEmptyUri(iconDrawable)
                .showImageOnFail(iconDrawable)
                .build();
        // This must follow inflation, because the ids exist only once the layout is attached.
        findViews(inflatedLayout);

    }

    private void findViews(View root) {
        // When PatchProxy reports the call as handled, the lookups below are skipped.
        if (PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 6148, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        iconView = (ImageView) root.findViewById(R.id.iv_sub_func_icon);
        nameView = (TextView) root.findViewById(R.id.tv_sub_func_name);
        tabLayout = (LinearLayout) root.findViewById(R.id.ll_children_tab);
        tabNameView = (RoundTextView) root.findViewById(R.id.tv_children_tab_name);
    }

    public void bindData(SubNavInfo subInfo) {

        if (PatchProxy.proxy(new Object[]{subInfo}, this, changeQuickRedirect, false, 6149, new Class[]{SubNavInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoader.getInstance().displayImage(subInfo.androidIconPath, iconView, displayOptions);
        nameView.setText(subInfo.serviceName);

        // Visibility is set in both branches, so rebinding an item that has no superscript hides a
        // tab shown for an earlier one.
        if (HomeConUtils.isEmpty((Object) subInfo.superScript)) {
            tabLayout.setVisibility(GONE);
        } else {
            tabNameView.setText(subInfo.superScript);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }
}
