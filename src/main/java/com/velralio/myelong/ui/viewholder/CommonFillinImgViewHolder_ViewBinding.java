/*
 * ButterKnife binding for CommonFillinImgViewHolder. The constructor looks up the four annotated
 * views in the given root and assigns them to the holder's package-private fields, failing if a
 * required view is missing. unbind clears the holder reference and those fields, and may be called
 * only once.
 */
package com.velralio.myelong.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.myelong.R;
import com.velralio.lib.ui.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommonFillinImgViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CommonFillinImgViewHolder holder;

    /**
     * Must run on the UI thread; each findRequired call fails with an error naming the field if
     * its id is absent from the inflated layout.
     */
    @UiThread
    public CommonFillinImgViewHolder_ViewBinding(CommonFillinImgViewHolder holder, View view) {
        this.holder = holder;
        holder.imgView = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'imgView'", RoundImageView.class);
        holder.deleteBtn = Utils.findRequiredView(view, R.id.rfl_delete_layout, "field 'deleteBtn'");
        holder.sendClImg = Utils.findRequiredViewAsType(view, R.id.rfl_send_cl_img, "field 'sendClImg'", ImageView.class);
        holder.videoPlayIv = Utils.findRequiredViewAsType(view, R.id.iv_video_play, "field 'videoPlayIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Robust hot-patch hook; a patch that handles unbind replaces the clearing below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30461, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CommonFillinImgViewHolder holder = this.holder;
        if (holder == null) {
            // A null holder means unbind already ran, so a second call is rejected rather than
            // silently ignored.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is dropped first, so any later unbind hits the exception above.
            this.holder = null;
            holder.imgView = null;
            holder.deleteBtn = null;
            holder.sendClImg = null;
            holder.videoPlayIv = null;
        }
    }
}
