/*
 * ButterKnife binding for CommonImgViewHolder. The constructor finds the image and delete views in
 * the given root and stores them in the holder's fields. unbind nulls both fields and its own
 * holder reference, and it may run once only.
 */
package com.velralio.myelong.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.myelong.R;
import com.velralio.lib.ui.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommonImgViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CommonImgViewHolder holder;

    @UiThread
    public CommonImgViewHolder_ViewBinding(CommonImgViewHolder holder, View view) {
        this.holder = holder;
        // Throws, naming the field, if the layout has no iv_image view or it is not a
        // RoundImageView.
        holder.imgView = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'imgView'", RoundImageView.class);
        holder.deleteBtn = Utils.findRequiredView(view, R.id.rfl_delete_layout, "field 'deleteBtn'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Robust hot-patch hook; a patch that handles the call skips the clearing below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30466, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CommonImgViewHolder holder = this.holder;
        // The holder reference is already null after a first unbind, so a repeat call fails here.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.imgView = null;
            holder.deleteBtn = null;
        }
    }
}
