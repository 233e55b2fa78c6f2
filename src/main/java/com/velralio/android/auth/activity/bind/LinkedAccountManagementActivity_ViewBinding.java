/*
 * Connects a LinkedAccountManagementActivity to the views under a source view. The constructor
 * looks up the description layout and two bind buttons and stores them in the activity's fields.
 * It then routes clicks on four views to the activity's single onViewClick handler, each through a
 * DebouncingOnClickListener wrapped in OnClickListenerAgent. The four clickable views are kept in
 * fields so that unbind can detach their listeners. unbind works only once, because it clears
 * target and a second call throws.
 */
package com.velralio.android.auth.activity.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.auth.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LinkedAccountManagementActivity_ViewBinding implements Unbinder {
    /**
     * Passed to every PatchProxy.proxy call in this class; when that call reports isSupported, the
     * method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind, and its null value is what marks the bindings as
     * cleared.
     */
    private LinkedAccountManagementActivity target;
    /**
     * The four view fields exist only so unbind can remove their listeners; the two description
     * views have no matching activity field at all.
     */
    private View wxBindBtnView;
    private View tcBindBtnView;
    private View descriptionView;
    private View descriptionCloseView;

    @UiThread
    public LinkedAccountManagementActivity_ViewBinding(final LinkedAccountManagementActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from the source view, and the quoted
        // text names the field or method in that error, so the layout must contain all four ids.
        target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.fl_bind_description_layout, "field 'descriptionLayout'", FrameLayout.class);
        // This view is both assigned to a field and given a click handler, which is why the lookup
        // message mentions both.
        view = Utils.findRequiredView(source, R.id.tv_wx_bind_btn, "field 'wxBindBtn' and method 'onViewClick'");
        target.wxBindBtn = Utils.castView(view, R.id.tv_wx_bind_btn, "field 'wxBindBtn'", TextView.class);
        wxBindBtnView = view;
        // All four listeners forward the clicked view to the same onViewClick, so the activity has
        // to tell the buttons apart by the view's id.
        view.setOnClickListener(new OnClickListenerAgent(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3699, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClick(v);
            }
        }));
        view = Utils.findRequiredView(source, R.id.tv_tc_bind_btn, "field 'tcBindBtn' and method 'onViewClick'");
        target.tcBindBtn = Utils.castView(view, R.id.tv_tc_bind_btn, "field 'tcBindBtn'", TextView.class);
        tcBindBtnView = view;
        view.setOnClickListener(new OnClickListenerAgent(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3700, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClick(v);
            }
        }));
        // The description text and its close icon are looked up only to receive clicks; nothing is
        // assigned to the activity for them.
        view = Utils.findRequiredView(source, R.id.tv_bind_description, "method 'onViewClick'");
        descriptionView = view;
        view.setOnClickListener(new OnClickListenerAgent(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3701, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClick(v);
            }
        }));
        view = Utils.findRequiredView(source, R.id.iv_bind_description_close, "method 'onViewClick'");
        descriptionCloseView = view;
        view.setOnClickListener(new OnClickListenerAgent(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3702, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClick(v);
            }
        }));
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3698, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Read into a local first so the field can be nulled before the activity's fields are
        // cleared.
        LinkedAccountManagementActivity target = this.target;
        // A second unbind finds target already null and fails here instead of clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.descriptionLayout = null;
        target.wxBindBtn = null;
        target.tcBindBtn = null;

        // Each listener is removed before the reference is dropped, so a later click on a
        // still-attached view no longer calls into the released activity.
        wxBindBtnView.setOnClickListener(null);
        wxBindBtnView = null;
        tcBindBtnView.setOnClickListener(null);
        tcBindBtnView = null;
        descriptionView.setOnClickListener(null);
        descriptionView = null;
        descriptionCloseView.setOnClickListener(null);
        descriptionCloseView = null;

    }
}
