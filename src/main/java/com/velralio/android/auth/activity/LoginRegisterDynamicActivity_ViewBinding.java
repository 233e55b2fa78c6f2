/*
 * Binds LoginRegisterDynamicActivity's layout into the activity by assigning views straight into
 * the activity's fields. For eight clickable views it also sets a debouncing listener that
 * forwards to the activity's onViewClick. The constructor keeps its own reference to each
 * clickable view, so unbind can clear that listener without a fresh lookup. unbind nulls the
 * activity's view fields and all listeners in one pass, so the activity must not use those fields
 * afterwards. A second call throws because target is already null.
 */
package com.velralio.android.auth.activity;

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

public class LoginRegisterDynamicActivity_ViewBinding implements Unbinder {
    /**
     * Static hook passed to PatchProxy.proxy in unbind; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and cleared by unbind; unbind throws when it finds this null.
     */
    private LoginRegisterDynamicActivity target;
    /**
     * These eight fields hold the uncast clickable views. Unlike the activity's own fields, they
     * exist only so that unbind can clear each listener; the area-code view has no activity field
     * at all.
     */
    private View showPwdCheckedView;
    private View getVerifyCodeBtnView;
    private View checkCodeView;
    private View isSendMsgCheckBoxView;
    private View isApproveClausesCheckBoxView;
    private View registerView;
    private View ivBackView;
    private View areacodeView;

    @UiThread
    public LoginRegisterDynamicActivity_ViewBinding(LoginRegisterDynamicActivity activity, View source) {
        this.target = activity;
        activity.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_register_title, "field 'titleTv'", TextView.class);
        activity.mPhone = Utils.findRequiredViewAsType(source, R.id.register_dynamic_phone, "field 'mPhone'", EditTextWithDel.class);
        activity.mPassword = Utils.findRequiredViewAsType(source, R.id.register_dynamic_password, "field 'mPassword'", EditTextWithDel.class);
        activity.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_register_dynamic_code, "field 'mVerifyCode'", EditTextWithDel.class);
        activity.mCheckCode = Utils.findRequiredViewAsType(source, R.id.register_dynamic_checkcode, "field 'mCheckCode'", EditTextWithDel.class);
        // The four line views are cast to ProgressBar, so a layout that uses any other view type
        // for these ids fails here.
        activity.phoneLine = Utils.findRequiredViewAsType(source, R.id.line_phone, "field 'phoneLine'", ProgressBar.class);
        activity.pwdLine = Utils.findRequiredViewAsType(source, R.id.line_pwd, "field 'pwdLine'", ProgressBar.class);
        activity.smsCodeLine = Utils.findRequiredViewAsType(source, R.id.line_sms_code, "field 'smsCodeLine'", ProgressBar.class);
        activity.checkCodeLine = Utils.findRequiredViewAsType(source, R.id.line_checkcode, "field 'checkCodeLine'", ProgressBar.class);
        // A view that is both a field and a click target is found once and then cast, so the
        // activity field and the listener refer to the same instance. The uncast view goes into
        // this binder's same-named field, not the activity's.
        View view = Utils.findRequiredView(source, R.id.ctv_show_pwd, "field 'showPwdCheckedView' and method 'onViewClick'");
        activity.showPwdCheckedView = Utils.castView(view, R.id.ctv_show_pwd, "field 'showPwdCheckedView'", CheckedTextView.class);
        showPwdCheckedView = view;
        // The debouncing listener drops a click that arrives before the previous one is released.
        // All eight listeners call the single onViewClick, which has to dispatch on the view's id.
        DebouncingOnClickListener showPwdListener = new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // When the Robust proxy reports the call as supported, the call has been handled
                // there and onViewClick is not reached.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3559, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.onViewClick(v);
            }
        };
        // DebouncingOnClickListener implements View.OnClickListener, so this branch, which wraps
        // the listener in OnClickListenerAgent, is the one taken.
        if (showPwdListener instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(showPwdListener));
        } else {
            view.setOnClickListener(showPwdListener);
        }
        // The local view is reused for each clickable view. Each block sets its listener before
        // the next lookup overwrites the variable, and the listeners capture activity rather than
        // view.
        view = Utils.findRequiredView(source, R.id.tv_get_register_dynamic_code, "field 'getVerifyCodeBtn' and method 'onViewClick'");
        activity.getVerifyCodeBtn = Utils.castView(view, R.id.tv_get_register_dynamic_code, "field 'getVerifyCodeBtn'", TextView.class);
        getVerifyCodeBtnView = view;
        DebouncingOnClickListener getVerifyCodeListener = new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3560, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.onViewClick(v);
            }
        };
        if (getVerifyCodeListener instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(getVerifyCodeListener));
        } else {
            view.setOnClickListener(getVerifyCodeListener);
        }
        view = Utils.findRequiredView(source, R.id.register_dynamic_checkcode_image, "field 'checkCodeView' and method 'onViewClick'");
        // activity.checkCodeView receives the ImageView cast, while the unqualified checkCodeView
        // on the next line is this binder's own field.
        activity.checkCodeView = Utils.castView(view, R.id.register_dynamic_checkcode_image, "field 'checkCodeView'", ImageView.class);
        checkCodeView = view;
        DebouncingOnClickListener checkCodeListener = new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3561, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.onViewClick(v);
            }
        };
        if (checkCodeListener instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(checkCodeListener));
        } else {
            view.setOnClickListener(checkCodeListener);
        }
        // The layout and the hint are bound as fields only and get no listener, so unbind nulls
        // them but has no listener to clear.
        activity.checkCodeLayout = Utils.findRequiredViewAsType(source, R.id.ll_register_dynamic_checkcode, "field 'checkCodeLayout'", LinearLayout.class);
        activity.checkCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_check_code_refresh_hint, "field 'checkCodeHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ctv_is_send_msg, "field 'isSendMsgCheckBox' and method 'onViewClick'");
        activity.isSendMsgCheckBox = Utils.castView(view, R.id.ctv_is_send_msg, "field 'isSendMsgCheckBox'", ImageView.class);
        isSendMsgCheckBoxView = view;
        DebouncingOnClickListener isSendMsgListener = new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3562, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.onViewClick(v);
            }
        };
        if (isSendMsgListener instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(isSendMsgListener));
        } else {
            view.setOnClickListener(isSendMsgListener);
        }
        view = Utils.findRequiredView(source, R.id.ctv_is_approve_clauses, "field 'isApproveClausesCheckBox' and method 'onViewClick'");
        activity.isApproveClausesCheckBox = Utils.castView(view, R.id.ctv_is_approve_clauses, "field 'isApproveClausesCheckBox'", ImageView.class);
        isApproveClausesCheckBoxView = view;
        DebouncingOnClickListener isApproveListener = new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3563, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.onViewClick(v);
            }
        };
        if (isApproveListener instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(isApproveListener));
        } else {
            view.setOnClickListener(isApproveListener);
        }
        // The progress view is bound as a field only, with no listener.
        activity.progress = Utils.findRequiredViewAsType(source, R.id.register_dynamic_checkcode_progress, "field 'progress'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.register_dynamic_submit, "field 'mRegisterView' and method 'onViewClick'");
        activity.mRegisterView = Utils.castView(view, R.id.register_dynamic_submit, "field 'mRegisterView'", TextView.class);
        registerView = view;
        DebouncingOnClickListener registerListener = new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3564, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.onViewClick(v);
            }
        };
        if (registerListener instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(registerListener));
        } else {
            view.setOnClickListener(registerListener);
        }
        // The back view also reports to onViewClick, so any back navigation has to be handled
        // there by its id.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
        activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        DebouncingOnClickListener backListener = new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3565, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.onViewClick(v);
            }
        };
        if (backListener instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(backListener));
        } else {
            view.setOnClickListener(backListener);
        }
        activity.sendMsgHintTv = Utils.findRequiredViewAsType(source, R.id.tv_is_send_msg_hint, "field 'sendMsgHintTv'", TextView.class);
        activity.tipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsTv'", TextView.class);
        // The area-code view is bound for clicks only; the activity gets no field for it, so
        // unbind clears only its listener.
        view = Utils.findRequiredView(source, R.id.tv_areacode, "method 'onViewClick'");
        areacodeView = view;
        DebouncingOnClickListener areacodeListener = new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3566, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.onViewClick(v);
            }
        };
        if (areacodeListener instanceof View.OnClickListener) {
            view.setOnClickListener(new OnClickListenerAgent(areacodeListener));
        } else {
            view.setOnClickListener(areacodeListener);
        }
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // The proxy is checked before target. A supported patch returns without the repeat-call
        // check, and leaves every field and listener in place.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3558, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // target is read into a local before it is cleared, so the activity's fields can still be
        // reached for nulling.
        LoginRegisterDynamicActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, which marks this binder as unbound even if a later
        // statement throws.
        target = null;
        // Nulls all 21 activity fields the constructor assigned. A new binding added to the
        // constructor needs a matching line here, or the activity keeps a reference to a detached
        // view.
        activity.titleTv = null;
        activity.mPhone = null;
        activity.mPassword = null;
        activity.mVerifyCode = null;
        activity.mCheckCode = null;
        activity.phoneLine = null;
        activity.pwdLine = null;
        activity.smsCodeLine = null;
        activity.checkCodeLine = null;
        // This clears the activity's field; the binder's same-named field is cleared further down,
        // after its listener is removed.
        activity.showPwdCheckedView = null;
        activity.getVerifyCodeBtn = null;
        activity.checkCodeView = null;
        activity.checkCodeLayout = null;
        activity.checkCodeHint = null;
        activity.isSendMsgCheckBox = null;
        activity.isApproveClausesCheckBox = null;
        activity.progress = null;
        activity.mRegisterView = null;
        activity.ivBack = null;
        activity.sendMsgHintTv = null;
        activity.tipsTv = null;
        // null is never an instance of any type, so the else branch runs and the view's listener
        // is removed. The view then no longer reaches the activity through the listener.
        if (null instanceof View.OnClickListener) {
            showPwdCheckedView.setOnClickListener(new OnClickListenerAgent(null));
        } else {
            showPwdCheckedView.setOnClickListener(null);
        }
        showPwdCheckedView = null;
        if (null instanceof View.OnClickListener) {
            getVerifyCodeBtnView.setOnClickListener(new OnClickListenerAgent(null));
        } else {
            getVerifyCodeBtnView.setOnClickListener(null);
        }
        getVerifyCodeBtnView = null;
        if (null instanceof View.OnClickListener) {
            checkCodeView.setOnClickListener(new OnClickListenerAgent(null));
        } else {
            checkCodeView.setOnClickListener(null);
        }
        checkCodeView = null;
        if (null instanceof View.OnClickListener) {
            isSendMsgCheckBoxView.setOnClickListener(new OnClickListenerAgent(null));
        } else {
            isSendMsgCheckBoxView.setOnClickListener(null);
        }
        isSendMsgCheckBoxView = null;
        if (null instanceof View.OnClickListener) {
            isApproveClausesCheckBoxView.setOnClickListener(new OnClickListenerAgent(null));
        } else {
            isApproveClausesCheckBoxView.setOnClickListener(null);
        }
        isApproveClausesCheckBoxView = null;
        if (null instanceof View.OnClickListener) {
            registerView.setOnClickListener(new OnClickListenerAgent(null));
        } else {
            registerView.setOnClickListener(null);
        }
        registerView = null;
        if (null instanceof View.OnClickListener) {
            ivBackView.setOnClickListener(new OnClickListenerAgent(null));
        } else {
            ivBackView.setOnClickListener(null);
        }
        ivBackView = null;
        if (null instanceof View.OnClickListener) {
            areacodeView.setOnClickListener(new OnClickListenerAgent(null));
        } else {
            areacodeView.setOnClickListener(null);
        }
        // After this, the binder holds no views and no activity.
        areacodeView = null;
    }
}
