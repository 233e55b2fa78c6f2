/*
 * Binds one function-entry grid cell. The constructor wires the views through ButterKnife and
 * prepares cached image options, then bindData fills the icon, name and optional corner label from
 * a SubNavInfo. The holder keeps no item state of its own, so bindData can run again each time
 * RecyclerView reuses it.
 */
package com.velralio.android.home.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.home.R;
import com.velralio.android.home.entity.search.SubNavInfo;
import com.velralio.android.home.utils.HomeConUtils;
import com.flyco.roundview.RoundTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FuncEntryGridViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.tv_func_entry_name)
    TextView entryNameTv;
    @BindView(R.id.iv_func_entry_icon)
    ImageView entryIconIv;
    @BindView(R.id.tv_func_entry_label)
    RoundTextView labelTv;
    @BindView(R.id.ll_func_entry_label)
    LinearLayout labelLayout;
    private DisplayImageOptions displayOptions;

    public FuncEntryGridViewHolder(View itemView) {
        super(itemView);
        // This must run before anything reads the view fields, since it is what assigns all four
        // of them.
        ButterKnife.bind(this, itemView);
        // Images are cached in memory and on disk, and both an empty URI and a failed load show
        // the ticket icon.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.hp_home_icon_ticket)
                .showImageOnFail(R.drawable.hp_home_icon_ticket)
                .build();
    }

    public void bindData(SubNavInfo navInfo) {
        // When PatchProxy reports the call as handled, the body below is skipped.
        if (PatchProxy.proxy(new Object[]{navInfo}, this, changeQuickRedirect, false, 6146, new Class[]{SubNavInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoader.getInstance().displayImage(navInfo.androidIconPath, entryIconIv, displayOptions);
        entryNameTv.setText(navInfo.serviceName);
        // Visibility is set in both branches because a reused holder may still show the label from
        // its previous item.
        if (HomeConUtils.isEmpty((Object) navInfo.superScript)) {
            labelLayout.setVisibility(View.GONE);
        } else {
            labelTv.setText(navInfo.superScript);
            labelLayout.setVisibility(View.VISIBLE);
        }
    }
}
