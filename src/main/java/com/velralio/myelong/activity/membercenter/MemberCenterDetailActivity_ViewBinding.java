/*
 * Connects MemberCenterDetailActivity's four annotated fields to views in the given source view
 * and clears them again on unbind. The constructor fills the fields, and unbind must be called at
 * most once.
 */
package com.velralio.myelong.activity.membercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.myelong.R;
import com.velralio.myelong.ui.SuperListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MemberCenterDetailActivity_ViewBinding implements Unbinder {
    /**
     * Static hook read by PatchProxy in unbind to decide whether the call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MemberCenterDetailActivity target;

    @UiThread
    public MemberCenterDetailActivity_ViewBinding(MemberCenterDetailActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to exist with the given view type; the quoted field name is
        // used to name the field when a lookup fails.
        target.listView = Utils.findRequiredViewAsType(source, R.id.member_center_detail_super_list_view, "field 'listView'", SuperListView.class);
        target.hintRel = Utils.findRequiredViewAsType(source, R.id.member_center_detail_hint_rel, "field 'hintRel'", RelativeLayout.class);
        target.cancelImg = Utils.findRequiredViewAsType(source, R.id.member_center_detail_cancel_img, "field 'cancelImg'", ImageView.class);
        target.deitalLl = Utils.findRequiredViewAsType(source, R.id.member_center_detail_ll, "field 'deitalLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // When PatchProxy reports the call as supported, unbind returns here and none of the
        // fields are cleared.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27382, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MemberCenterDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so bindings are cleared exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.hintRel = null;
        target.cancelImg = null;
        target.deitalLl = null;
    }
}
