/*
 * Renders one slot in a grid of images and videos that the user is attaching. The constructor
 * inflates the slot layout, binds its views through the generated ButterKnife binding, and builds
 * two loader option sets whose placeholders differ for image and video slots. setDataToView
 * decides from the media type and whether imgForShow is empty which of the delete, video-play and
 * sendClImg badges appear. It then routes taps through two static helpers to the adapter's
 * ItemClickListener. setContentResource must be called before setDataToView to affect the
 * sendClImg badge.
 */
package com.velralio.myelong.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.myelong.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.myelong.adapter.CommonFillinImgAdapter;
import com.velralio.myelong.entity.CommonMediaInfo;
import com.velralio.lib.ui.view.RoundImageView;
import com.velralio.myelong.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 通用图片单元
 */

public class CommonFillinImgViewHolder extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled in by CommonFillinImgViewHolder_ViewBinding during ButterKnife.bind in the
     * constructor; these fields are null before that call and after unbind.
     */
    @BindView(R.id.iv_image)
    RoundImageView imgView;

    @BindView(R.id.rfl_delete_layout)
    View deleteBtn;
    @BindView(R.id.rfl_send_cl_img)
    ImageView sendClImg;

    @BindView(R.id.iv_video_play)
    ImageView videoPlayIv;


    /**
     * Used for type 0 slots: the add-image drawable appears both for an empty URI and when loading
     * fails.
     */
    private DisplayImageOptions imageOptions;
    /**
     * Used for type 1 slots: same caching and EXIF handling as imageOptions, but with the
     * add-video drawable as placeholder.
     */
    private DisplayImageOptions videoOptions;

    private int imgSize;

    /**
     * Makes the slot square, width and height both imgHeightPx. It casts the current layout params
     * to AbsListView.LayoutParams, so this view must sit in an AbsListView such as a grid.
     */
    public void setImgHeight(int imgHeightPx) {
        if (PatchProxy.proxy(new Object[]{imgHeightPx}, this, changeQuickRedirect, false, 30457, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) this.getLayoutParams();
        // Only the height is compared, so new params are built just when none exist or the size
        // changed; for example, 200 gives a 200x200 slot.
        if (lp == null || lp.height != imgHeightPx) {
            lp = new AbsListView.LayoutParams(imgHeightPx, imgHeightPx);
            this.setLayoutParams(lp);
        }
    }

    public void setImgSize(int imgSize) {
        this.imgSize = imgSize;
    }

    public CommonFillinImgViewHolder(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.uc_item_comment_img_fillin_selector, this);
        ButterKnife.bind(this);

        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(this.getResources().getDrawable(R.drawable.uc_add_image))
                .showImageOnFail(this.getResources().getDrawable(R.drawable.uc_add_image))
                .considerExifParams(true).build();
        videoOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(this.getResources().getDrawable(R.drawable.uc_add_video))
                .showImageOnFail(this.getResources().getDrawable(R.drawable.uc_add_video))
                .considerExifParams(true).build();

    }

    /**
     * A non-empty value lets empty slots show the sendClImg badge; see the empty-slot block in
     * setDataToView.
     */
    private String contentResource;

    public void setContentResource(String contentResource) {
        this.contentResource = contentResource;
    }

    /**
     * Expects type 0 for an image or 1 for a video; any other type skips the display step and only
     * the empty-slot badge logic and listeners apply.
     */
    public void setDataToView(final CommonMediaInfo srcInfo,
                              final int position, final boolean isAddMore, final CommonFillinImgAdapter.ItemClickListener listener) {
        if (PatchProxy.proxy(new Object[]{srcInfo, new Integer(position), new Byte(isAddMore ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, false, 30458, new Class[]{CommonMediaInfo.class, Integer.TYPE, Boolean.TYPE, CommonFillinImgAdapter.ItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // 图片显示
        if (srcInfo.type == 0) {
            // An empty imgForShow makes the loader show the add-image placeholder from
            // imageOptions.
            ImageLoader.getInstance().displayImage(srcInfo.imgForShow, imgView, imageOptions);
            if (StringUtils.isNotEmpty(srcInfo.imgForShow)) {
                deleteBtn.setVisibility(VISIBLE);
                sendClImg.setVisibility(GONE);
            } else {
                // The empty branch leaves sendClImg alone, because the empty-slot block below
                // decides it.
                deleteBtn.setVisibility(GONE);
            }
            videoPlayIv.setVisibility(GONE);
        } else if (srcInfo.type == 1) {
            ImageLoader.getInstance().displayImage(srcInfo.imgForShow, imgView, videoOptions);
            if (StringUtils.isNotEmpty(srcInfo.imgForShow)) {
                deleteBtn.setVisibility(VISIBLE);
                videoPlayIv.setVisibility(VISIBLE);
                sendClImg.setVisibility(GONE);
            } else {
                // An empty video slot starts with every badge hidden; the empty-slot block below
                // may then reveal sendClImg.
                deleteBtn.setVisibility(GONE);
                videoPlayIv.setVisibility(GONE);
                sendClImg.setVisibility(GONE);
            }
        }

        // For an empty slot, sendClImg shows only when contentResource is non-empty and the slot
        // type matches the mode. With isAddMore true it must be a video slot (type 1); otherwise
        // it must be an image slot (type 0). For example, isAddMore false, type 0 and a non-empty
        // contentResource shows the badge.
        if (StringUtils.isEmpty(srcInfo.imgForShow)) {
            if (isAddMore) {
                if (StringUtils.isNotEmpty(contentResource) && srcInfo.type == 1) {
                    sendClImg.setVisibility(VISIBLE);
                } else {
                    sendClImg.setVisibility(GONE);
                }
            } else {
                if (StringUtils.isNotEmpty(contentResource) && srcInfo.type == 0) {
                    sendClImg.setVisibility(VISIBLE);
                } else {
                    sendClImg.setVisibility(GONE);
                }
            }

        }

        // Listeners are re-created on every bind so they capture the current srcInfo and position
        // of a recycled slot.
        imgView.setOnClickListener(new OnClickListenerAgent(view -> dispatchItemClick(listener, srcInfo, position, view)));

        deleteBtn.setOnClickListener(new OnClickListenerAgent(view -> onDeleteClick(listener, srcInfo, position, view)));
    }

    /**
     * Static helper, so PatchProxy gets null as the target and true as the static flag. An empty
     * image slot calls onAddClick, a filled one calls onMediaDelete(position); an empty video slot
     * calls onAddMoreClick, a filled one passes videoInfo to onVideoClick.
     */
    private static void dispatchItemClick(CommonFillinImgAdapter.ItemClickListener listener, CommonMediaInfo srcInfo, int position, View view) {
        if (PatchProxy.proxy(new Object[]{listener, srcInfo, new Integer(position), view}, null, changeQuickRedirect, true, 30460, new Class[]{CommonFillinImgAdapter.ItemClickListener.class, CommonMediaInfo.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            if (srcInfo.type == 0) {
                if (StringUtils.isEmpty(srcInfo.imgForShow)) {
                    listener.onAddClick();
                } else {
                    listener.onMediaDelete(position);
                }
            } else if (srcInfo.type == 1) {
                if (StringUtils.isEmpty(srcInfo.imgForShow)) {
                    listener.onAddMoreClick();
                } else {
                    listener.onVideoClick(srcInfo.videoInfo);
                }
            }
        }
    }

    /**
     * Static helper for the delete area; it forwards srcInfo and position to onMediaClick when a
     * listener is present.
     */
    private static void onDeleteClick(CommonFillinImgAdapter.ItemClickListener listener, CommonMediaInfo srcInfo, int position, View view) {
        if (PatchProxy.proxy(new Object[]{listener, srcInfo, new Integer(position), view}, null, changeQuickRedirect, true, 30459, new Class[]{CommonFillinImgAdapter.ItemClickListener.class, CommonMediaInfo.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onMediaClick(srcInfo, position);
        }
    }
}
