/*
 * Renders one thumbnail in a grid of locally picked images, where a sentinel entry stands for the
 * add button. The constructor inflates the slot, binds its two views through ButterKnife and
 * builds two loader option sets. setImgHeight keeps the slot square. setDataToView shows either
 * the add placeholder or a local file, toggles the delete button, and wires both views to the
 * adapter's ItemClickListener.
 */
package com.velralio.myelong.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.myelong.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.myelong.adapter.CommonImgAdapter;
import com.velralio.lib.ui.view.RoundImageView;
import com.velralio.myelong.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 通用图片单元
 */

public class CommonImgViewHolder extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.iv_image)
    RoundImageView imgView;
    @BindView(R.id.rfl_delete_layout)
    View deleteBtn;

    /**
     * Used for real image slots, and for the add slot when it is not first in the grid.
     */
    private DisplayImageOptions imageOptions;
    /**
     * Used for the add slot at position 0; its placeholder drawable matches imageOptions.
     */
    private DisplayImageOptions addOptions;

    public CommonImgViewHolder(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.uc_item_comment_img_selector, this);
        ButterKnife.bind(this);

        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(this.getResources().getDrawable(R.drawable.uc_hotel_comment_img))
                .showImageOnFail(this.getResources().getDrawable(R.drawable.uc_hotel_comment_img))
                .considerExifParams(true).build();
        addOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(this.getResources().getDrawable(R.drawable.uc_hotel_comment_img))
                .showImageOnFail(this.getResources().getDrawable(R.drawable.uc_hotel_comment_img))
                .considerExifParams(true).build();
    }

    /**
     * Casts the current params to AbsListView.LayoutParams, so the view must live in an
     * AbsListView. Since only the height is compared, a value of 150 produces a 150x150 slot and
     * repeated calls with 150 leave it untouched.
     */
    public void setImgHeight(int imgHeightPx) {
        if (PatchProxy.proxy(new Object[]{imgHeightPx}, this, changeQuickRedirect, false, 30462, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) this.getLayoutParams();
        if (lp == null || lp.height != imgHeightPx) {
            lp = new AbsListView.LayoutParams(imgHeightPx, imgHeightPx);
            this.setLayoutParams(lp);
        }
    }

    public void setDataToView(final String imageUrl,
                              final int position, final CommonImgAdapter.ItemClickListener listener) {
        // Robust hot-patch hook; if a patch takes the call, no views or listeners are updated.
        if (PatchProxy.proxy(new Object[]{imageUrl, new Integer(position), listener}, this, changeQuickRedirect, false, 30463, new Class[]{String.class, Integer.TYPE, CommonImgAdapter.ItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // An empty or null imageUrl leaves the image and delete button as they were, though the
        // click listeners below are still replaced.
        if (!StringUtils.isEmpty(imageUrl)) {
            // The literal "CAN&ADD&MORE" marks the add slot rather than a real path.
            if ("CAN&ADD&MORE".equals(imageUrl)) {
                // 显示添加图标
                if (position == 0) {
                    // Loading an empty URI makes the loader show the showImageForEmptyUri
                    // placeholder instead of fetching anything.
                    ImageLoader.getInstance().displayImage("", imgView, addOptions);
                } else {
                    ImageLoader.getInstance().displayImage("", imgView, imageOptions);
                }
                deleteBtn.setVisibility(GONE);
            } else { // 显示其他本地图片
                ImageLoader.getInstance().displayImage("file://" + imageUrl,
                        imgView, imageOptions);
                deleteBtn.setVisibility(VISIBLE);
            }

        }

        // The add slot reports onAddClick; every other slot reports its grid position through
        // onImageClick.
        imgView.setOnClickListener(new OnClickListenerAgent(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30464, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    if ("CAN&ADD&MORE".equals(imageUrl)) {
                        listener.onAddClick();
                    } else {
                        listener.onImageClick(position);
                    }
                }
            }
        }));

        // Delete reports the image path rather than the position.
        deleteBtn.setOnClickListener(new OnClickListenerAgent(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30465, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onImageDelete(imageUrl);
                }
            }
        }));
    }
}
