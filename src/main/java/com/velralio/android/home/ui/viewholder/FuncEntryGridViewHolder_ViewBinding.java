/*
 * Connects FuncEntryGridViewHolder to its layout. The constructor looks up each required view in
 * the item view and writes it into the holder's fields, and unbind clears them again. The binding
 * keeps the holder in target until unbind, and unbind may run only once.
 */
package com.velralio.android.home.ui.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.home.R;
import com.flyco.roundview.RoundTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FuncEntryGridViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FuncEntryGridViewHolder target;

    @UiThread
    public FuncEntryGridViewHolder_ViewBinding(FuncEntryGridViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails fast when an id is missing from the layout or the view has
        // another type, and the quoted text names the field in that error.
        target.entryNameTv = Utils.findRequiredViewAsType(source, R.id.tv_func_entry_name, "field 'entryNameTv'", TextView.class);
        target.entryIconIv = Utils.findRequiredViewAsType(source, R.id.iv_func_entry_icon, "field 'entryIconIv'", ImageView.class);
        target.labelTv = Utils.findRequiredViewAsType(source, R.id.tv_func_entry_label, "field 'labelTv'", RoundTextView.class);
        target.labelLayout = Utils.findRequiredViewAsType(source, R.id.ll_func_entry_label, "field 'labelLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6147, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FuncEntryGridViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view references means the holder no longer keeps the old views alive.
        target.entryNameTv = null;
        target.entryIconIv = null;
        target.labelTv = null;
        target.labelLayout = null;
    }
}
