/*
 * Registers the auth module's screens with the component router: initMap fills the inherited
 * routeMapper with path keys mapped to activity classes, and getHost returns the host name that
 * goes with them. When PatchProxy reports a loaded patch, initMap returns at once. Otherwise the
 * base setup runs and then the eleven registrations follow.
 */
package com.velralio.gen.router.com.elong.android;

import com.velralio.android.auth.activity.LoginActivity;
import com.velralio.android.auth.activity.LoginForgetPasswordNewActivity;
import com.velralio.android.auth.activity.LoginModifyPhoneNoActivity;
import com.velralio.android.auth.activity.LoginRegisterDynamicActivity;
import com.velralio.android.auth.activity.MyElongChangePassword;
import com.velralio.android.auth.activity.bind.BindTCAccountActivity;
import com.velralio.android.auth.activity.bind.BindWXBenefitsActivity;
import com.velralio.android.auth.activity.bind.LinkedAccountManagementActivity;
import com.velralio.android.auth.activity.bind.WXBindPhoneNoActivity;
import com.velralio.android.auth.activity.bind.WXBindPhoneNoNewActivity;
import com.velralio.android.auth.activity.bind.WXBindPhoneNoOldActivity;
import com.velralio.comp_service.router.ui.BaseCompRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AuthUiRouter extends BaseCompRouter {
    /**
     * Static slot that PatchProxy reads in initMap; while it holds no patch, the method's own body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initMap() {
        // Hot-patch hook: a loaded patch may take over this method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9621, new Class[0], void.class).isSupported) {
            // Returning here also skips super.initMap, so a patch takes over the whole map setup,
            // not just the entries below.
            return;
        }
        super.initMap();

        // Keys need not match the class: "/EditPasswordActivity" opens MyElongChangePassword and
        // "/LoginRegisterActivity" opens LoginRegisterDynamicActivity, so callers must use the key
        // string.
        routeMapper.put("/EditPasswordActivity", MyElongChangePassword.class);
        routeMapper.put("/LoginRegisterActivity", LoginRegisterDynamicActivity.class);
        routeMapper.put("/LoginActivity", LoginActivity.class);
        routeMapper.put("/ForgetPwdActivity", LoginForgetPasswordNewActivity.class);
        routeMapper.put("/LinkedAccountManagementActivity", LinkedAccountManagementActivity.class);
        routeMapper.put("/WXBindPhoneNoOldActivity", WXBindPhoneNoOldActivity.class);
        routeMapper.put("/BindTCAccountActivity", BindTCAccountActivity.class);
        routeMapper.put("/WXBindPhoneNoNewActivity", WXBindPhoneNoNewActivity.class);
        routeMapper.put("/WXBindPhoneNoActivity", WXBindPhoneNoActivity.class);
        routeMapper.put("/BindWXBenefitsActivity", BindWXBenefitsActivity.class);
        routeMapper.put("/LoginModifyPhoneNoActivity", LoginModifyPhoneNoActivity.class);
    }

    @Override
    public String getHost() {
        return "com.velralio.android.auth";
    }
}
