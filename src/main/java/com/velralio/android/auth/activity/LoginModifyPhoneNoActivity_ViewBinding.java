/*
 * Wires the four clickable views of LoginModifyPhoneNoActivity's layout to the activity's
 * onViewClick handler, and later detaches them. The constructor looks up each view by id in the
 * given root and keeps it in a field. It then sets a debouncing listener on the view, wrapped in
 * OnClickListenerAgent. unbind reads those same fields to clear each listener and drop the
 * references. A second unbind finds target null and throws.
 */
package com.velralio.android.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.auth.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginModifyPhoneNoActivity_ViewBinding implements Unbinder {
    /**
     * Static hook passed to PatchProxy.proxy in unbind; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind, and its nullness is the only flag unbind uses to
     * detect a repeated call.
     */
    private LoginModifyPhoneNoActivity target;
    /**
     * Each view field holds the view whose listener the constructor set, so unbind can reach it
     * again without a lookup; unbind nulls all four.
     */
    private View getVerifyCodeView;
    private View loginAreacodeView;
    private View modifyPhonenoByCallView;
    private View modifyPhonenoSubmitView;

    @UiThread
    public LoginModifyPhoneNoActivity_ViewBinding(LoginModifyPhoneNoActivity loginModifyPhoneNoActivity, View view) {
        this.target = loginModifyPhoneNoActivity;
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_get_verify_code, "method 'onViewClick'");
        this.getVerifyCodeView = findRequiredView;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // one has been released, then calls doClick. All four listeners route to the same
        // onViewClick, so the activity must tell the views apart by their id.
        DebouncingOnClickListener debouncingOnClickListener = new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // When the Robust proxy reports the call as supported, the call has been handled
                // there and the activity callback is skipped.
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 3508, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                loginModifyPhoneNoActivity.onViewClick(view2);
            }
        };
        // DebouncingOnClickListener implements View.OnClickListener, so this test holds and the
        // wrapping branch is the one that runs.
        if (debouncingOnClickListener instanceof View.OnClickListener) {
            findRequiredView.setOnClickListener(new OnClickListenerAgent(debouncingOnClickListener));
        } else {
            findRequiredView.setOnClickListener(debouncingOnClickListener);
        }
        // The same find, listen and wrap sequence repeats for login_areacode,
        // tv_modify_phoneno_by_call and tv_modify_phoneno_submit. If an earlier id is missing, the
        // constructor throws before the later views get listeners.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.login_areacode, "method 'onViewClick'");
        this.loginAreacodeView = findRequiredView2;
        DebouncingOnClickListener debouncingOnClickListener2 = new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 3509, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                loginModifyPhoneNoActivity.onViewClick(view2);
            }
        };
        if (debouncingOnClickListener2 instanceof View.OnClickListener) {
            findRequiredView2.setOnClickListener(new OnClickListenerAgent(debouncingOnClickListener2));
        } else {
            findRequiredView2.setOnClickListener(debouncingOnClickListener2);
        }
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_modify_phoneno_by_call, "method 'onViewClick'");
        this.modifyPhonenoByCallView = findRequiredView3;
        DebouncingOnClickListener debouncingOnClickListener3 = new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 3510, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                loginModifyPhoneNoActivity.onViewClick(view2);
            }
        };
        if (debouncingOnClickListener3 instanceof View.OnClickListener) {
            findRequiredView3.setOnClickListener(new OnClickListenerAgent(debouncingOnClickListener3));
        } else {
            findRequiredView3.setOnClickListener(debouncingOnClickListener3);
        }
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_modify_phoneno_submit, "method 'onViewClick'");
        this.modifyPhonenoSubmitView = findRequiredView4;
        DebouncingOnClickListener debouncingOnClickListener4 = new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 3511, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                loginModifyPhoneNoActivity.onViewClick(view2);
            }
        };
        if (debouncingOnClickListener4 instanceof View.OnClickListener) {
            findRequiredView4.setOnClickListener(new OnClickListenerAgent(debouncingOnClickListener4));
        } else {
            findRequiredView4.setOnClickListener(debouncingOnClickListener4);
        }
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // The proxy is checked before target. A supported patch therefore returns before the
        // repeat-call test, and in that case a second call does not throw.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // target is cleared first, so any later call falls through to the throw at the end.
        if (this.target != null) {
            this.target = null;
            View view = this.getVerifyCodeView;
            // null is never an instance of any type, so this test is false and the else branch
            // removes the listener. The view then holds no reference to the listener or, through
            // it, to the activity.
            if (null instanceof View.OnClickListener) {
                view.setOnClickListener(new OnClickListenerAgent(null));
            } else {
                view.setOnClickListener(null);
            }
            this.getVerifyCodeView = null;
            View view2 = this.loginAreacodeView;
            if (null instanceof View.OnClickListener) {
                view2.setOnClickListener(new OnClickListenerAgent(null));
            } else {
                view2.setOnClickListener(null);
            }
            this.loginAreacodeView = null;
            View view3 = this.modifyPhonenoByCallView;
            if (null instanceof View.OnClickListener) {
                view3.setOnClickListener(new OnClickListenerAgent(null));
            } else {
                view3.setOnClickListener(null);
            }
            this.modifyPhonenoByCallView = null;
            View view4 = this.modifyPhonenoSubmitView;
            if (null instanceof View.OnClickListener) {
                view4.setOnClickListener(new OnClickListenerAgent(null));
            } else {
                view4.setOnClickListener(null);
            }
            this.modifyPhonenoSubmitView = null;
            return;
        }
        // Reached only when target is already null, that is, on a repeated unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
