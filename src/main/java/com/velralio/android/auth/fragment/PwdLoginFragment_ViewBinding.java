/*
 * Binds the login fragment's views by id into its fields and sends clicks on the code image, the
 * login button and the show-password toggle to onViewClick. Each click listener is a
 * DebouncingOnClickListener wrapped in an OnClickListenerAgent. Each handler, like unbind, first
 * offers the call to PatchProxy.proxy and skips its own body when that call reports isSupported.
 * unbind clears every bound field and listener, and it can run only once for each binding.
 */
package com.velralio.android.auth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.auth.R;
import com.velralio.android.auth.ui.EditTextWithDel;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PwdLoginFragment_ViewBinding implements Unbinder {
    /**
     * Static hook that PatchProxy.proxy receives on every guarded call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * unbind sets this to null, and a null value marks the binding as cleared.
     */
    private PwdLoginFragment target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View viewCheckCodeImage;
    private View viewLogin;
    private View viewShowPwd;

    @UiThread
    public PwdLoginFragment_ViewBinding(final PwdLoginFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the id is missing from the layout or belongs
        // to a view of another type.
        target.phoneText = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'phoneText'", EditTextWithDel.class);
        target.pwdText = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'pwdText'", EditTextWithDel.class);
        target.checkCodeText = Utils.findRequiredViewAsType(source, R.id.login_checkcode_input, "field 'checkCodeText'", EditTextWithDel.class);
        target.phoneLine = Utils.findRequiredViewAsType(source, R.id.line_phone, "field 'phoneLine'", ProgressBar.class);
        target.pwdLine = Utils.findRequiredViewAsType(source, R.id.line_pwd, "field 'pwdLine'", ProgressBar.class);
        target.checkCodeLayout = Utils.findRequiredViewAsType(source, R.id.login_checkcode_container, "field 'checkCodeLayout'", LinearLayout.class);
        // The view is looked up once, then cast into the field and given a listener, so the field
        // and the click handler share the same view.
        view = Utils.findRequiredView(source, R.id.login_checkcode_image, "field 'checkCodeIv' and method 'onViewClick'");
        target.checkCodeIv = Utils.castView(view, R.id.login_checkcode_image, "field 'checkCodeIv'", ImageView.class);
        viewCheckCodeImage = view;
        view.setOnClickListener(new OnClickListenerAgent(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // When PatchProxy reports the call as supported, the click is not passed on to the
                // fragment; the other two handlers follow the same rule.
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 3833, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClick(p0);
            }
        }));
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'loginBtn' and method 'onViewClick'");
        target.loginBtn = Utils.castView(view, R.id.tv_login, "field 'loginBtn'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new OnClickListenerAgent(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 3834, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClick(p0);
            }
        }));
        target.checkCodeLine = Utils.findRequiredViewAsType(source, R.id.line_checkcode, "field 'checkCodeLine'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.ctv_show_pwd, "field 'showPwdCtv' and method 'onViewClick'");
        target.showPwdCtv = Utils.castView(view, R.id.ctv_show_pwd, "field 'showPwdCtv'", CheckedTextView.class);
        viewShowPwd = view;
        view.setOnClickListener(new OnClickListenerAgent(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 3835, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClick(p0);
            }
        }));
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3832, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        PwdLoginFragment target = this.target;
        // A second unbind throws IllegalStateException, because the first one already set target
        // to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment keeps no references to the old view tree.
        target.phoneText = null;
        target.pwdText = null;
        target.checkCodeText = null;
        target.phoneLine = null;
        target.pwdLine = null;
        target.checkCodeLayout = null;
        target.checkCodeIv = null;
        target.loginBtn = null;
        target.checkCodeLine = null;
        target.showPwdCtv = null;

        // Removing the listeners also drops the anonymous handlers, which hold the fragment they
        // were built with.
        viewCheckCodeImage.setOnClickListener(null);
        viewCheckCodeImage = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewShowPwd.setOnClickListener(null);
        viewShowPwd = null;
    }
}
