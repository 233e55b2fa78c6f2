/*
 * Connects MemberCenterRuleActivity's ruleImg field to the view with the matching id and clears it
 * again on unbind.
 */
package com.velralio.myelong.activity.membercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.myelong.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MemberCenterRuleActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MemberCenterRuleActivity target;

    @UiThread
    public MemberCenterRuleActivity_ViewBinding(MemberCenterRuleActivity target, View source) {
        this.target = target;

        target.ruleImg = Utils.findRequiredViewAsType(source, R.id.member_center_rule_img, "field 'ruleImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A supported PatchProxy redirect makes unbind return here without clearing ruleImg.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27387, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MemberCenterRuleActivity target = this.target;
        // target is set to null before the field is cleared, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ruleImg = null;
    }
}
